/*
 * Holds one page of renewal payment rows. page.list carries PayBean entries, and allTotalAmount
 * holds a grand total as a String. Both nested types are static, so they can be built without an
 * outer instance.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * 年费续费支付列表bean  商标/专利
 */
public class PatentRenewalListBean extends BaseBean {

    public Page page;
    public String allTotalAmount;

    public static class Page extends BaseBean {

        public List<PayBean> list;

    }

    public static class PayBean extends BaseBean {
        public String applyGoodsCode;
        public String orderNo;
        public String applyGoodsId;
        public String applyGoodsType;
        public String contactName;
        public String applyGoodsName;
        public String contactPhone;
        public String renewStartTime;
        public String applyGoodsNo;
        public String id;
        public String orderDealStatus;
        public String orderPayType;
        public String price;
        public String orderStatus;         //订单状态
        public String renewEndTime;
        public String createTime;
        public String orderLimit;
        /**
         * Creation time is held four ways, as createTime, createDateFormat, createTimeFormat and
         * createTimeSimpleFormat. Each is a separate string, and nothing here keeps them in step.
         */
        public String createDateFormat;
        public String invoice;
        public String createTimeFormat;
        public String createTimeSimpleFormat;
        public String applyGoodsCompanyName;
        public String renewPersonName;
        public String phoneNo;
        /**
         * A Double that is null until set, while price stays a String.
         */
        public Double totalAmount;      //总金额
    }
}
