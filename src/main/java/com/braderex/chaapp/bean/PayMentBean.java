/*
 * Holds three lists of fee rows: original payments with payer and amount, overdue periods with
 * maintenance and overdue fees, and amounts due with due dates. All three row types carry an
 * applicationNumber. The fields are public and are also exposed through getters and setters that
 * read and write them directly, with no validation or copying. A list obtained from a getter is
 * therefore the same object the bean holds.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

import java.util.List;

public class PayMentBean extends BaseBean {

    /**
     * Public, so direct field access and the accessors below are interchangeable.
     */
    public List<FeeOriginal> feeOriginal;
    public List<FeeOverdue> feeOverdue;
    public List<FeeShouldPay> feeShouldPay;

    /**
     * Returns the held reference itself, so changes made to the returned list show in this bean.
     */
    public List<FeeOriginal> getFeeOriginal() {
        return feeOriginal;
    }

    /**
     * Stores the given reference as is. A null is accepted and later returned by the getter.
     */
    public void setFeeOriginal(List<FeeOriginal> feeOriginal) {
        this.feeOriginal = feeOriginal;
    }

    public List<FeeOverdue> getFeeOverdue() {
        return feeOverdue;
    }

    public void setFeeOverdue(List<FeeOverdue> feeOverdue) {
        this.feeOverdue = feeOverdue;
    }

    public List<FeeShouldPay> getFeeShouldPay() {
        return feeShouldPay;
    }

    public void setFeeShouldPay(List<FeeShouldPay> feeShouldPay) {
        this.feeShouldPay = feeShouldPay;
    }

    /**
     * FeeOriginal, FeeOverdue and FeeShouldPay are inner classes, so each needs an enclosing
     * PayMentBean, for example bean.new FeeOriginal().
     */
    public class FeeOriginal extends BaseBean {

        public String applicationNumber;
        public String feeName;
        public String payerName;
        public String payerNumber;
        public String paymentDate;
        /**
         * A String, so summing payment amounts requires parsing first.
         */
        public String paymentAmount;

        /**
         * Each accessor in these row types only returns or replaces its field, with no checks.
         */
        public String getApplicationNumber() {
            return applicationNumber;
        }

        public void setApplicationNumber(String applicationNumber) {
            this.applicationNumber = applicationNumber;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

        public String getPayerName() {
            return payerName;
        }

        public void setPayerName(String payerName) {
            this.payerName = payerName;
        }

        public String getPayerNumber() {
            return payerNumber;
        }

        public void setPayerNumber(String payerNumber) {
            this.payerNumber = payerNumber;
        }

        public String getPaymentDate() {
            return paymentDate;
        }

        public void setPaymentDate(String paymentDate) {
            this.paymentDate = paymentDate;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }
    }

    public class FeeOverdue extends BaseBean {

        public String maintainFee;
        public String beginDate;
        public String overdueFee;
        /**
         * Kept as a String next to maintainFee and overdueFee. Nothing here computes total from
         * them, so changing those fields leaves total as it was.
         */
        public String total;
        public String applicationNumber;
        public String endDate;
        public String receipt;

        public String getMaintainFee() {
            return maintainFee;
        }

        public void setMaintainFee(String maintainFee) {
            this.maintainFee = maintainFee;
        }

        public String getBeginDate() {
            return beginDate;
        }

        public void setBeginDate(String beginDate) {
            this.beginDate = beginDate;
        }

        public String getOverdueFee() {
            return overdueFee;
        }

        public void setOverdueFee(String overdueFee) {
            this.overdueFee = overdueFee;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        public String getApplicationNumber() {
            return applicationNumber;
        }

        public void setApplicationNumber(String applicationNumber) {
            this.applicationNumber = applicationNumber;
        }

        public String getEndDate() {
            return endDate;
        }

        public void setEndDate(String endDate) {
            this.endDate = endDate;
        }

        public String getReceipt() {
            return receipt;
        }

        public void setReceipt(String receipt) {
            this.receipt = receipt;
        }
    }

    /**
     * shouldPayPayment is a String here, while PatentRenewalCompanyBean.PayBean holds a field of
     * the same name as a Double.
     */
    public class FeeShouldPay extends BaseBean {

        public String feeName;
        public String shouldPayPayment;
        public String shouldPayDate;
        public String applicationNumber;


        public String getShouldPayPayment() {
            return shouldPayPayment;
        }

        public void setShouldPayPayment(String shouldPayPayment) {
            this.shouldPayPayment = shouldPayPayment;
        }

        public String getShouldPayDate() {
            return shouldPayDate;
        }

        public void setShouldPayDate(String shouldPayDate) {
            this.shouldPayDate = shouldPayDate;
        }

        public String getApplicationNumber() {
            return applicationNumber;
        }

        public void setApplicationNumber(String applicationNumber) {
            this.applicationNumber = applicationNumber;
        }

        public String getFeeName() {
            return feeName;
        }

        public void setFeeName(String feeName) {
            this.feeName = feeName;
        }

    }
}
