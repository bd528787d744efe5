/*
 * Asks the app service to email a patent's report to an address, passing the stored session token.
 * The server's message text, or a wrapped error, goes to the callback given to the constructor.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ErrorMsgWrapper;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 专利发送邮件报告
 */
public class PatentEmailReportPresenter extends DisposableManager {
    private String TAG = EmailReportPresenter.class.getSimpleName();
    private IDataCallBack callBack;

    /**
     * The callback is fixed at construction and both result handlers call it directly, so it must
     * not be null.
     */
    public PatentEmailReportPresenter(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * patentId and receiveEmail are sent as given; no check is made on the address format.
     */
    public void sendEmailReport(final String patentId, String receiveEmail, final Context context) {
        ApiServiceHolder.getAppService().sendPatentEmailReport(PreferenceUtils.getTokenId(context),
                patentId,
                receiveEmail
        ).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData>(context) {
            @Override
            public void onData(ResponseData responseData) {
                // Success delivers the envelope's message text rather than a data payload.
                callBack.onSuccess(responseData.getMessage());
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable e) {
                // The raw failure message is rewrapped with an ErrorMsgWrapper of type 2, and
                // onError then receives code 2 with the wrapper's text.
                ErrorMsgWrapper ee=new ErrorMsgWrapper(e.message,2);
                callBack.onError(2,ee.getErrorMsg());
            }

            @Override
            public void bindDisposable(Disposable disposable) {
                // Registering the subscription lets DisposableManager cancel a pending send.
                addDisposable(disposable);
            }

            @Override
            public void onFinish() {

            }
        });
    }

}
