/*
 * Sends a serialized card to the server to create or update it and reports the outcome to one
 * callback. The call reads the token from preferences, runs on the IO scheduler and returns on the
 * main thread. A reply counts as success only when its code is exactly 1; any other code, null
 * included, is reported as an error carrying the server message.
 */
package com.braderex.chaapp.ui.activity.card.api;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 创建商务名片请求
 */
public class CreateCardRequest extends DisposableManager {
    /**
     * The only receiver of results; it is cleared by dispose.
     */
    private IDataCallBack<CardBaoBean> callback;

    public IDataCallBack<CardBaoBean> getCallback() {
        return callback;
    }

    public void setCallback(IDataCallBack<CardBaoBean> callback) {
        this.callback = callback;
    }

    /*
    保存/更新名片信息
     */
    public void createCard(Context context, String cardInfo){
        // cardInfo is sent unchanged, so the caller must already have serialized the whole card
        // into this string.
        SearchApiProvider.getApiService().createCardInfo(PreferenceUtils.getTokenId(context),cardInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CardBaoBean>>(context) {
                    @Override
                    public void onData(ResponseData<CardBaoBean> result) {
                        if (result == null) {
                            return;
                        }
                        // A code other than 1 (请正确填写手机号…) is a refusal.
                        if (callback != null && (result.getCode() == null || result.getCode() != 1)) {
                            // The null check avoids unboxing a null code. For example, code null
                            // goes to onError(0, message), code 1 goes to onSuccess and code 0
                            // goes to onError.
                            callback.onError(0, result.getMessage());
                        } else if (callback != null) {
                            callback.onSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (callback != null) {
                            // Transport or parsing failures are always reported with code 0 and
                            // may carry a null message.
                            callback.onError(0,e.getErrorMsg());
                        }
                    }



                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registered so dispose can cancel an unfinished create request.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    @Override
    public void dispose() {
        // Cancels the request first, then nulls the callback so the null checks in onData and
        // onFailure skip delivery.
        super.dispose();
        callback = null;
    }
}
