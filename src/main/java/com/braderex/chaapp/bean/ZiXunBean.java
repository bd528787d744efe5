/*
 * Holds appImag, cdName and two prices. memberPrice and commemPrice are strings, so no numeric
 * rounding or formatting happens here.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ZiXunBean extends BaseBean {
    private String appImag;
    private String cdName;
    private String memberPrice;
    private String commemPrice;

    public String getAppImag() {
        return appImag;
    }

    public String getCdName() {
        return cdName;
    }

    public String getMemberPrice() {
        return memberPrice;
    }

    public String getCommemPrice() {
        return commemPrice;
    }
}
