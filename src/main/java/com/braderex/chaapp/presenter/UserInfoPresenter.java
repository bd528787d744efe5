/*
 * Sends user profile changes to the app service: email and nickname together, the nickname alone,
 * or company, industry and job. All three requests carry the stored token and report to one String
 * callback given in the constructor, which receives the server's message on success. Requests run
 * on the IO scheduler and report on the main thread; dispose() calls the inherited dispose and
 * drops the callback. updateIndustry2 forwards to updateIndustry with the same arguments.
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

/**
 * 用户信息处理类
 *
 */
public class UserInfoPresenter extends DisposableManager {

    /**
     * One listener is shared by every request, so if two requests overlap, both report here and
     * the listener cannot tell which one answered.
     */
    private IDataCallBack<String> callback;

    public UserInfoPresenter(IDataCallBack<String> callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }


    /**
     * 用户信息修改
     */
    public void updateUserInfo(String email, String nickName, Context context) {
        // Email and nickname are sent together in one request.
        ApiServiceHolder.getAppService().changeUserInfo(PreferenceUtils.getTokenId(context), email, nickName)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {
                        // A null response reports an error and returns before data.getMessage()
                        // below is reached.
                        if (data == null && callback != null) {
                            callback.onError(0, "");
                            return;
                        }

                        if (callback != null){
                            callback.onSuccess(data.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callback != null) {
                            // Failures forward the throwable's message with code 0.
                            callback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }

    /**
     * 修改用户昵称
     */
    public void changeNickname(String nickname, Context context) {
        ApiServiceHolder.getAppService().changeNickName(PreferenceUtils.getTokenId(context), nickname)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {
                        // Mirrors updateUserInfo: a null response becomes onError(0, "") and the
                        // method returns early.
                        if (data == null && callback != null) {
                            callback.onError(0, "");
                            return;
                        }

                        if (callback != null) {
                            callback.onSuccess(data.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callback != null) {
                            // Failures are reported as in updateUserInfo: code 0 with the
                            // throwable's message.
                            callback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }

    /**
     * Updates the user's company, industry and job. Unlike the other two updates, this one also
     * checks the server's result code.
     */
    public void updateIndustry(String userInfoCompany, String industry,String job,Context context){
        ApiServiceHolder.getAppService().updateIndustry(PreferenceUtils.getTokenId(context), userInfoCompany, industry,job)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {
                        // A null response is reported as onError(0, "") and stops before getCode()
                        // is read.
                        if (data == null) {
                            if (callback != null) {
                                callback.onError(0, "");
                            }
                            return;
                        }

                        // Any code other than 1 counts as a failure. For example, code 0 with
                        // message m reaches the listener as onError(0, m), and only code 1 leads
                        // to onSuccess.
                        if (data.getCode()!=1) {
                            callback.onError(0, data.getMessage());
                            return;
                        }

                        if (callback != null) {
                            callback.onSuccess(data.getMessage());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callback != null) {
                            callback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }

    /**
     * 修改公司、行业、职位，同 updateIndustry（参数依次为公司、行业、职位）
     */
    public void updateIndustry2(String company, String industry, String job, Context context) {
        // Pure delegation that adds no checks of its own.
        updateIndustry(company, industry, job, context);
    }
}
