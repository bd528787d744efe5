/*
 * Requests one page of partner data for an enterprise from the app service and forwards the
 * ParterBean payload to partnerCallBack. The call sends the stored session token, runs on the io
 * scheduler and reports on the main thread. Its subscription is both kept in a field and
 * registered with DisposableManager, so dispose() can cancel it either way.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.mine.ParterBean;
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
 * 合伙人更多企业
 *
 */

public class PartnerInfoPresenter extends DisposableManager {

    /**
     * Receives the ParterBean payload or an error; it must be set before getPartnerInfo2 if the
     * result is wanted.
     */
    private IDataCallBack partnerCallBack;
    /**
     * The subscription of the most recent getPartnerInfo2 call; each new call replaces it.
     */
    private Disposable disposable;

    public void setPartnerCallBack(IDataCallBack partnerCallBack) {
        this.partnerCallBack = partnerCallBack;
    }

    /**
     * Cancels the tracked subscriptions, drops the callback so late results are ignored, and
     * disposes the stored subscription.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (partnerCallBack != null) {
            partnerCallBack = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * The argument order here differs from getServiceCall: the context comes before pageNo and
     * pageSize.
     */
    public void getPartnerInfo2(String enterpriseId, Context context, String pageNo, String pageSize) {

        ApiServiceHolder.getAppService().getPartnerInfo(PreferenceUtils.getTokenId(context), enterpriseId, pageNo, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ParterBean>>(context) {
                               @Override
                               public void onData(ResponseData<ParterBean> parterBeanResponseData) {
                                   // A null envelope ends the handler quietly, without reporting
                                   // success or error.
                                   if (parterBeanResponseData == null) {
                                       return;
                                   }

                                   if (partnerCallBack != null) {
                                       partnerCallBack.onSuccess(parterBeanResponseData.getData());
                                   }

                               }

                               @Override
                               public void onFailure(ExceptionHandle.ResponeThrowable e) {
                                   // Failures are always reported with code 0, whatever code the
                                   // throwable carries.
                                   if (partnerCallBack != null) {
                                       partnerCallBack.onError(0, e.getErrorMsg());
                                   }
                               }

                               @Override
                               public void bindDisposable(Disposable disposable) {
                                   // The subscription is stored first and then registered, so both
                                   // dispose paths can reach it.
                                   PartnerInfoPresenter.this.disposable=disposable;
                                   addDisposable(PartnerInfoPresenter.this.disposable);

                               }

                               @Override
                               public void onFinish() {

                               }
                           }

                );



    }
}
