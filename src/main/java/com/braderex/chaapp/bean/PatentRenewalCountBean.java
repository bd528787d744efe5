/*
 * Four renewal counts held as strings, so a caller must parse them before any arithmetic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

/**
 * 年费续费的条目
 */
public class PatentRenewalCountBean extends BaseBean {

    public String renewalListCount;
    public String alreadyCompletedCount;
    public String alreadyPaidCount;
    public String unfinishedCount;  //未完成
}
