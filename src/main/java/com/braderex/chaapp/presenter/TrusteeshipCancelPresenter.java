/*
 * Cancels trusteeship for one company: the constructor stores the callback, cancelTrusteeship
 * sends the token and company id, and the reply is handled on the main thread. dispose() clears
 * the callback so a reply arriving later is dropped.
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
 * 取消托管：取消该企业名下全部知识产权的托管，成功时把服务器消息交给构造时给的回调。
 */
public class TrusteeshipCancelPresenter extends DisposableManager {

    // 收到服务器消息 String
    private IDataCallBack callback;

    /**
     * Only the constructor sets the callback; there is no setter to swap it later.
     */
    public TrusteeshipCancelPresenter(IDataCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Cleared after super.dispose(), so a queued reply finds null.
        callback = null;
    }

    public void cancelTrusteeship(String companyId, Context context) {
        // The company id goes to cancelTrustByOrgCode in the organisation-code slot as given.
        ApiServiceHolder.getAppService().cancelTrustByOrgCode(PreferenceUtils.getTokenId(context), companyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData data) {
                        if (callback == null) {
                            return;
                        }
                        // The business code is not read: a null reply gives onError(0, ""), and
                        // any other reply, whatever its code, passes its message to onSuccess.
                        if (data == null) {
                            callback.onError(0, "");
                        } else {
                            callback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callback != null) {
                            // Network or parse failures report code 0.
                            callback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
