/*
 * aliPay is a String, while wxPay is an untyped Object.
 */
package com.braderex.chaapp.bean;

import com.braderex.common.bean.BaseBean;

public class ChongZhiBean extends BaseBean {

    public String aliPay;
    public Object wxPay;
}
