/*
 * Holds a bank name, account number and account holder name.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class CheckBankHuiKuanBean extends BaseBean {

    public String bankName;
    public String bankAccount;
    public String accountName;
}
