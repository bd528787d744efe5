/*
 * Loads pages of monitoring data for the signed-in token and passes each page's payload to one
 * callback set by the view, delivering on the main thread. loadMonitorList and setCallback are
 * aliases for loadMonitorData and setMonitorDataCallback. dispose() clears the callback, so
 * responses arriving afterwards are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.JianKongBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MonitorPresenter extends DisposableManager {

    private IDataCallBack<JianKongBean> monitorDataCallback;

    public void setMonitorDataCallback(IDataCallBack<JianKongBean> monitorDataCallback) {
        this.monitorDataCallback = monitorDataCallback;
    }

    @Override
    public void dispose() {
        if (monitorDataCallback != null) {
            monitorDataCallback = null;
        }
        super.dispose();
    }

    /**
     * Fetches one page of monitoring data.
     */
    public void loadMonitorData(Context context, String pageNo, String pageSize) {
        // pageNo and pageSize are strings forwarded unchanged. The response code is not checked,
        // so getData() goes to onSuccess for every response that reaches onData.
        ApiServiceHolder.getAppService().getJIanKongData(PreferenceUtils.getTokenId(context), pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<JianKongBean>>(context){

                    @Override
                    public void onData(ResponseData<JianKongBean> data) {
                        if (monitorDataCallback != null) {
                            monitorDataCallback.onSuccess(data.getData());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (monitorDataCallback != null) {
                            // Failures report code 0 with the message taken from the
                            // ResponeThrowable.
                            monitorDataCallback.onError(0, e.getErrorMsg());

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
     * 监控动态页以这些名字分页加载监控日报，同 loadMonitorData / setMonitorDataCallback
     */
    public void loadMonitorList(Context context, String pageNo, String pageSize) {
        loadMonitorData(context, pageNo, pageSize);
    }

    /**
     * Takes a raw callback and passes it to the typed setter, hence the suppressed warning. The
     * callback must accept JianKongBean: a listener typed for anything else compiles but fails
     * with ClassCastException once onSuccess runs.
     */
    @SuppressWarnings("unchecked")
    public void setCallback(IDataCallBack callback) {
        setMonitorDataCallback(callback);
    }
}
