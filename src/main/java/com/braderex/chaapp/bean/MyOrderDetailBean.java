/*
 * Describes one order in detail through public fields only. It holds order-level amounts, tax,
 * payment, contract and contact data, a detailList of Child line items and a vouchers list. Each
 * Child can carry a HuiInstallment and an OrderItemData object. Nothing is computed here, so
 * values are whatever is assigned to the fields. Many numeric-looking values such as price, buyNum
 * and remainSec are strings, while totalAccount, tax and payAccount are Double and stay null until
 * assigned.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class MyOrderDetailBean extends BaseBean {
    public String crmId;
    public String orderNum;
    public String loginName;
    public String submitMaterial;
    public Double totalAccount;
    public String cdNo;
    public String payType;
    public String invoice;
    public String createTime;
    public String updateTime;
    public String isInstallment;
    public String orderStatus;
    public String price;
    public String productNo;
    public String productName;
    public String pcImag;
    public String appImag;
    public List<Child> detailList;
    public String perfected;
    public String remainSec;
    public String relationPeople;
    public String relationPhone;
    public String buyNum;
    public String cdName;
    public String orderType;
    public String conNo;
    public String conId;
    public String companyName;
    public String memLevel;
    public String offlinePayStatus;
    public String cdType;
    public String businessNum;
    public Double tax;
    public List<Vouchers> vouchers;
    public Double payAccount;
    public String payNum;
    public String deviceInfo;
    public String payUserAccount;
    public String payTime;
    public String orderDealStatus;
    public String orderPaySource;
    public String orderSource;


    /**
     * Inner class of MyOrderDetailBean, so an instance needs an enclosing MyOrderDetailBean.
     */
    public class Vouchers extends BaseBean {
        public String checkStatus;

    }

    /**
     * Static nested and separate from MyOrderBean.Child despite the shared name. Here cdType is a
     * String rather than an int, and it adds id, status, refund and sync fields.
     */
    public static class Child extends BaseBean {
        public String id;
        public String productName;
        public String cdName;
        public Double price;
        public String totalAccount;
        public String pcImag;
        public String buyNum;
        public String cdNo;
        public String isInstallment;
        public String period;
        public String appImag;
        public String cdType;
        public String orderNum;
        public String orderStatus;
        public HuiInstallment huiInstallment;
        public String createTime;
        public String updateTime;
        public String reason;
        public String serviceNo;
        public String productType;
        public String orderType;
        public String refundTime;
        public String loginName;
        public String productNo;
        public String orderDealStatus;
        public String memLevel;
        public String submitMaterial;
        /**
         * orderItemSync, orderFileSync and savedItem are primitive ints, so they read 0 when never
         * set, while the String and object fields read null.
         */
        public int orderItemSync;
        public int orderFileSync;
        public OrderItemData orderItemData;
        public int savedItem;
        public String detailNum;

        /**
         * HuiInstallment and OrderItemData are both inner classes of Child, so each needs an
         * enclosing Child instance to be created.
         */
        public class HuiInstallment extends BaseBean {
            public String installmentPeriod;

        }
        public class OrderItemData extends BaseBean {
            public String brandName;
            public String applicatName;
            public String linkAddress;
            public String nationality;

        }
    }


}
