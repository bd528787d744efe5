/*
 * Fetches one page of an enterprise's qualification and licence records from the app service,
 * sending the stored session token. The QualificationBean payload, or an error with code 0, goes
 * to qualificationCallBack on the main thread. The subscription is both stored and registered with
 * DisposableManager, and dispose() cancels it through both paths and clears the callback.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.QualificationBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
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
 * 资质许可
 *
 */

public class QualificationPresenter extends DisposableManager {

    /**
     * Receives the QualificationBean page or an error; it must be set before findQualification2 if
     * the result is wanted.
     */
    private IDataCallBack qualificationCallBack;
    /**
     * The subscription of the latest findQualification2 call; each new call replaces it.
     */
    private Disposable disposable;
    /**
     * Cancels the tracked subscriptions, then drops the callback, then disposes the stored
     * subscription.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (qualificationCallBack != null) {
            qualificationCallBack = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }

    }

    public void setQualificationCallBack(IDataCallBack qualificationCallBack) {
        this.qualificationCallBack = qualificationCallBack;
    }

    /**
     * enterpriseId, pageNo and pageSize are sent exactly as given; the context also supplies the
     * session token.
     */
    public void findQualification2(String enterpriseId, final Context context, String pageNo,
                                   String pageSize) {

        ApiServiceHolder.getAppService().findQualification(PreferenceUtils.getTokenId(context),
                enterpriseId,pageNo,pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<QualificationBean>>(context) {
                    @Override
                    public void onData(ResponseData<QualificationBean> responseData) {
                        // A null envelope is ignored, so the callback is not called at all.
                        if (responseData == null) {
                            return;
                        }
                        if (qualificationCallBack != null) {
                            qualificationCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (qualificationCallBack != null) {
                            // Every failure is reported with code 0.
                            qualificationCallBack.onError(0, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // The subscription is stored before it is registered, so dispose() can
                        // reach it either directly or through the manager.
                        QualificationPresenter.this.disposable=disposable;
                        addDisposable(QualificationPresenter.this.disposable);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
