/*
 * Loads one page of court announcements for a company through ApiServiceHolder's app service and
 * passes the untyped data object to a single raw callback. Each subscription's Disposable is added
 * to the inherited tracker and also kept in a field. dispose cancels through the tracker, clears
 * the callback and then disposes the kept subscription directly. Errors reach the callback with
 * code 0 and the server's message.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CourtAnnouncementPresenter extends DisposableManager {
    private IDataCallBack callBack;
    /**
     * Holds only the most recent subscription; a newer load replaces it here, while the earlier
     * one stays in the inherited tracker.
     */
    private Disposable disposable;

    @Override
    public void dispose() {
        super.dispose();
        if (this.callBack != null) {
            this.callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The argument order here is companyId, context, pageNo, pageSize, which differs from the
     * other presenters, where Context comes last.
     */
    public void loadCourtAnnouncements(String companyId, Context context, String pageNo, String pageSize) {
        ApiServiceHolder.getAppService()
                .findCourtAnnouncement(PreferenceUtils.getTokenId(context),
                        companyId,
                        pageNo,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<Object>>(context) {
                    @Override
                    public void onData(ResponseData<Object> responseData) {
                        // A null response is ignored, with no callback.
                        if (responseData == null) return;
                        if (callBack != null) {
                            callBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (callBack != null) {
                            // The server's code is discarded and 0 is sent; only the message text
                            // is kept.
                            callBack.onError(0, responeThrowable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Kept in the field and also tracked, so dispose cancels it by both
                        // routes.
                        disposable = d;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
