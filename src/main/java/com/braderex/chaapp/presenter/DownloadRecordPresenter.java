/*
 * Sends a download request for a record id and loads pages of name-check records, each with the
 * stored token. loadDownload reports the response's code through the data callback, while
 * loadCheckRecords reports the record list through the list callback. Set both callbacks before
 * loading. dispose() clears both callbacks and only then calls the inherited dispose.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.CheckRecordResponse;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class DownloadRecordPresenter extends DisposableManager {


    /**
     * IListCallBack receives the name-check record list, and IDataCallBack receives the download
     * result code.
     */
    private IListCallBack listCallback;
    private IDataCallBack dataCallback;

    public void setListCallback(IListCallBack dataCallback) {
        this.listCallback = dataCallback;
    }

    public void setDataCallback(IDataCallBack dataCallback) {
        this.dataCallback = dataCallback;
    }


    /**
     * Unlike the other presenters here, this one clears its callbacks before super.dispose() runs.
     */
    @Override
    public void dispose() {
        if (listCallback != null) {
            listCallback = null;
        }
        if (dataCallback != null) {
            dataCallback = null;
        }
        super.dispose();
    }

    public void loadDownload(String id, Context context) {
        // Uses a raw ResponseData, so no payload type is parsed and only the response's code is
        // read.
        ApiServiceHolder.getAppService().getDownload(PreferenceUtils.getTokenId(context), id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData checkRecordResponseData) {

                        // The listener gets the numeric code from getCode() as its success value,
                        // not a payload.
                        dataCallback.onSuccess(checkRecordResponseData.getCode());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Failures keep both the throwable's code and its message.
                        dataCallback.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 核名记录数据
     */
    public void loadCheckRecords(String pageNo, String pageSize, String dayLimit, Context context) {
        // The pageNo and pageSize arguments are passed through as strings for paging the
        // name-check records.
        ApiServiceHolder.getAppService().getCheckRecordData(PreferenceUtils.getTokenId(context), pageNo, pageSize, dayLimit)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CheckRecordResponse>>(context) {
                    @Override
                    public void onData(ResponseData<CheckRecordResponse> checkRecordResponseData) {
                        // Success needs both a payload and a non-null list. If either is missing,
                        // the listener gets onError(1, ...) with a data-parsing message, so code 1
                        // sets this apart from transport failures.
                        CheckRecordResponse response = checkRecordResponseData.getData();
                        if (response != null && response.list != null) {
                            if (listCallback != null) {
                                listCallback.onSuccess(response.list);
                            }
                        } else {
                            listCallback.onError(1, "数据解析异常");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Transport failures pass the throwable's code and its message field
                        // directly, not getErrorMsg().
                        listCallback.onError(responeThrowable.code, responeThrowable.message);
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
