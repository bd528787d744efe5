/*
 * A data holder that bundles one record with its invoice details, account lists, receivable lists
 * and order lines, with every scalar value stored as a public String. Four lists hang off the top
 * level (accountList, contRecivables, orderDetail and accountData), each typed by its own nested
 * class, plus a single InvoiceBean in invoiceInfo. No method reads or checks these values, and
 * every field is null until assigned.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

/**
 * Description:生成合同单bean
 */
public class SmartRecognizeBean extends BaseBean {

    public String dealTime;
    public String loginName;
    public String expire;
    public String conName;
    public String cluaseId;
    public String custId;
    public String conCount;
    public String conId;
    /**
     * A single nested object, unlike the list fields below, and null when not assigned.
     */
    public InvoiceBean invoiceInfo;
    public String partyName;
    public String isEidtTk;
    public String billId;
    public String id;
    public String goodsTypeId;
    public String conNo;
    public String orderNum;
    public String goodsType;
    public String paymentMethod;
    public String payClause;
    public String imagePath;
    public String billName;

    /**
     * AccountList rows carry full account data such as balance, currency and status descriptions,
     * while accountData holds the lighter AccountDataList rows. The two lists are separate and
     * nothing keeps them in step.
     */
    public List<AccountList> accountList;
    public List<ContRecivablesList> contRecivables;
    public List<OrderDetailList> orderDetail;
    public List<AccountDataList> accountData;

    /**
     * invoice is plain text and is distinct from the invoiceInfo object above; nothing links the
     * two.
     */
    public String invoice;

    public String conAccount;

    /**
     * Has the same fields as SmartOrderDetailBean.AccountLists plus balance. The types are
     * unrelated, so moving values between them means copying field by field.
     */
    public class AccountDataList extends BaseBean {
        public String amount;
        public String balance;
        public String bookId;
        public String bookName;
        public String bookType;
        public String resId;
    }

    /**
     * An inner class, so outside code builds it with recognize.new InvoiceBean(), where recognize
     * is a SmartRecognizeBean.
     */
    public class InvoiceBean extends BaseBean {

        public String acceptName;
        public String address;
        public String businessLicence;
        public String phone;
        public String email;
        public String certifType;
        public String invoiceHead;
        public String invoiceType;
        public String content;
        public String bank;
        public String id;
        public String invoiceStatus;
        public String invoiceStatusStr;
        public String orderNo;
        public String remarks;
        public String invoiceAddress;
        public String invoiceCode;
        public String invoiceDataImg;
        public String money;
        public String userName;
        public String bankId;
        public String createTime;
        public String updateTime;
        public String custPhone;
        public String custAddr;
        public String taxpayerProve;
        public String idAddress;
        public String unionId;
    }

    public class AccountList extends BaseBean {
        public String balance;
        public String unit;
        public String createId;
        public String createName;
        public String currencyDesc;
        public String custName;
        public String accountId;
        public String currency;
        public String status;
        public String accountNumber;
        public String bookId;
        public String updateId;
        public String bookNumber;
        public String memberId;
        public String updateTime;
        public String createTime;
        public String bookTypeDesc;
        public String memberAccount;
        public String type;
        public String statusDesc;
        public String typeDesc;
        public String bookType;
        public String custId;
        public String updateName;
        public String unitDesc;
    }

    /**
     * Amount fields such as conAmount, confirmAmount, unconfirmAmount and downPayment are all
     * text, so totals must parse each one and decide how to treat null.
     */
    public class ContRecivablesList extends BaseBean {

        public String confirmedRights;
        public String creator;
        public String conAmount;
        public String newHuijtAmount;
        public String tranAccount;
        public String conStatus;
        public String updatedAt;
        public String creatorName;
        public String unconfirmRights;
        public String conDisAmount;
        public String delStatus;
        public String updater;
        public String receName;
        public String orderId;
        public String id;
        public String conId;
        public String conRecName;
        public String sourceName;
        public String unconfirmAmount;
        public String source;
        public String confirmAmount;
        public String createdAt;
        public String dataSources;
        public String lianrtAmount;
        public String title;
        public String updaterName;
        public String chuangxjAmount;
        public String huijtAmount;
        public String conRecPlanTime;
        public String downPayment;
        public String amount;
        public String conRemark;
        public String uncertainty;
    }

    /**
     * Declared static, unlike its sibling types, so it can be created with new
     * SmartRecognizeBean.OrderDetailList() without an enclosing instance.
     */
    public static class OrderDetailList extends BaseBean {

        public String cdId;
        public String productId;
        public String price;
        public String cdName;
        public String sellingPrice;
        public String totalAccount;
        public String serviceNo;
        public String buyNum;
        public String productName;
        /**
         * attrs is a single String, not a list, so any structure inside it is left for callers to
         * parse.
         */
        public String attrs;
    }
}
