/*
 * Two independent requests, each with its own callback: sendCode texts a code to the given mobile,
 * and setPayPassword submits the new password with that code. The page is expected to call
 * sendCode first so the user has a code to enter; nothing here enforces the order. Both replies
 * are handled on the main thread, and dispose() clears both callbacks so late replies are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.PhoneCodeBean;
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
 * 设置支付密码：给登录手机号发短信验证码，再凭验证码设置支付密码；两个结果（PhoneCodeBean）
 * 分别交给 setSendCallback 和 setPayPasswordCallback 设的回调。
 */
public class PayPasswordPresenter extends DisposableManager {

    // 收到 PhoneCodeBean
    private IDataCallBack sendCallback;
    // 收到 PhoneCodeBean
    private IDataCallBack payPasswordCallback;

    public void setSendCallback(IDataCallBack sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setPayPasswordCallback(IDataCallBack payPasswordCallback) {
        this.payPasswordCallback = payPasswordCallback;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Both callbacks are cleared after super.dispose(), so neither a late send reply nor a
        // late password reply reaches the page.
        sendCallback = null;
        payPasswordCallback = null;
    }

    /**
     * 发送短信验证码
     */
    public void sendCode(Context context, String mobile) {
        // The mobile argument is sent as given; the token from preferences identifies the account.
        ApiServiceHolder.getAppService().getPayPhoneCode(PreferenceUtils.getTokenId(context), mobile)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PhoneCodeBean>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<PhoneCodeBean> data) {
                        // No callback set means the reply is discarded, not queued.
                        if (sendCallback == null) {
                            return;
                        }
                        // 业务码不是 1（如"验证码已发送，请稍后再试"）按失败交给回调
                        if (data == null || data.getCode() == null || data.getCode() != 1) {
                            // Example: a reply with code 2 and a rate-limit message gives
                            // onError(0, that message); a null reply gives onError(0, "").
                            sendCallback.onError(0, data == null ? "" : data.getMessage());
                        } else {
                            // Only code 1 passes the PhoneCodeBean payload on.
                            sendCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (sendCallback != null) {
                            // Failures before any reply also carry code 0.
                            sendCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 设置支付密码
     */
    public void setPayPassword(Context context, String payPassword, String code, String phone) {
        // Argument order to updatePassWard is token, new password, code, phone; swapping code and
        // phone would send each in the other's slot.
        ApiServiceHolder.getAppService().updatePassWard(PreferenceUtils.getTokenId(context), payPassword, code, phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PhoneCodeBean>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<PhoneCodeBean> data) {
                        // Ignored when no callback is set or dispose() has run.
                        if (payPasswordCallback == null) {
                            return;
                        }
                        // Unlike sendCode, the business code is not read here: only a null reply
                        // becomes onError(0, ""), and any other reply, whatever its code, goes to
                        // onSuccess with its data, which may be null.
                        if (data == null) {
                            payPasswordCallback.onError(0, "");
                        } else {
                            payPasswordCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (payPasswordCallback != null) {
                            // Network or parse failure, reported with code 0.
                            payPasswordCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
