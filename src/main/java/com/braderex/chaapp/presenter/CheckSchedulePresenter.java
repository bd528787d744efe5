/*
 * Queries the progress of one item by id and hands the resulting list of CheckScheduleBean entries
 * to a single registered callback. The request carries the stored token, runs on the RxJava IO
 * scheduler and reports on the Android main thread. Set the callback before calling
 * loadCheckSchedule; dispose() calls the inherited dispose and then clears it.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

//进度查询
public class CheckSchedulePresenter extends DisposableManager {

    private IDataCallBack<List<CheckScheduleBean>> scheduleCallback;

    public void setScheduleCallback(IDataCallBack<List<CheckScheduleBean>> scheduleCallback) {
        this.scheduleCallback = scheduleCallback;
    }


    @Override
    public void dispose() {
        super.dispose();
        if (scheduleCallback != null) {
            scheduleCallback = null;
        }
    }

    /**
     * 进度查询
     */
    public void loadCheckSchedule(Context context, String id) {
        ApiServiceHolder.getAppService().getCheckSchedule(PreferenceUtils.getTokenId(context), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CheckScheduleBean>>>(context) {

                    @Override
                    public void onData(ResponseData<List<CheckScheduleBean>> responseData) {
                        // A null response maps to onError(0, ""); otherwise the list from
                        // getData() is handed on unchanged, whether it is empty or not.
                        if (responseData == null) {
                            if (scheduleCallback != null) {
                                scheduleCallback.onError(0, "");
                            }
                        } else {
                            if (scheduleCallback != null) {
                                scheduleCallback.onSuccess(responseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (scheduleCallback != null) {
                            // Failures keep the throwable's message but always use code 0.
                            scheduleCallback.onError(0, responeThrowable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Passes the subscription to the inherited addDisposable, next to the
                        // super.dispose() call in dispose().
                        addDisposable(d);
                    }

                });
    }
}
