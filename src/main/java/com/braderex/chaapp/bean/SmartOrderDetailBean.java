/*
 * A plain data holder for one order record, with every scalar value kept as a public String and no
 * logic or checks. Its nested types form a tree: the top level holds a list of AccountLists, one
 * InvoiceInfoBean and one GoodOrder, and GoodOrder in turn holds a list of DetailListBean rows.
 * Every nested class is a non-static inner class, so code that builds one by hand needs an
 * enclosing instance. A DetailListBean needs a GoodOrder, which itself sits inside a
 * SmartOrderDetailBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:智能识别订单详情
 */

public class SmartOrderDetailBean extends BaseBean {

    public String isEidtTk;
    public String dealTime;
    public String loginName;
    public String expire;
    public String conName;
    public String conCount;
    public String conNo;
    /**
     * orderNum, conNo, loginName and createTime also appear inside GoodOrder, and nothing in this
     * class keeps the two copies equal.
     */
    public String orderNum;
    public String paymentMethod;
    public String payClause;
    public String partyName;
    public String imagePath;
    public String status;
    public String createTime;
    public String id;
    public String createBy;
    public String goodsType;
    public String batchGenerate;
    /**
     * Null until assigned, since there is no initializer, so check it before iterating.
     */
    public List<AccountLists> accountDataList;
    public InvoiceInfoBean invoiceInfo;
    public GoodOrder goodsOrder;


    /**
     * Inner and non-static, so it is created by hand with outer.new InvoiceInfoBean(), where outer
     * is a SmartOrderDetailBean.
     */
    public class InvoiceInfoBean extends BaseBean {

        public String invoiceHead;
        public String content;
        public String sendNo;
        public String certifType;
        public String invoiceType;
        public String sendStatus;
        public String invoiceStatus;
        public String id;
        public String invoiceTypeStr;

    }

    /**
     * Like the other nested types, this is an inner class tied to an enclosing
     * SmartOrderDetailBean. Numeric-looking values such as price, tax, buyNum and totalAccount are
     * kept as text, so any arithmetic must parse them and handle null.
     */
    public class GoodOrder extends BaseBean {

        public String appImag;
        public String businessNum;
        public String deviceInfo;
        public String cdType;
        public String id;
        public String conId;
        public String buyNum;
        public String loginName;
        public String payType;
        public String conNo;
        public String orderSource;
        public String submitMaterial;
        public String isInstallment;
        public String offlinePayStatus;
        public String vouchers;
        public String updateTime;
        public String productNo;
        public String pcImag;
        public String orderType;
        public String crmId;
        public String invoice;
        public String orderSync;
        public String memLevel;
        public String orderStatus;
        public String orderNum;
        public String price;
        public String payAccount;
        public String remainSec;
        public String perfected;
        public String relationPeople;
        public String result;
        public String maxTime;
        public String cdNo;
        public String payNum;
        public String companyName;
        public String tax;
        public String totalAccount;
        public String createTime;
        public String orderDealStatus;
        public String productName;
        public String orderSourceName;
        public String payTypeName;
        public String relationPhone;
        public String payUserAccount;
        public String orderStatusName;
        public String payTime;
        public String serviceVo;
        public String cdName;
        public String orderDealStatusName;
        public String orderTypeName;

        /**
         * Each element is a DetailListBean, and the list stays null until set.
         */
        public List<DetailListBean> detailList;


        /**
         * Nested two levels deep: building one by hand takes goodsOrder.new DetailListBean(),
         * where goodsOrder is a GoodOrder that was itself made from a SmartOrderDetailBean.
         */
        public class DetailListBean extends BaseBean {

            public String orderStatusName;
            public String payType;
            public String cdTypeName;
            public String savedItem;
            public String orderType;
            public String period;
            public String huiInstallment;
            public String detailNum;
            public String totalAccount;
            public String orderDealStatus;
            public String cdType;
            public String productName;
            public String submitMaterial;
            public String id;
            public String reason;
            public String price;
            public String orderNum;
            public String isInstallment;
            public String auditOpinion;
            public String updateTime;
            public String orderItemSync;
            public String productType;
            public String downPaymentDetailNum;
            public String refundTime;
            public String sellingPrice;
            public String serviceNo;
            public String pcImag;
            public String orderStatus;
            public String orderFileSync;
            public String tax;
            public String categoryType;
            public String productNo;
            public String cdNo;
            public String orderItemData;
            public String loginName;
            public String commoditySpecifiNo;
            public String memLevel;
            public String cdName;
            public String buyNum;
            public String createTime;
            public String appImag;
        }
    }

    /**
     * One entry of accountDataList. amount is text, so any sum must parse it first.
     */
    public class AccountLists extends BaseBean {
        public String bookId;
        public String amount;
        public String bookName;
        public String bookType;
        public String resId;
    }
}
