/*
 * Flat record of seven public String fields, including an amount in money and dates in end_time
 * and time, with no logic.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class PatentRenewalBean extends BaseBean {

    public String type;
    public String title;
    public String money;
    public String end_time;
    public String number;
    public String year;
    public String time;
}
