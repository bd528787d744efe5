/*
 * Loads four kinds of company detail for one enterprise (core people, business registration,
 * holdings and change records) from the app service, and hands each result to its own callback.
 * Each load method reads the login token through PreferenceUtils and runs the request on the
 * RxJava io scheduler. Results arrive on the Android main thread, where an anonymous BaseObserver
 * forwards the data or an error to the matching callback field. The callback fields are read only
 * when a response arrives, so a callback set after the load call still gets the result. dispose()
 * runs the DisposableManager teardown, to which every subscription here is registered through
 * addDisposable, and then nulls all four callbacks.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.ChangeRecordEntity;
import com.braderex.chaapp.bean.CompanyBusinessEntity;
import com.braderex.chaapp.bean.CorePersonEntity;
import com.braderex.chaapp.bean.InvestmentEntity;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ApiException;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyInfoPresenter extends DisposableManager {

    private String tag = CompanyInfoPresenter.class.getSimpleName();

    // 核心人员
    private IDataCallBack<CorePersonEntity> corePersonCallback;

    // 工商信息
    private IDataCallBack<CompanyBusinessEntity> companyBusinessCallback;

    // 控股公司
    private IDataCallBack<InvestmentEntity> investmentCallback;

    // 变更信息
    private IDataCallBack<List<ChangeRecordEntity>> changeRecordCallback;

    /**
     * Replaces any earlier receiver. If this is left null or set to null, core-person results and
     * errors are dropped without notice, because both handlers check the field at delivery time.
     */
    public void setCorePersonCallback(IDataCallBack<CorePersonEntity> corePersonCallback) {
        this.corePersonCallback = corePersonCallback;
    }

    public void setCompanyBusinessCallback(IDataCallBack<CompanyBusinessEntity> companyBusinessCallback) {
        this.companyBusinessCallback = companyBusinessCallback;
    }

    public void setInvestmentCallback(IDataCallBack<InvestmentEntity> investmentCallback) {
        this.investmentCallback = investmentCallback;
    }

    public void setChangeRecordCallback(IDataCallBack<List<ChangeRecordEntity>> changeRecordCallback) {
        this.changeRecordCallback = changeRecordCallback;
    }

    /**
     * The base teardown runs first. The callbacks are then nulled, so a response already queued
     * for the main thread finds null and is ignored rather than reaching the former receiver.
     */
    @Override
    public void dispose() {
        super.dispose();
        corePersonCallback = null;
        companyBusinessCallback = null;
        investmentCallback = null;
        changeRecordCallback = null;
    }

    /**
     * 核心人员
     *
     * **/
    public void loadCorePersons(String enterpriseId, String page, String rows, Context context) {
        // page and rows are passed to getCorePersons as strings, unchecked, after the token for
        // this context. subscribeOn(io) keeps the network call off the main thread, and observeOn
        // brings onData and onFailure back onto it.
        ApiServiceHolder.getAppService()
                .getCorePersons(PreferenceUtils.getTokenId(context), enterpriseId, page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CorePersonEntity>>(context) {
                    @Override
                    public void onData(ResponseData<CorePersonEntity> responseData) {
                        // A null wrapper ends here with neither onSuccess nor onError, so the
                        // receiver hears nothing. A non-null wrapper whose data is null is still
                        // passed to onSuccess as null.
                        if (responseData == null) {
                            return;
                        }
                        if (corePersonCallback != null) {
                            corePersonCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (corePersonCallback != null) {
                            // The error code is fixed at 2 for every kind of failure. The text
                            // sent to onError is whatever getErrorMessage returns from an
                            // ApiException built from the throwable's message and that code.
                            ApiException exception = new ApiException(throwable.message, 2);
                            corePersonCallback.onError(2, exception.getErrorMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registering the subscription with the DisposableManager is what lets
                        // dispose() reach this request.
                        addDisposable(d);
                    }

                    // Nothing runs when the stream ends, so completion is signalled only through
                    // onSuccess or onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 工商信息
     *
     * **/
    public void loadCompanyBusiness(String enterpriseId, String page, String rows, Context context) {
        // Same flow as loadCorePersons, but against getCompanyBusiness, with results sent to
        // companyBusinessCallback.
        ApiServiceHolder.getAppService()
                .getCompanyBusiness(PreferenceUtils.getTokenId(context), enterpriseId, page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CompanyBusinessEntity>>(context) {
                    @Override
                    public void onData(ResponseData<CompanyBusinessEntity> responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (companyBusinessCallback != null) {
                            companyBusinessCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (companyBusinessCallback != null) {
                            ApiException exception = new ApiException(throwable.message, 2);
                            companyBusinessCallback.onError(2, exception.getErrorMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 控股公司
     *
     * **/
    public void loadCompanyInvestment(String enterpriseId, String page, String rows, Context context) {
        // Same flow again, against getCompanyInvestment, with the InvestmentEntity routed to
        // investmentCallback.
        ApiServiceHolder.getAppService()
                .getCompanyInvestment(PreferenceUtils.getTokenId(context), enterpriseId, page, rows)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<InvestmentEntity>>(context) {
                    @Override
                    public void onData(ResponseData<InvestmentEntity> responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (investmentCallback != null) {
                            investmentCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (investmentCallback != null) {
                            ApiException exception = new ApiException(throwable.message, 2);
                            investmentCallback.onError(2, exception.getErrorMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 变更信息
     *
     * **/
    public void loadChangeRecord(String enterpriseId, Context context) {
        // Unlike the other three loads, this one takes no page or rows arguments. The payload is
        // typed as a List of ChangeRecordEntity in a single response.
        ApiServiceHolder.getAppService()
                .getChangeRecord(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ChangeRecordEntity>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ChangeRecordEntity>> responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (changeRecordCallback != null) {
                            // The list from getData may be null or empty, and either is handed to
                            // onSuccess unchanged.
                            changeRecordCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (changeRecordCallback != null) {
                            ApiException exception = new ApiException(throwable.message, 2);
                            changeRecordCallback.onError(2, exception.getErrorMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
