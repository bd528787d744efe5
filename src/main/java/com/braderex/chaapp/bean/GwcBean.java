/*
 * Represents one shopping cart entry. Most fields are private, and each has a plain setter and
 * getter that store and return the value unchanged; a selection flag sits beside the data.
 * commodityNo is public and also has accessors. taxes and sumPrice are public Double fields with
 * no accessors, so they are read directly and may be null. Ids, counts and category numbers are
 * primitives that read 0 until set, while price is a String.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * 类描述： 购物车服务实体对象
 */
public class GwcBean extends BaseBean {
	
	/**
	 * 是否选中
	 */
	protected boolean isChoosed;
	
	/**
	 * The boolean accessors use the isChoosed and setChoosed form; the field is protected, so
	 * subclasses can also read it directly.
	 */
	public boolean isChoosed() {
		return isChoosed;
	}
	
	public void setChoosed(boolean isChoosed) {
		this.isChoosed = isChoosed;
	}
	
	/**
	 * 商品编码
	 */
	public String commodityNo;

	/**
	 * Because commodityNo is public, direct field access and these accessors reach the same value.
	 */
	public String getCommodityNo() {
		return commodityNo;
	}
	public void setCommodityNo(String commodityNo) {
		this.commodityNo = commodityNo;
	}
	/**
	 * 图片地址
	 */
	private String appImag;
	public void setAppImag(String appImag){
	this.appImag=appImag;
	}
	public String getAppImag(){
	return this.appImag;
	}
	
	/**
	 * 特性属性
	 */
	private int attr;
	public void setAttr(int attr){
	this.attr=attr;
	}
	public int getAttr(){
	return this.attr;
	}
	
	/**
	 * 购买数量
	 */
	private int buyNum;
	/**
	 * buyNum is a primitive int, so an unset quantity reads 0, not null.
	 */
	public void setBuyNum(int buyNum){
	this.buyNum=buyNum;
	}
	public int getBuyNum(){
	return this.buyNum;
	}
	
	/**
	 * 第一级目录编号
	 */
	private int categoryId1;
	/**
	 * Category ids are ints while their names are Strings, so an id of 0 cannot be told apart from
	 * a value never set.
	 */
	public void setCategoryId1(int categoryId1){
	this.categoryId1=categoryId1;
	}
	public int getCategoryId1(){
	return this.categoryId1;
	}
	
	/**
	 * 第二级目录编号
	 */
	private int categoryId2;
	public void setCategoryId2(int categoryId2){
	this.categoryId2=categoryId2;
	}
	public int getCategoryId2(){
	return this.categoryId2;
	}
	
	/**
	 * 第一级目录名字
	 */
	private String categoryName1;
	public void setCategoryName1(String categoryName1){
	this.categoryName1=categoryName1;
	}
	public String getCategoryName1(){
	return this.categoryName1;
	}
	
	/**
	 * 第二级目录名字
	 */
	private String categoryName2;
	public void setCategoryName2(String categoryName2){
	this.categoryName2=categoryName2;
	}
	public String getCategoryName2(){
	return this.categoryName2;
	}
	
	/**
	 * 类目编号
	 */
	private int cdId;
	public void setCdId(int cdId){
	this.cdId=cdId;
	}
	public int getCdId(){
	return this.cdId;
	}
	
	/**
	 * 类目名称
	 */
	private String cdName;
	public void setCdName(String cdName){
	this.cdName=cdName;
	}
	public String getCdName(){
	return this.cdName;
	}
	
	/**
	 * 创建时间
	 */
	private long createTime;
	/**
	 * createTime and updateTime are longs that default to 0; this class fixes no unit for them.
	 */
	public void setCreateTime(long createTime){
	this.createTime=createTime;
	}
	public long getCreateTime(){
	return this.createTime;
	}
	
	/**
	 * 分库键
	 */
	private String dbkey;
	public void setDbkey(String dbkey){
	this.dbkey=dbkey;
	}
	public String getDbkey(){
	return this.dbkey;
	}
	
	/**
	 * 删除为：1对应0
	 */
	private String delFlag;
	public void setDelFlag(String delFlag){
	this.delFlag=delFlag;
	}
	public String getDelFlag(){
	return this.delFlag;
	}
	
	/**
	 * 编号
	 */
	private int id;
	public void setId(int id){
	this.id=id;
	}
	public int getId(){
	return this.id;
	}
	
	/**
	 * 用户登录名
	 */
	private String loginName;
	public void setLoginName(String loginName){
	this.loginName=loginName;
	}
	public String getLoginName(){
	return this.loginName;
	}
	
	/**
	 * 单价
	 */
	private String price;
	/**
	 * The unit price is a String, so any sum, such as buyNum times price, needs the caller to
	 * parse it first.
	 */
	public void setPrice(String price){
	this.price=price;
	}
	public String getPrice(){
	return this.price;
	}
	
	/**
	 * 商品编号
	 */
	private int productId;
	public void setProductId(int productId){
	this.productId=productId;
	}
	public int getProductId(){
	return this.productId;
	}
	
	/**
	 * 商品名称
	 */
	private String productName;
	public void setProductName(String productName){
	this.productName=productName;
	}
	public String getProductName(){
	return this.productName;
	}
	
	/**
	 * 是否上架1上架 0下架
	 */
	private int upState;
	public void setUpState(int upState){
	this.upState=upState;
	}
	public int getUpState(){
	return this.upState;
	}
	
	/**
	 * 更新时间
	 */
	private long updateTime;
	public void setUpdateTime(long updateTime){
	this.updateTime=updateTime;
	}
	public long getUpdateTime(){
	return this.updateTime;
	}
	
	
	/**
	 * 税率
	 */
	public Double taxes;
	

	/**
	 * 合计
	 */
	public Double sumPrice;

}
