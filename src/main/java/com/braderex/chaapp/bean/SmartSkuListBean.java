package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * Description:智能识别sku列表
 */

public class SmartSkuListBean extends BaseBean {

    /**
     * attr : [{"value":"true","key":"专利代办服务费"},{"value":"true","key":"专利申请费由企业承担"},{"value":"true","key":"服务效率"}]
     * price : 693.00
     * stages : 12
     * id : 700
     * categoryName1 : 孵化器与众创空间
     * surplusCount : 91700
     * updateTime : 2017-12-13 17:00:00
     * categoryName2 : 专利申请
     * upState : 002011
     * upStateStr : 已上架
     * update : true
     * memberType : null
     * huiInstallment : 174.24 元
     * productName : IO-个人专利申请
     * commoditySpecifiNo : EM53584603
     * productNo : EC 1002
     * commodityNo : EM53247679
     * cdId : 002001011
     * cdName : 个人专利申请流程
     */
    public String attr;
    /**
     * In the sample the price 693.00 and the installment "174.24 元" are both text; the installment
     * carries a unit, so it cannot be parsed as a number directly.
     */
    public String price;
    /**
     * The sample gives stages as 12, stored as a string.
     */
    public String stages;
    public String id;
    public String categoryName1;
    public String surplusCount;
    public String updateTime;
    public String categoryName2;
    /**
     * The sample pairs the code 002011 with the label 已上架; the leading zeros are kept because the
     * field is a string.
     */
    public String upState;
    public String upStateStr;
    /**
     * The sample gives true as text, so compare it with equals("true") rather than treating it as
     * a boolean.
     */
    public String update;
    /**
     * The sample has memberType as null, so callers must allow null.
     */
    public String memberType;
    public String huiInstallment;
    public String productName;
    public String commoditySpecifiNo;
    public String productNo;
    public String commodityNo;
    public String cdId;
    public String cdName;
}
