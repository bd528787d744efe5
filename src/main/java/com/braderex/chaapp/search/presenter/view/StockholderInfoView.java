/*
 * Three callbacks: getPartnerOk receives the whole partner response, getPartnerFailure receives a
 * message, and onSucess receives the detail of type T.
 */
package com.braderex.chaapp.search.presenter.view;

import com.braderex.chaapp.ui.mine.ParterBean;
import com.braderex.common.bean.ResponseData;

/**
 * 股东信息页面的回调：股东列表（整个响应交给页面）、企业详情、以及失败信息。
 *
 * @param <T> 企业详情的类型
 */
public interface StockholderInfoView<T> {

    void getPartnerOk(ResponseData<ParterBean> data);

    void getPartnerFailure(String msg);

    void onSucess(T data);
}
