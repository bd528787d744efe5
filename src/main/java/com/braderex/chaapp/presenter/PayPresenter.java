/*
 * Renames the parent's Alipay, WeChat and status setters and requests for the renewal pay page;
 * each method forwards unchanged, so which callback receives which reply is decided by the parent.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.network.callback.IDataCallBack;

/**
 * 专利续费支付：支付宝签名、微信支付参数和支付结果查询，与 PatentRenewalPresenter 是同一组请求，
 * 续费支付页以这些名字调用。
 */
public class PayPresenter extends PatentRenewalPresenter {

    @SuppressWarnings("unchecked")
    public void setAlipaySignCallback(IDataCallBack alipaySignCallback) {
        setAliPaySignCallback(alipaySignCallback);
    }

    public void setWxPayCallback(IDataCallBack wxPayCallback) {
        setWeiXinSignCallback(wxPayCallback);
    }

    @SuppressWarnings("unchecked")
    public void setPayStatusCallback(IDataCallBack payStatusCallback) {
        // The only status setter here maps to the parent's setAliPayStatusCallback; this class has
        // no separate WeChat status setter.
        setAliPayStatusCallback(payStatusCallback);
    }

    public void requestAlipaySign(Context context, String paramData) {
        // paramData is passed through as is.
        requestAliPaySign(context, paramData);
    }

    public void requestWxPay(Context context, String paramData) {
        requestWeiXinSign(context, paramData);
    }
}
