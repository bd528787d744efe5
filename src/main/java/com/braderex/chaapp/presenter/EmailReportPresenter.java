/*
 * Asks the app service to email a report to the given address: either a standard report for a
 * company or a deep name-check report for an enterprise. The single callback comes through the
 * constructor and receives the server's message on success. Failures are wrapped in ErrorMessage
 * with type 2 and reported with code 2. Requests run on the IO scheduler with results on the main
 * thread; dispose() calls the inherited dispose and drops the callback.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ErrorMessage;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 发送邮件
 *
 */
public class EmailReportPresenter extends DisposableManager {

    private IDataCallBack callback;
    /**
     * Holds the class's simple name as a tag.
     */
    private String tag = EmailReportPresenter.class.getSimpleName();

    public EmailReportPresenter(IDataCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }


    /**
     * 发送邮件
     */
    public void sendEmailReport2(String companyId, String mail, String originType, Context context) {
        // originType is passed through unchanged, together with the company id and mail address.
        ApiServiceHolder.getAppService().sendEmailReport(PreferenceUtils.getTokenId(context), companyId, mail, originType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData getInfoResponseData) {

                        // A null response is ignored with no callback; otherwise the server's
                        // message text, not a payload, is the success value.
                        if (callback != null && getInfoResponseData != null) {
                            callback.onSuccess(getInfoResponseData.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Wraps the raw message in an ErrorMessage with type 2 and reports its
                        // getErrorMsg() with the same code 2.
                        ErrorMessage errorMessage = new ErrorMessage(responeThrowable.message, 2);
                        if (callback != null) {
                            callback.onError(2, errorMessage.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 深度核名邮件发送
     */
    public void sendShenduEmailReport(String enterpriseId, String mail, Context context) {
        ApiServiceHolder.getAppService().sendEmailShenduReport(PreferenceUtils.getTokenId(context), enterpriseId, mail)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData getInfoResponseData) {

                        if (callback != null && getInfoResponseData != null) {
                            callback.onSuccess(getInfoResponseData.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // This variant also checks the throwable for null, and it builds the
                        // ErrorMessage only when a callback is present.
                        if(callback != null && responeThrowable != null){
                            ErrorMessage errorMessage = new ErrorMessage(responeThrowable.message, 2);
                            callback.onError(2, errorMessage.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
