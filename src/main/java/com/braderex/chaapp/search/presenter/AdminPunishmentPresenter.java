/*
 * Fetches one page of administrative-punishment records for an enterprise and passes the payload
 * to the IDataCallBack given to the constructor. loadAdminPunishment sends the saved token, the
 * enterprise id and the paging strings. The request runs on the RxJava io scheduler, and results
 * arrive on the Android main thread. dispose clears the callback, so later results are dropped,
 * and it disposes the last recorded subscription.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.AdminStrativeBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AdminPunishmentPresenter extends DisposableManager {
    /**
     * Holds only the most recent subscription. A second loadAdminPunishment overwrites it, so
     * earlier requests are reached only through what addDisposable received.
     */
    private Disposable disposable;
    private IDataCallBack callBack;

    public AdminPunishmentPresenter(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void dispose() {
        // Base cleanup runs first. The callback is then nulled, so an onData or onFailure that
        // arrives later finds null and does nothing.
        super.dispose();
        if (callBack != null) {
            callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadAdminPunishment(String enterpriseId, String page, String pageSize, Context context) {
        ApiServiceHolder.getAppService().findAdministrativePunishment(PreferenceUtils.getTokenId(context),enterpriseId, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<AdminStrativeBean>>(context) {
                    @Override
                    public void onData(ResponseData<AdminStrativeBean> beanResponseData) {

                        // A null wrapper is dropped silently: neither onSuccess nor onError fires,
                        // so the caller gets no answer for this page.
                        if (beanResponseData == null) return;

                        if (callBack != null) {
                            callBack.onSuccess(beanResponseData.getData());
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // The code is always reported as 0, not throwable.code, so callers can
                            // tell failures apart only by the message.
                            callBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Stored so dispose can cancel it directly, and also handed to the
                        // inherited addDisposable.
                        AdminPunishmentPresenter.this.disposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
