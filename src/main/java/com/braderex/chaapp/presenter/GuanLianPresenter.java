/*
 * Loads two lists and reports each through its own IDataCallBack: GuanLianOrderBean rows for one
 * number, and GuanLianHTBean rows for a detail number and an order number. Requests run on the IO
 * scheduler, report on the main thread and register their subscriptions through addDisposable. A
 * caller sets a callback with its setter before starting the matching load. dispose() clears both
 * callbacks, and because every delivery is null-checked, a result that arrives afterwards reaches
 * neither. Every failure reaches onError with the fixed code 1001 and the exception message passed
 * through TextFormatUtils.trimOrEmpty.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.GuanLianHTBean;
import com.braderex.chaapp.bean.GuanLianOrderBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class GuanLianPresenter extends DisposableManager {
    /**
     * Target of loadGuanLianOrders only. While it is null, both results and failures of that load
     * are dropped.
     */
    private IDataCallBack<List<GuanLianOrderBean>> guanLianOrderCallback;

    /**
     * Target of loadGuanLianContracts only; it is kept apart from the order callback so that the
     * two loads can run without overwriting each other's receiver.
     */
    private IDataCallBack<List<GuanLianHTBean>> guanLianContractCallback;

    public void setGuanLianOrderCallback(IDataCallBack<List<GuanLianOrderBean>> guanLianOrderCallback) {
        this.guanLianOrderCallback = guanLianOrderCallback;
    }

    public void setGuanLianContractCallback(IDataCallBack<List<GuanLianHTBean>> guanLianContractCallback) {
        this.guanLianContractCallback = guanLianContractCallback;
    }

    @Override
    public void dispose() {

        // DisposableManager's dispose runs before the callbacks are cleared. After this point the
        // null checks in the observers make any late delivery a no-op.
        super.dispose();

        guanLianOrderCallback = null;
        guanLianContractCallback = null;
    }

    public void loadGuanLianOrders(Context context, String num){

        // Here the number goes first and the token last, which is the reverse of the token-first
        // calls in the other presenters.
        ApiServiceHolder.getAppService().getGuanLianOrder(num,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<GuanLianOrderBean>>>(context) {
                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onData(ResponseData<List<GuanLianOrderBean>> guanLianOrderBean) {
                        if (guanLianOrderCallback != null) {
                            // getData() is passed on without checks, so any null or empty list
                            // reaches the callback unchanged.
                            guanLianOrderCallback.onSuccess(guanLianOrderBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (guanLianOrderCallback != null) {
                            // The code is always 1001 here whatever responeThrowable.code holds;
                            // only the message varies between failures.
                            guanLianOrderCallback.onError(1001, TextFormatUtils.trimOrEmpty(responeThrowable.message));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * orderNum is passed through with detailNum and is not validated here.
     */
    public void loadGuanLianContracts(Context context, String detailNum,String orderNum){
        // Same flow as loadGuanLianOrders, but the result goes to guanLianContractCallback. The
        // argument order is detailNum, orderNum and then the token.
        ApiServiceHolder.getAppService().getGuanLianHTByNum(detailNum, orderNum,PreferenceUtils.getTokenId(context))
        .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<GuanLianHTBean>>>(context) {
                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onData(ResponseData<List<GuanLianHTBean>> guanLianHTBean) {
                        if (guanLianContractCallback != null) {
                            guanLianContractCallback.onSuccess(guanLianHTBean.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (guanLianContractCallback != null) {
                            guanLianContractCallback.onError(1001, TextFormatUtils.trimOrEmpty(responeThrowable.message));
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
