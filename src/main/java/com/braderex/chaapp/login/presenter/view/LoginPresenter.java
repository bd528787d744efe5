/*
 * Runs two login-screen requests over RxJava, each on the io scheduler with results observed on
 * the main thread: login3 sends credentials, and loadNewAccount fetches the new account list for
 * the stored token. Each request has its own callback set through a setter, and a null callback
 * simply means that result is dropped. dispose() cancels registered subscriptions and clears both
 * callbacks.
 */
package com.braderex.chaapp.login.presenter.view;

import android.content.Context;

import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class LoginPresenter extends DisposableManager {
    private IDataCallBack<List<String>> accountCallback;
    private IDataCallBack<ResponseData<String>> loginCallback;
    public void setLoginCallback(IDataCallBack<ResponseData<String>> loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setAccountCallback(IDataCallBack<List<String>> accountCallback) {
        this.accountCallback = accountCallback;
    }
    public void login3(String phoneNo, String password, String uniqueKey, String requestTime, final Context context) {

        // The third argument of login is always sent as an empty string; the other values pass
        // through as given.
        LoginServiceHolder.getService().login(phoneNo, password,"",uniqueKey,requestTime)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {

                    @Override public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override public void onData(ResponseData<String> data) {
                        // A null response is ignored, and loginCallback receives nothing.
                        if (data == null) {
                            return;
                        }

                        if(loginCallback != null) {
                            // The whole ResponseData is handed on, not just its data, so the
                            // caller reads status and payload itself.
                            loginCallback.onSuccess(data);
                        }
                    }

                    /**
                     * 处理异常
                     *
                     * @param error 异常对象
                     */
                    @Override public void onFailure(ExceptionHandle.ResponeThrowable error) {
                        if(loginCallback != null) {
                            // Failures always report code 0, so the caller can tell errors apart
                            // only by the message.
                            loginCallback.onError(0, error.getErrorMsg());
                        }
                    }

                    @Override public void onFinish() {

                    }
                });
    }

    public void loadNewAccount(Context context){
        // The token is read from PreferenceUtils when the request starts.
        LoginServiceHolder.getService().getUserNewAccount(PreferenceUtils.getTokenId(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {

                    // The Disposable is not added here, so dispose() does not cancel this request;
                    // clearing accountCallback is what keeps a late result from being delivered.
                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }

                    @Override
                    public void onData(ResponseData<List<String>> data) {

                        if (data == null) {
                            return;
                        }

                        if(accountCallback != null) {
                            // Unlike login3, only the payload list is passed on.
                            accountCallback.onSuccess(data.getData());
                        }
                    }

                    /**
                     * 处理异常
                     *
                     * @param error 异常对象
                     */
                    @Override public void onFailure(ExceptionHandle.ResponeThrowable error) {
                        if(accountCallback != null) {
                            accountCallback.onError(0,error.getErrorMsg());
                        }
                    }

                    @Override public void onFinish() {

                    }
                });
    }


    @Override public void dispose() {
        super.dispose();

        // Cleared after the subscriptions are disposed, so in-flight observers see null and skip
        // their callbacks.
        loginCallback = null;
        accountCallback = null;
    }
}
