/*
 * Holds string status, error message, bank id and thpinfo from card binding.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class BindBankCardBean extends BaseBean {

    public String trxstatus;
    public String errmsg;
    public String bankId;
    public String thpinfo;

}
