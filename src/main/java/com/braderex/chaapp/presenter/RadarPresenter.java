/*
 * Loads a page of radar companies and a company's dynamic feed and chart data, and adds or removes
 * a company by id. Every request reads the token from PreferenceUtils, runs on the io scheduler,
 * delivers on the main thread, and registers its subscription through addDisposable. All request
 * failures go through ApiErrorWrapper with 2 and reach the callback as code 2. A null response is
 * handled differently per method: some report it as an error, others drop it silently. dispose()
 * calls the parent first and then clears all five callbacks.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.RadarChartBean;
import com.braderex.chaapp.bean.RadarCompanyBean;
import com.braderex.chaapp.bean.RadarDynamicBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ApiErrorWrapper;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RadarPresenter extends DisposableManager {

    /**
     * Typed, unlike the add and delete callbacks; it receives the company page from
     * loadRadarCompany.
     */
    private IDataCallBack<List<RadarCompanyBean>> radarCompanyCallback;

    private IDataCallBack<RadarDynamicBean> radarDynamicCallback;

    private IDataCallBack<RadarChartBean> radarChartCallback;

    /**
     * Raw callbacks. Add and delete hand onSuccess the server message string, not a data payload.
     */
    private IDataCallBack delRadarCallback;

    private IDataCallBack addRadarCallback;
    public void setAddRadarCallback(IDataCallBack callback){
        addRadarCallback=callback;
    }


    public void setDelRadarCallback(IDataCallBack callback) {
        this.delRadarCallback = callback;
    }

    public void setRadarCompanyCallback(IDataCallBack<List<RadarCompanyBean>> radarCompanyCallback) {
        this.radarCompanyCallback = radarCompanyCallback;
    }

    public void setRadarDynamicCallback(IDataCallBack<RadarDynamicBean> radarDynamicCallback) {
        this.radarDynamicCallback = radarDynamicCallback;
    }

    public void setRadarChartCallback(IDataCallBack<RadarChartBean> radarChartCallback) {
        this.radarChartCallback = radarChartCallback;
    }

    /**
     * Callbacks are cleared after the parent disposal, so any delivery that still runs hits the
     * null checks and does nothing.
     */
    @Override
    public void dispose() {
        super.dispose();
        addRadarCallback=null;
        delRadarCallback = null;
        radarCompanyCallback = null;
        radarDynamicCallback = null;
        radarChartCallback = null;
    }

    public void loadRadarCompany(Context context, String pageNo, String pageSize) {
        // Same request as RadarCompanyPresenter.loadRadarCompany, except that here a null response
        // is reported as onError(0, "") instead of being dropped.
        ApiServiceHolder.getAppService().getRadarCompany(pageNo, pageSize, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<RadarCompanyBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<RadarCompanyBean>> tResponseData) {
                        if (tResponseData == null) {
                            if (radarCompanyCallback != null) {
                                radarCompanyCallback.onError(0, "");
                            }
                            // Returns after reporting, so the success call below never follows the
                            // error.
                            return;
                        }
                        if (radarCompanyCallback != null) {
                            radarCompanyCallback.onSuccess(tResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (radarCompanyCallback != null) {
                            ApiErrorWrapper wrapper = new ApiErrorWrapper(e.message, 2);
                            // The callback sees code 2 with the ApiErrorWrapper message, not the
                            // raw e.message.
                            radarCompanyCallback.onError(2, wrapper.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Parameter order differs from the service call, which takes enterpriseId third; keep this
     * mapping when editing either side.
     */
    public void loadRadarDynamic(Context context, String enterpriseId, String pageNo, String pageSize, String type, String timeBucket) {
        // The token is appended last, after timeBucket. type and timeBucket are forwarded as
        // given, so their accepted values are decided by the server.
        ApiServiceHolder.getAppService().getRadarDynamic(pageNo, pageSize, enterpriseId, type, timeBucket, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RadarDynamicBean>>(context) {
                    @Override
                    public void onData(ResponseData<RadarDynamicBean> radarDynamicBeanResponseData) {
                        // A null response returns silently, so radarDynamicCallback gets no call.
                        // On the success path the response code is not checked either.
                        if (radarDynamicBeanResponseData == null) {
                            return;
                        }
                        if (radarDynamicCallback != null) {
                            radarDynamicCallback.onSuccess(radarDynamicBeanResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (radarDynamicCallback != null) {
                            ApiErrorWrapper wrapper = new ApiErrorWrapper(e.message, 2);
                            radarDynamicCallback.onError(2, wrapper.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Takes companyId first and context second, the reverse of addRadar2's order.
     */
    public void deleteRadar(String companyId, Context context) {
        // The token goes last, after companyId, as in addRadar2 and loadRadarChart.
        ApiServiceHolder.getAppService().delRadar(companyId, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context){
                    @Override
                    public void onData(ResponseData stringResponseData) {
                        // A null response is reported as onError(0, ""), while a failure reports
                        // code 2, so the callback can tell the two cases apart by code.
                        if (stringResponseData == null){
                            if (delRadarCallback != null){
                                delRadarCallback.onError(0, "");
                            }
                            return;
                        }
                        if (delRadarCallback != null){
                            // Success carries the server message whatever the response code, so a
                            // refusal the server sends with a message still arrives as onSuccess.
                            delRadarCallback.onSuccess(stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (delRadarCallback!=null){
                            ApiErrorWrapper wrapper = new ApiErrorWrapper(e.message, 2);
                            delRadarCallback.onError(2, wrapper.getErrorMessage());
                        }

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * Mirrors deleteRadar, but a null response is dropped without calling addRadarCallback,
     * whereas deleteRadar reports it as an error.
     */
    public void addRadar2(Context context,String companyId){
        ApiServiceHolder.getAppService().addRadar(companyId,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context){
                    @Override
                    public void onData(ResponseData stringResponseData) {
                        if (stringResponseData == null){
                            return;
                        }
                        if (addRadarCallback!=null){
                            addRadarCallback.onSuccess(stringResponseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (addRadarCallback!=null){
                            ApiErrorWrapper wrapper = new ApiErrorWrapper(e.message, 2);
                            // Same failure shape as every other method here: ApiErrorWrapper with
                            // 2, and code 2.
                            addRadarCallback.onError(2, wrapper.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });

    }

    public void loadRadarChart(Context context, String companyId) {
        ApiServiceHolder.getAppService().getRadarChartData(companyId, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RadarChartBean>>(context) {
                    @Override
                    public void onData(ResponseData<RadarChartBean> radarChartBeanResponseData) {
                        if (radarChartBeanResponseData == null) {
                            if (radarChartCallback != null) {
                                // A null response takes the same shape as a failure: an
                                // ApiErrorWrapper built from an empty string with 2, and error
                                // code 2. The callback therefore cannot tell it from a request
                                // failure by code.
                                ApiErrorWrapper wrapper = new ApiErrorWrapper("", 2);
                                radarChartCallback.onError(2, wrapper.getErrorMessage());
                            }
                            return;
                        }
                        if (radarChartCallback != null) {
                            // The payload from getData() is passed on without a code check.
                            radarChartCallback.onSuccess(radarChartBeanResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (radarChartCallback != null) {
                            ApiErrorWrapper wrapper = new ApiErrorWrapper(e.message, 2);
                            radarChartCallback.onError(2, wrapper.getErrorMessage());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
