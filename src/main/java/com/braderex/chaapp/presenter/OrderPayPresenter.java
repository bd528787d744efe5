/*
 * Pay-screen names over the parent's brand-order call: the page sets its callback first, then
 * calls requestPayInfo with an already encrypted string, which reaches loadBrandOrderSecond as is.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.common.network.callback.IDataCallBack;

/**
 * 我的订单里对未付款订单发起支付：把加密后的 {payType, orderNum, interfaceVersion} 以 enc_data
 * 提交（同 OrderPresenter2.loadBrandOrderSecond），结果（OrderBrandBean，带支付宝或微信的支付参数）
 * 交给 setPayInfoCallback 设的回调。
 */
public class OrderPayPresenter extends OrderPresenter2 {

    @SuppressWarnings("unchecked")
    public void setPayInfoCallback(IDataCallBack payInfoCallback) {
        // Unchecked cast to the OrderBrandBean callback type; generics are erased, so nothing is
        // checked here at run time.
        setBrandOrderCallback((IDataCallBack<OrderBrandBean>) payInfoCallback);
    }

    public void requestPayInfo(Context context, String encData) {
        loadBrandOrderSecond(context, encData);
    }
}
