/*
 * Holds one page of order records. count, pageNo and pageSize are kept as strings beside the list
 * of FundInfoList entries. All fields are public and there is no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class OrderFundInfoBean extends BaseBean {
    public String count;
    public String pageNo;
    public String pageSize;
    public List<FundInfoList> list;
    /**
     * Inner class, so instances need an enclosing OrderFundInfoBean. Every field is a String,
     * amounts and times included, so callers must convert them before any arithmetic or date
     * handling.
     */
    public class FundInfoList extends  BaseBean{
        public String createTime;
        public String orderNum;
        public String reason;
        public String cdNo;
        public String totalAccount;     //总计
        public String loginName;
        public String id;
        public String cdName;
        public String price;
        public String refundTime;
        public String pcImag;
        public String buyNum;
        public String orderType;
        public String cdType;
        public String orderStatus;
        public String productNo;
        public String cdTypeName;
        public String productType;
        public String updateTime;
        public String submitMaterial;
        public String appImag;
        public String detailNum;
        public String auditOpinion;
        public String productName;

        public String  memLevel;

        public String orderDealStatus;
        public String orderStatusName;
    }
}
