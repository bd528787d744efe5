/*
 * Holds three counts as strings and prints them through toString. Callers must parse the counts
 * before comparing or adding them, and a null or non-numeric value fails at that parse.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class RenewInfoNumBean extends BaseBean {
    public String alreadyCompletedCount;
    public String alreadyPaidCount;
    public String renewalListCount;

    @Override
    public String toString() {
        return "RenewInfoNumBean{" +
                "alreadyCompletedCount='" + alreadyCompletedCount + '\'' +
                ", alreadyPaidCount='" + alreadyPaidCount + '\'' +
                ", renewalListCount='" + renewalListCount + '\'' +
                '}';
    }
}
