/*
 * Asks the app service from ApiServiceHolder to email a report, either by report number and type
 * or by enterprise id, sending the token id stored in PreferenceUtils. Each request is subscribed
 * on the IO scheduler, with its result delivered on the Android main thread to the single callback
 * given to the constructor. Success passes the response message, and failure passes the fixed code
 * 2 with the message wrapped by NetworkError. Subscriptions are registered through addDisposable,
 * so dispose() cancels pending sends and drops the callback, after which arriving results are
 * ignored.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.exception.NetworkError;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class EmailReportPresenter extends DisposableManager {
    private String tag = EmailReportPresenter.class.getSimpleName();
    /**
     * A raw IDataCallBack: onSuccess receives the response message String rather than a typed data
     * object.
     */
    private IDataCallBack callback;

    public EmailReportPresenter(IDataCallBack callback) {
        this.callback = callback;
    }


    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }


    //发送邮箱报告接口
    public void sendEmailReport3(String reportNo, String eMail, String type, Context context) {

        String tokenId = PreferenceUtils.getTokenId(context);
        // The token id is read fresh on every send from the Context passed in.
        ApiServiceHolder.getAppService().sendEmailReport(tokenId,reportNo, eMail, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onData(ResponseData response) {
                        // A null response ends the call without telling the callback anything.
                        if (callback == null || response == null) return;
                        callback.onSuccess(response.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The server message is wrapped in a NetworkError with code 2, and the
                        // callback receives code 2 and that error's message rather than the
                        // throwable's own code.
                        NetworkError errorEntity = new NetworkError(responeThrowable.message, 2);
                        if (callback == null) return;
                        callback.onError(2, errorEntity.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registering here lets dispose() cancel a send that is still in flight.
                        addDisposable(disposable);
                    }
                });
    }


    /**
     * Same flow as sendEmailReport3, but it calls sendEmailShenduReport with an enterprise id
     * instead of a report number and type.
     */
    public void sendEmailShortReport(String enterpriseId, String eMail, Context context) {

        String tokenId = PreferenceUtils.getTokenId(context);
        ApiServiceHolder.getAppService().sendEmailShenduReport(tokenId,enterpriseId, eMail)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onData(ResponseData response) {
                        if (callback == null || response == null) return;
                        callback.onSuccess(response.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The null checks come first here, so nothing is built or reported when
                        // either the callback or the throwable is null.
                        if (callback == null || responeThrowable == null) return;
                        NetworkError errorEntity = new NetworkError(responeThrowable.message, 2);
                        callback.onError(2, errorEntity.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
