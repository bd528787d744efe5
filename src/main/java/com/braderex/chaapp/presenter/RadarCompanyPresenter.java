/*
 * Loads one page of radar companies for the current token and passes the list to a single callback
 * on the main thread. The subscription goes to addDisposable, and dispose() runs the parent
 * disposal before clearing the callback, so later deliveries are dropped. Failures are reported
 * with code 2 and a message built by ApiErrorWrapper.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.RadarCompanyBean;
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

public class RadarCompanyPresenter extends DisposableManager {

    private IDataCallBack<List<RadarCompanyBean>> radarCompanyCallback;

    public void setRadarCompanyCallback(IDataCallBack<List<RadarCompanyBean>> radarCompanyCallback) {
        this.radarCompanyCallback = radarCompanyCallback;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (radarCompanyCallback != null) {
            radarCompanyCallback = null;
        }
    }

    public void loadRadarCompany(Context context, String pageNo, String pageSize) {
        // The service takes the token last, after pageNo and pageSize, both of which are forwarded
        // as strings.
        ApiServiceHolder.getAppService().getRadarCompany(pageNo, pageSize, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<RadarCompanyBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<RadarCompanyBean>> tResponseData) {
                        if (tResponseData == null) {
                            // A null response returns without calling the callback at all, so the
                            // view hears neither success nor error for that request.
                            return;
                        }
                        if (radarCompanyCallback != null) {
                            radarCompanyCallback.onSuccess(tResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (radarCompanyCallback != null) {
                            // The raw e.message goes through ApiErrorWrapper with 2. The callback
                            // receives the wrapper's getErrorMessage(), not e.message itself,
                            // together with code 2.
                            ApiErrorWrapper wrapper = new ApiErrorWrapper(e.message, 2);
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
}
