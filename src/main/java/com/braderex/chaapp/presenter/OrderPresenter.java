/*
 * Sends one request and routes its outcome to one stored callback: the page calls
 * setOrderNumCallback, then requestOrderNum, and the reply is handled on the main thread.
 * Whichever callback is set when the reply arrives receives it, and dispose() clears the field so
 * replies that come later are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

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
 * 续费订单号：向服务器申请一个新的续费订单号，结果（订单号字符串）交给 setOrderNumCallback 设的回调。
 */
public class OrderPresenter extends DisposableManager {

    // 收到订单号 String
    private IDataCallBack orderNumCallback;

    public void setOrderNumCallback(IDataCallBack orderNumCallback) {
        this.orderNumCallback = orderNumCallback;
    }

    /**
     * super.dispose() runs first, then the callback is cleared; a reply that still reaches onData
     * or onFailure afterwards sees null and is ignored.
     */
    @Override
    public void dispose() {
        super.dispose();
        orderNumCallback = null;
    }

    /**
     * 申请续费订单号
     */
    public void requestOrderNum(Context context) {
        // The token read from preferences for this context goes with the request; work runs on the
        // io scheduler and the observer methods on the main thread, so callbacks may touch views.
        ApiServiceHolder.getAppService().getAliPayOrderNo(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Passes the subscription's Disposable to the inherited addDisposable, as
                        // every request in these presenters does.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<String> data) {
                        // With no callback set, the reply is simply discarded.
                        if (orderNumCallback == null) {
                            return;
                        }
                        // 业务码不是 1（如"专利不存在"）按失败交给回调
                        if (data == null || data.getCode() == null || data.getCode() != 1) {
                            // A null response gives onError(0, ""); a response with code null or,
                            // say, 0 gives onError(0, its message). Only code 1 delivers
                            // getData(), the order number string.
                            orderNumCallback.onError(0, data == null ? "" : data.getMessage());
                        } else {
                            orderNumCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (orderNumCallback != null) {
                            // Transport or parse failures also report code 0, so the callback
                            // cannot tell them from business failures by code alone.
                            orderNumCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
