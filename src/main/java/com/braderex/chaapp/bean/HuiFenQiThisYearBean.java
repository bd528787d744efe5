/*
 * Holds this year's installment view: installmentAmount plus two lists, pendingPay and paidList.
 * Both lists use the same PaidListBean row type, so rows from either list have identical fields.
 * PaidListBean declares the same String fields as HuiFenQiLastBean.LastListBean but is a distinct
 * type, so rows cannot be assigned from one to the other. It is an inner class, bound to an
 * enclosing HuiFenQiThisYearBean.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class HuiFenQiThisYearBean extends BaseBean {

    /** 小额 */
    public String installmentAmount;
    /** 待还款 */
    public List<PaidListBean> pendingPay;
    /** 已还款 */
    public List<PaidListBean> paidList;

    /** 已还款列表 */
    public class PaidListBean extends BaseBean{
        /** id */
        public String id;
        /** 登录用户 */
        public String loginName;
        /** 产品Id */
        public String productId;
        /** 目录ID */
        public String cdId;
        /** 产品名称 */
        public String productName;
        /** 分类名称 */
        public String cdName;
        /** 优惠后总额 */
        public String amountPayable;
        /** 缴纳时间 */
        public String paymentTime;
        /** 分期期数 */
        public String period;
        /** 逾期时间 */
        public String overdueTime;
        /** 累计还款金额 */
        public String insTotalAccount;
        /** 余额 */
        public String balanceStatus;
        /** 购买时首期金额 */
        public String downPaymentDetailNum;
        /** 总期数 */
        public String allPeriod;
        /** 创建时间 */
        public String createTime;
        /** 分库key */
        public String dbkey;
        /** 是否有效 */
        public String isNew;
    }
}
