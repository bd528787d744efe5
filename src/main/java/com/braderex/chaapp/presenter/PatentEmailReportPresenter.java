/*
 * Emails one patent's report to a given address through the API service. The request runs on the
 * IO scheduler and its subscription is registered with addDisposable. The callback passed to the
 * constructor receives the server message on success, or error code 2 with a message on failure,
 * on the main thread.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.chaapp.error.ErrorInfo;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * function： 邮件报告
 */

public class PatentEmailReportPresenter extends DisposableManager {

    private String  tag =  EmailReportPresenter.class.getSimpleName();

    private IDataCallBack callback;

    public PatentEmailReportPresenter(IDataCallBack callback) {
        this.callback = callback;
    }

    public void sendEmailReport(String patentId,String receiveEmail, Context mContext){
        ApiServiceHolder.getApiService().sendPatentEmailReport(PreferenceUtils.getToken(mContext),patentId,receiveEmail).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData>(mContext) {
            @Override
            public void onData(ResponseData data) {

                // The listener receives the server's message text, not its data.
                callback.onSuccess(data.getMessage());
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable t) {
               // The failure text is wrapped in an ErrorInfo of type 2, and that ErrorInfo's
               // message is what reaches onError with the same code 2.
               ErrorInfo errorInfo = new ErrorInfo(t.message, 2);
                callback.onError(2,errorInfo.getMessage());
            }

            @Override
            public void onFinish() {

            }
            @Override
            public void bindDisposable(Disposable d) {
               addDisposable(d);
            }
        });
    }


}
