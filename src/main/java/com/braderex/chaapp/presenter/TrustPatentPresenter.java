/*
 * Fetches a page of trusted patent records and cancels a trust entry through the app service. Each
 * request runs on the IO scheduler and delivers on the Android main thread. Callers install
 * patentCallback and cancelCallback through the setters. dispose() runs the inherited cleanup and
 * clears both, so replies arriving after it reach no one. A null response is dropped silently, and
 * each failure reaches its listener as code 2 with text built from the throwable's message field.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.TrustPatent;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ApiException;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TrustPatentPresenter extends DisposableManager {
    /**
     * Raw-typed listener for getTrustPatent2; its onSuccess receives the TrustPatent payload.
     */
    private IDataCallBack patentCallback;
    /**
     * Raw-typed listener for cancelTrustPatent; its onSuccess receives the response message.
     */
    private IDataCallBack cancelCallback;

    public void setPatentCallback(IDataCallBack patentCallback) {
        this.patentCallback = patentCallback;
    }

    public void setCancelCallback(IDataCallBack cancelCallback) {
        this.cancelCallback = cancelCallback;
    }


    /**
     * Prefix for the failure log in cancelTrustPatent.
     */
    private String TAG=TrustPatentPresenter.class.getSimpleName();


    @Override
    public void dispose() {
       super.dispose();
        patentCallback=null;
        cancelCallback=null;
    }

    /**
     * 专利
     * @param id
     * @param statusType
     * @param pageNo
     * @param pageSize
     * @param context
     */

    public void getTrustPatent2(String id, String statusType, String pageNo,
                  String  pageSize, Context context){
        // The stored session token is sent first and the id argument second.
        ApiServiceHolder.getAppService().getTrustPatent(PreferenceUtils.getTokenId(context), id, statusType, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustPatent>>(context) {
                    @Override
                    public void onData(ResponseData<TrustPatent> data) {
                        // Returning here means a null response produces no callback at all.
                        if (data == null) {
                            return;
                        }
                       if(patentCallback!=null){
                           patentCallback.onSuccess(data.getData());
                       }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (patentCallback != null) {
                            // The message field, wrapped in an ApiException with code 2, supplies
                            // the forwarded text.
                            ApiException exception = new ApiException(throwable.message, 2);
                            patentCallback.onError(2, exception.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registers the subscription through the inherited addDisposable.
                        addDisposable(d);
                    }


                    @Override
                    public void onFinish() {

                    }

                });


    }

    /**
     * 取消信任（品牌，专利，软著）
     *
     * @param TrustInfoId
     * @param TrustType
     * @param context
     */

    public void cancelTrustPatent(String TrustInfoId, String TrustType, Context context) {
        // Same cancelTrustCancel endpoint and argument order as
        // TrustBrandPresenter.cancelTrustBrand: token, record id, then trust type. Success hands
        // the response message to cancelCallback.
        ApiServiceHolder.getAppService().cancelTrustCancel(PreferenceUtils.getTokenId(context), TrustInfoId, TrustType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (cancelCallback != null) {
                            cancelCallback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Logged before the listener check, so failures are recorded even when no
                        // listener is set.
                        LogUtils2.logError(TAG + "--Fail--", throwable.message);
                        if (cancelCallback != null) {
                            // Unlike the brand cancel, which reads getErrorMsg(), this reads the
                            // message field before wrapping it with code 2.
                            ApiException exception = new ApiException(throwable.message, 2);
                            cancelCallback.onError(2, exception.getMessage());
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




}
