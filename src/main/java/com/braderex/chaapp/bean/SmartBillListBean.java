/*
 * Holds one bill record as strings: customer, resource, book and contract identifiers, creator,
 * currency and payment type with their descriptions, balances and a remark.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class SmartBillListBean extends BaseBean {
    /**
     * custId : 100030
     * resId : 1703004S0000000000022540
     * bookId : 0000032C0000000000000001
     * createTime : 20160711
     * I2PConNumber :
     * formerConNumber : ZLF2016071100014347
     * NCSerialNo :
     * bankSerialNo :
     * currency : 1001
     * currencyDesc : 人民币
     * initialBalance : 0
     * payType : 1
     * payTypeDesc : 预付款
     * remark : 原合同号：ZLF2016071100014347，原单据日期：20160711摘要：原合同号：ZLF2016071100014347，原单据日期：20160711/单据状态：待审批/单据日期：20160711/收款类型：应收尾款收款/合同编号：/开票状态：
     * balance : 0
     */

    public String custId;
    public String custName;
    public String resId;
    public String bookId;
    public String createName;
    /**
     * Dates are compact text such as "20160711"; as fixed-width digits they sort and compare
     * correctly as strings.
     */
    public String createTime;
    public String I2PConNumber;
    public String formerConNumber;
    public String NCSerialNo;
    public String bankSerialNo;
    public String currency;
    public String currencyDesc;
    /**
     * Balances are strings, so parse them before any arithmetic; a null or non-numeric value fails
     * at that parse.
     */
    public String initialBalance;
    public String payType;
    public String payTypeDesc;
    public String remark;
    public String balance;
}
