/*
 * A flat holder of account, bank, address and code values as public Strings, with no methods of
 * its own.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ZhuTiDetailBean extends BaseBean {
    public String accountName;
    public String name;
    public String bankName;
    public String accountNum;
    public String address;
    public String accountCode;
    public String subjectCode;
    public String byOwner;
    public String search;


}
