/*
 * Describes one order and product row with display fields and a selection flag.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class GuanLianHTBean extends BaseBean {

    /** 订单号 */
    public String orderNum;
    /** 产品名称 */
    public String productName;
    /** 工商类服务编码 */
    public String serviceNo;
    /** 分类名称 */
    public String cdName;
    /** app图片 */
    public String appImag;
    /** pc图片 */
    public String pcImag;

    /**
     * Selection state kept with the row, false until set.
     */
    public boolean selected = false;
}
