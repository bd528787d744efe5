/*
 * Holds the result of submitting a trademark order: the created Order plus payment data, with
 * aliPay as a String and wxPay as an untyped Object.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

//后台订单提交的商标 返回信息
public class OrderBrandBean extends BaseBean{

    public Order order;
    public String aliPay;
    public Object wxPay;

    /**
     * Static nested. totalAccount is text, while tax and price are Double and null until set.
     */
    public static class Order extends BaseBean {


        public String createTime;
        public String loginName;
        public String invoice;
        public String buyNum;
        public String orderStatus;
        public String payType;
        public String orderNum;
        public String orderSource;
        public String memLevel;
        public String deviceInfo;
        public String totalAccount;      //总金额
        public String updateTime;
        public Double tax;      //税收
        public Double price;    //单价

    }

}
