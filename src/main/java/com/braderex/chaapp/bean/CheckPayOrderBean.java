/*
 * Holds one payment check record. amount, payTime and every other field are Strings, so arithmetic
 * or date comparison needs parsing first.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class CheckPayOrderBean extends BaseBean {

    public String id;
    public String checkStatus;
    public String createTime;
    public String updateTime;
    public String loginName;
    public String orderNum;
    public String bankAccount;
    public String amount;
    public String checkResult;
    public String voucherImg;
    public String payTime;
    public String isNew;
    public String serialNumber;
}
