/*
 * Renames the inherited submitRequirement for the deal screen: submitDeal passes context, name,
 * phone and content through unchanged, in that order, and the result goes to the callback the
 * parent stores.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

/**
 * 专利详情页“我要交易”：提交联系人、电话和交易内容，与 EquitiesCompanyPresenter.submitOrderInfo
 * 是同一请求，结果交给 setSubmitCallBack 设的回调。
 */
public class PatentDealPresenter extends EquitiesCompanyPresenter {

    public void submitDeal(Context context, String name, String phone, String content) {
        submitRequirement(context, name, phone, content);
    }
}
