/*
 * Result of a bank card binding confirmation: a trxstatus code and its errmsg text.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ConfirmBindBankCardBean extends BaseBean{
    /**
     * trxstatus : 0000
     * errmsg : 处理成功(成功)
     */

    public String trxstatus;
    public String errmsg;
}
