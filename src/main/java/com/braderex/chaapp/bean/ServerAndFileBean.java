/*
 * Holds six bill fields, five identifiers and a creation time, all as strings, so leading zeros
 * such as those in billNo "0001453" are kept.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ServerAndFileBean extends BaseBean {
    /**
     * billId : 1469
     * serviceNo : FI20150600012
     * conid : 102320586190029
     * billNo : 0001453
     * createDate : 2015-06-03 17:27
     * orderId : 10375348
     */

    public String billId;
    public String serviceNo;
    public String conid;
    public String billNo;
    public String createDate;
    public String orderId;
}
