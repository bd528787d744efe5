/*
 * Fetches the signed-in user's account info with the stored token and hands the result to an
 * IUserAccountCB. The request runs on the io scheduler, its results are observed on the main
 * thread, and its Disposable is registered with the inherited DisposableManager. dispose() cancels
 * the request and drops the callback, so a response arriving afterward reaches no one.
 */
package com.braderex.chaapp.login.presenter;

import android.content.Context;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IUserAccountCB;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter extends DisposableManager {

    private IUserAccountCB<AccountInfoEntity> accountCallback;
    private IUserAccountCB<String> tokenCallback;

    public AccountInfoPresenter(IUserAccountCB<AccountInfoEntity> callback) {
        this.accountCallback = callback;
    }


    @Override
    public void dispose() {
        super.dispose();
        // Cleared after super.dispose() so any result still in flight meets the null checks below
        // and is ignored.
        accountCallback = null;
    }

    /**
     * 获取账户信息
     *
     * @param context 上下文
     */
    public void requestAccountInfo(final Context context) {



        // The token is read from PreferenceUtils when this is called, so the request carries
        // whatever token is stored at that moment.
        LoginServiceHolder.getService().userAccount(PreferenceUtils.getTokenId(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<AccountInfoEntity>>(context) {

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registering the subscription is what lets dispose() cancel the request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<AccountInfoEntity> data) {

                        // A null response ends here without calling either getOkData or getNoData,
                        // so the caller hears nothing.
                        if (data == null) {
                            return;
                        }

                        if(accountCallback != null) {
                            accountCallback.getOkData(data.getData());
                        }
                    }

                    /**
                     * 处理异常
                     *
                     * @param error 异常对象
                     */
                    @Override public void onFailure(ExceptionHandle.ResponeThrowable error) {
                        if(accountCallback != null) {
                            // Only the error's message reaches the caller.
                            accountCallback.getNoData(error.message);
                        }
                    }

                    @Override public void onFinish() {

                    }
                });
    }

}
