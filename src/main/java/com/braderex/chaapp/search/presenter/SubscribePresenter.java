/*
 * Handles two separate subscription requests, each reporting to its own callback. submitSubscribe2
 * posts a single params string and reports to callBack. Its success depends on the wrapper's code
 * being 1, and the message is passed on. loadProjectSubscribe fetches the current subscription
 * content and reports to subscribeCallBack. Both send the saved token, run on the io scheduler and
 * report on the main thread. Set the matching callback before calling a method, or its results are
 * dropped. dispose clears both callbacks after the base cleanup.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.SubscribeContentEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SubscribePresenter extends DisposableManager {


    /**
     * Receives only the results of loadProjectSubscribe, typed as SubscribeContentEntity.
     */
    private IDataCallBack<SubscribeContentEntity> subscribeCallBack;
    /**
     * Raw type. It receives the submit result, which is a message string on success.
     */
    private IDataCallBack callBack;

    public void setSubscribeCallBack(IDataCallBack<SubscribeContentEntity> subscribeCallBack) {
        this.subscribeCallBack = subscribeCallBack;
    }

    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * params is sent as one string. Whatever structure it holds must be built by the caller.
     */
    public void submitSubscribe2(final Context context, String params) {
        SearchApiProvider.getApiService().submitSubscribe(PreferenceUtils.getTokenId(context),params).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> beanResponseData) {
                        // A null wrapper is turned into onError(0, "") instead of being ignored,
                        // unlike most presenters here.
                        if(beanResponseData == null){
                            if (callBack != null) {
                                callBack.onError(0,"");
                            }
                        }else{
                            if (callBack != null) {
                                // For example, code 1 calls onSuccess with the server message,
                                // while code 0 or 3 calls onError(0, "") and the server message is
                                // lost.
                                if(beanResponseData.getCode()==1){
                                    callBack.onSuccess(beanResponseData.getMessage());
                                }else{
                                    callBack.onError(0,"");
                                }

                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // Transport failures keep the handler's message but are reported with
                            // code 0.
                            callBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // No subscription field is kept. Cancelling is left entirely to the base
                        // class.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }


    /**
     * Needs only the token, taken from the context. Nothing else is sent.
     */
    public void loadProjectSubscribe(final Context context) {
        SearchApiProvider.getApiService().getProjectSubscribe(PreferenceUtils.getTokenId(context)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<SubscribeContentEntity>>(context) {
                    @Override
                    public void onData(ResponseData<SubscribeContentEntity> beanResponseData) {
                        // An empty message with code 0 signals a missing wrapper, which matches
                        // what submitSubscribe2 does.
                        if(beanResponseData == null){
                            if (subscribeCallBack != null) {
                                subscribeCallBack.onError(0,"");
                            }
                        }else{
                            if (subscribeCallBack != null) {
                                // The wrapper's code is not checked here, so any non-null wrapper
                                // counts as success, even when getData() is null.
                                subscribeCallBack.onSuccess(beanResponseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (subscribeCallBack != null) {
                            // Same code 0 with the handler's message, but sent to
                            // subscribeCallBack.
                            subscribeCallBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }




    @Override
    public void dispose() {
        // Both callbacks are nulled after super.dispose(), so replies that arrive late stop at the
        // null checks.
        super.dispose();

        subscribeCallBack = null;
        callBack = null;
    }
}
