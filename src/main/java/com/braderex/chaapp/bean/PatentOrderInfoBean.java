/*
 * Holds one renewal order. It has order-level payment, invoice and contact fields plus
 * yunRenewOrderDetailList, with one RenewOrderDetailList per renewed item. Every field, amounts
 * and times included, is a String, so any arithmetic or date handling is left to callers. There
 * are only public fields and no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

//订单对象
public class PatentOrderInfoBean extends BaseBean {

    public String createTime;
    public String invoiceStatus;
    public String invoiceTitle;
    public String invoiceType;
    public String orderPayType;
    public String orderPayTypeStr;
    public String serialNumber;
    public String orderNo;          //订单号
    public String orderPaytime;     //成交时间
    public String totalFee;        //金额合计
    public String name;            //商品名称
    public String enterpriseName;  //所属企业
    public String type;
    public String iphone;          //联系电话
    public String payPayment;
    public String tax;
    /**
     * Per-item detail records for this order; null until assigned.
     */
    public List<RenewOrderDetailList> yunRenewOrderDetailList;

    /**
     * Inner class, so it needs an enclosing PatentOrderInfoBean. Several fees appear as separate
     * strings, namely guanFee, zhiNaJinFee, recoverFee, price, totalAmount and tax, and no code
     * here relates one to another.
     */
    public class RenewOrderDetailList extends BaseBean{

        public String serviceNo;

        public String id;
        public String applicationDate;
        public String contactPhone;
        public String updateTime;
        public String createTime;
        public String applyGoodsCompanyName;
        public String renewPersonId;
        public String renewPersonName;
        public String quantity;
        public String applyGoodsCompanyId;
        public String compensationStatus;
        public String compensationCreateDate;
        public String orderNo;
        public String applyDate;
        public String guanFee;
        public String compensationTotalPrice;
        public String compensationAmount;

        public String serialNumber;
        public String refundReason;
        public String lastCompensationPrice;
        public String compensationId;
        public String deviceInfo;
        public String applyGoodsType;
        public String applyGoodsCode;
        public String applyGoodsPersonName;
        public String zhiShangDaShi;                //智能服务
        public String history;
        public String applyGoodsName;
        public String orderFileSyncState;
        public String contactName;
        public String conno;
        /**
         * renewStartTimeStr and renewStartTime, like renewEndTimeStr and renewEndTime, are
         * independent strings, so setting one does not change its partner.
         */
        public String renewStartTimeStr;
        public String remark;                       //备注
        public String applyGoodsNo;
        public String notifyDetail;
        public String orderDealStatus;
        public String orderPayType;
        public String patentType;

        public String renewDetail;
        public String renewStartTime;
        public String phoneNo;
        public String compensationOrderNo;
        /**
         * createTime is stored alongside createTimeFormat, createTimeSimpleFormat and
         * createDateFormat as separate strings. Nothing here derives one from another, so each
         * must be set on its own.
         */
        public String createTimeFormat;
        public String tax;
        public String compensationLogs;
        public String orderPayAccount;
        public String createTimeSimpleFormat;
        public String orderFileSyncDetail;
        public String orderSync;
        public String createDateFormat;
        public String totalAmount;
        public String compensationLog;
        public String zhiNaJinFee;          //滞纳金
        public String price;                //总额
        public String orderLimit;
        public String renewEndTime;
        public String recoverFee;
        public String renewEndTimeStr;
        public String orderStatus;
        public String applyGoodsId;
        public String invoice;
        public String renewDate;            //应缴日

    }
}
