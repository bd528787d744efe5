/*
 * Submits an industrial-upgrading application form and reports the server's verdict to one
 * IDataCallBack as a string. commitIndustrialUpgrading sends the stored token with the project id,
 * type, contact details, status, free text and file URLs, subscribing on the io scheduler and
 * observing on the main thread. Unlike the list presenters, a delivered response is checked for a
 * business code, so a request that succeeds at the transport level can still end in onError. The
 * subscription goes to the inherited manager, and dispose clears the callback after the inherited
 * cleanup has run.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * desc: 工信升级申请
 */

public class IndustrialUpgradingPresenter extends DisposableManager{
   private static final String TAG="IndustrialUpgradingPresenter";
    /**
     * The server's message field reaches the callback on both paths: as the success text when the
     * code is 1, and as the error text otherwise.
     */
    private IDataCallBack<String> callback;

    public IDataCallBack<String> getCallback() {
        return callback;
    }

    public void setCallback(IDataCallBack<String> callback) {
        this.callback = callback;
    }

    public void commitIndustrialUpgrading(String projectId, int type, String ownerName, String phone, String email,
                                          int status, String freeformContent, String fileUrls, Context context) {
        SearchApiProvider.getApiService().commitIndustrialUpgradingInfo(PreferenceUtils.getTokenId(context),projectId,type,
                ownerName,phone,email,status,freeformContent,fileUrls)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> response) {
                        if (response == null) return;
                        if (callback != null) {
                            // Code 1 is the only value accepted, and a missing code counts as
                            // failure. For example, code 0 with message m gives onError(0, m),
                            // while code 1 with message m gives onSuccess(m).
                            if (response.getCode() == null || response.getCode() != 1) {
                                callback.onError(0, response.getMessage());
                            } else {
                                callback.onSuccess(response.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                        if (callback != null) {
                            // Transport and handler failures also report code 0, the same as a
                            // rejected business code, so the listener cannot separate the two by
                            // code.
                            callback.onError(0,response.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }
}
