/*
 * Renames the inherited verify and add-to-list requests for the patent detail page; each method
 * forwards its arguments unchanged, so request, parameter order and callback storage all stay in
 * the parent.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.network.callback.IDataCallBack;

/**
 * 专利详情页的续费与托管服务：续费校验、加入续费清单、托管和取消托管，与
 * PatentRenewVerifyPresenter 是同一组请求。
 */
public class PatentServicePresenter extends PatentRenewVerifyPresenter {

    public void checkRenewal(String patentId, Context context) {
        verifyPatent(patentId, context);
    }

    public void setCheckRenewalCallBack(IDataCallBack<String> checkRenewalCallBack) {
        // Writes the same field as setVerifyCallback, so calling both leaves only the last one
        // active.
        setVerifyCallback(checkRenewalCallBack);
    }

    public void addRenewalList(String patentId, String patentName, String applicationDate, Context context) {
        addRenewList(patentId, patentName, applicationDate, context);
    }

    public void setAddRenewalListCallBack(IDataCallBack addRenewalListCallBack) {
        setRenewCallback(addRenewalListCallBack);
    }
}
