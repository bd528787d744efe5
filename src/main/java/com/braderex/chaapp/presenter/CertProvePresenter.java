/*
 * Runs two independent queries for one safeFileId, each reporting to its own callback set through
 * a setter. loadCertInfo answers on certInfoCallback with a List<CertProveInfoBean>, and
 * loadServerFiles answers on dataCallback with a List<ServerAndFileBean>. Both read the saved
 * token, run on the io scheduler, hand results to the main thread and register their subscription
 * with the inherited disposable tracking. A load whose callback is unset, or that finishes after
 * dispose, silently drops its result.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CertProveInfoBean;
import com.braderex.chaapp.bean.ServerAndFileBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 保险箱证书：已授权的证书详情，以及可授权的服务和文件。
 */
public class CertProvePresenter extends DisposableManager {

    // 收到 List<CertProveInfoBean>
    private IDataCallBack certInfoCallback;
    // 收到 List<ServerAndFileBean>
    private IDataCallBack dataCallback;

    /**
     * The handler reads this field when the response arrives, not when the request starts, so a
     * callback set after loadCertInfo still receives its result.
     */
    public void setCertInfoCallback(IDataCallBack certInfoCallback) {
        this.certInfoCallback = certInfoCallback;
    }

    public void setDataCallback(IDataCallBack dataCallback) {
        this.dataCallback = dataCallback;
    }

    @Override
    public void dispose() {
        // Both callbacks are nulled, so responses that finish after dispose reach no one.
        super.dispose();
        certInfoCallback = null;
        dataCallback = null;
    }

    /**
     * 查询证书详情
     */
    public void loadCertInfo(Context context, String safeFileId) {
        ApiServiceHolder.getAppService().queryCertProveInfo(PreferenceUtils.getTokenId(context), safeFileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CertProveInfoBean>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<CertProveInfoBean>> data) {
                        if (certInfoCallback == null) {
                            return;
                        }
                        // Unlike ApplyPresenter, the response code is not examined here. Any
                        // non-null response goes to onSuccess with data.getData().
                        if (data == null) {
                            certInfoCallback.onError(0, "");
                        } else {
                            certInfoCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Failures reach the callback with code 0 and the handler's error message.
                        if (certInfoCallback != null) {
                            certInfoCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 查询可授权的服务和文件
     */
    public void loadServerFiles(Context context, String safeFileId) {
        // Uses the same safeFileId and token as loadCertInfo but a different endpoint and callback
        // field, so both loads can be in flight at once without sharing a result.
        ApiServiceHolder.getAppService().queryServerAndFileInfo(PreferenceUtils.getTokenId(context), safeFileId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ServerAndFileBean>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<ServerAndFileBean>> data) {
                        if (dataCallback == null) {
                            return;
                        }
                        // Same rule as loadCertInfo: only a null response counts as an error, and
                        // the response code is never checked.
                        if (data == null) {
                            dataCallback.onError(0, "");
                        } else {
                            dataCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (dataCallback != null) {
                            dataCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
