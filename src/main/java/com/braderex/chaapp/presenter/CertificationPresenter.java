/*
 * Sends enterprise certification submissions and loads certified companies and their details,
 * reporting each result to a callback the view sets beforehand. Every request reads the token from
 * PreferenceUtils at call time, runs the network call on the io scheduler, and delivers on the
 * Android main thread. Callbacks are looked up when the response arrives, not when the request
 * starts. A callback set or replaced mid-flight therefore receives the result, and once dispose()
 * has nulled it the result is dropped. Both submit methods send the same renZheng request and
 * differ only in which callback they report to.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CompanyBean;
import com.braderex.chaapp.bean.CompanyDetailsBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class CertificationPresenter extends DisposableManager {

    private IDataCallBack<String> submitCallback;

    /**
     * Separate from submitCallback, so a result of submitSecondCertification never reaches the
     * listener of submitCertification, and the other way round.
     */
    private IDataCallBack<String> secondSubmitCallback;

    private IDataCallBack<CompanyBean> companyListCallback;

    private IDataCallBack<CompanyDetailsBean> companyDetailCallback;

    public void setSubmitCallback(IDataCallBack<String> submitCallback) {
        this.submitCallback = submitCallback;
    }

    public void setSecondSubmitCallback(IDataCallBack<String> secondSubmitCallback) {
        this.secondSubmitCallback = secondSubmitCallback;
    }

    public void setCompanyListCallback(IDataCallBack<CompanyBean> companyListCallback) {
        this.companyListCallback = companyListCallback;
    }

    public void setCompanyDetailCallback(IDataCallBack<CompanyDetailsBean> companyDetailCallback) {
        this.companyDetailCallback = companyDetailCallback;
    }

    /**
     * Nulling the callbacks is what stops late responses reaching the view here, because no
     * subscription in this class is handed to addDisposable. The null checks in each onData and
     * onFailure then turn delivery into a no-op.
     */
    @Override
    public void dispose() {
        if (submitCallback != null) {
            submitCallback = null;
        }

        if (companyListCallback != null) {
            companyListCallback = null;
        }

        if (companyDetailCallback != null) {
            companyDetailCallback = null;
        }
        super.dispose();
    }

    /**
     * isForUpdate is a boxed Boolean and is forwarded to renZheng exactly as given, null included.
     */
    public void submitCertification(Context context, String enterpriseId, String enterpriseName, String idCardUrl, String businessLicenseUrl, Boolean isForUpdate) {
        // subscribeOn moves the request onto an io thread, and observeOn brings onData and
        // onFailure back to the main thread, so the callback can update views directly.
        ApiServiceHolder.getAppService().renZheng(PreferenceUtils.getTokenId(context), enterpriseId, enterpriseName, idCardUrl, businessLicenseUrl, isForUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context){

                    @Override
                    public void onData(ResponseData<String> data) {
                        if (submitCallback != null) {
                            // The response wrapper is used without a null check, so a null
                            // response would throw. A code other than 1 (已提交过认证, 未找到该企业…)
                            // is a refusal.
                            if (data.getCode() == null || data.getCode() != 1) {
                                // The server's own code is not forwarded. A response with code 2,
                                // or with no code at all, becomes onError(0, message), the same 0
                                // used for request failures below.
                                submitCallback.onError(0, data.getMessage());
                                return;
                            }
                            // On success the callback gets the server message, not a data payload.
                            submitCallback.onSuccess(data.getMessage());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (submitCallback != null) {
                            // Request failures report the message taken from the ResponeThrowable.
                            // Code 0 matches the refusal path above, so the callback cannot tell a
                            // refusal from a failure by code alone.
                            submitCallback.onError(0, e.getErrorMsg());

                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    public void submitSecondCertification(Context context, String enterpriseId, String enterpriseName, String idCardUrl, String businessLicenseUrl, Boolean isForUpdate) {
        ApiServiceHolder.getAppService().renZheng(PreferenceUtils.getTokenId(context), enterpriseId, enterpriseName, idCardUrl, businessLicenseUrl, isForUpdate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context){

                    @Override
                    public void onData(ResponseData<String> data) {
                        if (secondSubmitCallback != null) {
                            // Same rule as submitCertification: only code 1 counts as success, and
                            // a null or any other code reports onError(0, message).
                            if (data.getCode() == null || data.getCode() != 1) {
                                secondSubmitCallback.onError(0, data.getMessage());
                                return;
                            }
                            secondSubmitCallback.onSuccess(data.getMessage());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (secondSubmitCallback != null) {
                            secondSubmitCallback.onError(0, e.getErrorMsg());

                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * onSuccess gets data.getData() for any response that reaches onData. The response code is
     * never checked, so a rejected request still arrives as success with whatever payload came
     * back.
     */
    public void loadCompanyList(Context context) {
        ApiServiceHolder.getAppService().getRenZhengListData(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyBean>>(context){

                    @Override
                    public void onData(ResponseData<CompanyBean> data) {
                        if (companyListCallback != null) {
                            companyListCallback.onSuccess(data.getData());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (companyListCallback != null) {
                            companyListCallback.onError(0, e.getErrorMsg());

                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }

    /**
     * Details are fetched per enterpriseId. As with the list, the code is not inspected and the
     * payload goes straight to companyDetailCallback.
     */
    public void loadCompanyInfo(Context context, String enterpriseId) {
        ApiServiceHolder.getAppService().getRenZhengInFo(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyDetailsBean>>(context){

                    @Override
                    public void onData(ResponseData<CompanyDetailsBean> data) {
                        if (companyDetailCallback != null) {
                            companyDetailCallback.onSuccess(data.getData());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (companyDetailCallback != null) {
                            companyDetailCallback.onError(0, e.getErrorMsg());

                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {

                    }
                });
    }
}
