/*
 * Fetches a page of trusted brand trademark records and cancels a trust entry. Each runs as an
 * RxJava call on the IO scheduler and reports on the Android main thread. Both requests send the
 * stored session token first. Brand results go to brandCallback and cancellation results go to
 * cancelCallback, which callers set before starting a request. Null responses are ignored without
 * notifying anyone, and failures reach the listener as error code 2 with text taken from the
 * throwable's getErrorMsg().
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.TrustLogo;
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

public class TrustBrandPresenter extends DisposableManager {
    /**
     * Raw-typed listener for getTrustBrand2; its onSuccess receives the TrustLogo payload.
     */
    private IDataCallBack brandCallback;
    /**
     * Raw-typed listener for cancelTrustBrand; its onSuccess receives the response message, not a
     * payload.
     */
    private IDataCallBack cancelCallback;
    /**
     * Prefix for the failure log written by cancelTrustBrand.
     */
    private String TAG = TrustBrandPresenter.class.getSimpleName();

    public void setBrandCallback(IDataCallBack brandCallback) {
        this.brandCallback = brandCallback;
    }

    public void setCancelCallback(IDataCallBack cancelCallback) {
        this.cancelCallback = cancelCallback;
    }

    /**
     * Runs the inherited cleanup, then clears brandCallback so brand responses arriving later find
     * no listener.
     */
    @Override
    public void dispose() {
        super.dispose();
        brandCallback = null;

    }

    /**
     * 品牌商标
     *
     * @param id
     * @param statusType
     * @param pageNo
     * @param pageSize
     * @param context
     */

    public void getTrustBrand2(String id, String statusType, String pageNo,
                               String pageSize, Context context
    ) {
        // The stored session token is sent first and the id argument second, so both travel
        // with the request.
        ApiServiceHolder.getAppService().getTrustBrand(PreferenceUtils.getTokenId(context), id, statusType, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustLogo>>(context) {
                    @Override
                    public void onData(ResponseData<TrustLogo> data) {
                        // A null response returns early, so the listener gets neither success nor
                        // error for it.
                        if (data == null) {
                            return;
                        }
                        if (brandCallback != null) {
                            brandCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (brandCallback != null) {
                            ApiException exception = new ApiException(throwable.getErrorMsg(), 2);
                            brandCallback.onError(2, exception.getMessage());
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

    /**
     * 取消信任（品牌，专利，软著）
     *
     * @param TrustInfoId
     * @param trustType
     * @param context
     */

    public void cancelTrustBrand(String TrustInfoId, String trustType, Context context) {
        // Sends token, trust record id and trust type to cancelTrustCancel, the same endpoint that
        // TrustPatentPresenter.cancelTrustPatent calls.
        ApiServiceHolder.getAppService().cancelTrustCancel(PreferenceUtils.getTokenId(context), TrustInfoId, trustType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (cancelCallback != null) {
                            // Success passes the response message, since this call's ResponseData
                            // is raw and carries no typed payload.
                            cancelCallback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Logs the raw message field under the TAG prefix before the listener
                        // check, so the log line appears even when no listener is set.
                        LogUtils2.logError(TAG + "--Fail--", throwable.message);
                        if (cancelCallback != null) {
                            ApiException exception = new ApiException(throwable.getErrorMsg(), 2);
                            cancelCallback.onError(2, exception.getMessage());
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


}
