/*
 * Describes one order row: names, images, the total price as a String, an Integer buyNum that may
 * be null, a list for the expanded detail view and a selection flag.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class GuanLianOrderBean extends BaseBean {

    /** 订单号 */
    public String orderNum;
    /** app图片 */
    public String appImag;
    /** pc图片 */
    public String pcImag;
    /** 产品名称 */
    public String productName;
    /** 分类名称 */
    public String cdName;
    /** 价格，也就是总计 */
    public String price;
    /** 购买数量 */
    public Integer buyNum;

    /** 集合，收缩展开按钮 展开后的列表数据 */
    public List<String> detailNumList;

    public boolean selected = false;
}
