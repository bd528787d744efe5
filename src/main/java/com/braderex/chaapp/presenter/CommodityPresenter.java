/*
 * Loads a mall commodity's details and a ZuHe detail from the app service and hands each payload
 * to its own callback. The callbacks are raw IDataCallBack types, so payloads arrive untyped and
 * listeners cast them to CommodityDetailBean or ZuHeDetailBean. The commodity request sends the
 * stored token; the ZuHe request sends only the id. Both run on the IO scheduler, report on the
 * main thread and pass their subscriptions to addDisposable; dispose() then clears both callbacks.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CommodityDetailBean;
import com.braderex.chaapp.bean.ZuHeDetailBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 商城Presenter层
 *
 */

public class CommodityPresenter extends DisposableManager {

    private IDataCallBack detailCallback;

    public void setZuHeCallback(IDataCallBack zuHeCallback) {
        this.zuHeCallback = zuHeCallback;
    }

    private IDataCallBack zuHeCallback;
    /**
     * Holds the Disposable of the most recent loadCommodityDetail subscription; loadZuHeDetail
     * does not set it.
     */
    private Disposable disposable;

    public void setDetailCallback(IDataCallBack detailCallback) {
        this.detailCallback = detailCallback;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (detailCallback != null) {
            detailCallback = null;
        }
        if (zuHeCallback != null) {
            zuHeCallback = null;
        }
    }

    /**
     * Fetches details for commodity id. Note that the argument order is id then context, the
     * reverse of loadZuHeDetail.
     */
    public void loadCommodityDetail(Long id, Context context) {
        ApiServiceHolder.getAppService().getCommodityDetail(PreferenceUtils.getTokenId(context), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CommodityDetailBean>>(context) {
                    @Override
                    public void onData(ResponseData<CommodityDetailBean> data) {
                        // A null response returns quietly, and no onError is sent, so the listener
                        // hears nothing for that request.
                        if (data == null) {
                            return;
                        }

                        if (detailCallback != null) {
                            detailCallback.onSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Failures forward the throwable's message with code 0.
                        if (detailCallback != null) {
                            detailCallback.onError(0, responeThrowable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Keeps its own reference to the subscription as well as passing it to
                        // addDisposable.
                        disposable = d;
                        addDisposable(d);
                    }

                });
    }

    /**
     * Fetches the ZuHe detail for id without a token; the context is only used to build the
     * BaseObserver.
     */
    public void loadZuHeDetail(Context context,Long id){
        ApiServiceHolder.getAppService().getBrandCloudZuHe(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ZuHeDetailBean>>(context) {
                    @Override
                    public void onData(ResponseData<ZuHeDetailBean> data) {
                        // As in loadCommodityDetail, a null response ends the call with no
                        // callback.
                        if (data == null) {
                            return;
                        }
                        zuHeCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (zuHeCallback != null) {
                            zuHeCallback.onError(0, responeThrowable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
