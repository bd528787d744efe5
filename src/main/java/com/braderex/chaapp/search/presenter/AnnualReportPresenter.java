/*
 * Loads the annual reports of one enterprise as a list and hands that list to the IDataCallBack
 * fixed at construction. loadAnnualReport sends the saved token and the enterprise id, with no
 * paging. It subscribes on the io scheduler and observes on the Android main thread. dispose nulls
 * the callback and disposes the last recorded subscription, so any response that comes in
 * afterwards is ignored.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.AnnualReportsBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AnnualReportPresenter extends DisposableManager {
    /**
     * Overwritten by each loadAnnualReport call, so dispose here cancels only the latest request
     * directly.
     */
    private Disposable disposable;
    private IDataCallBack callBack;

    public AnnualReportPresenter(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void dispose() {
        // The callback is nulled after the base dispose, so every later delivery hits the null
        // checks below and stops.
        super.dispose();
        if (callBack != null) {
            callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadAnnualReport(String enterpriseId, Context context) {
        ApiServiceHolder.getAppService().findAnnualReport(PreferenceUtils.getTokenId(context),enterpriseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<AnnualReportsBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<AnnualReportsBean>> beanResponseData) {

                        // With a null wrapper nothing is reported, so a waiting screen gets
                        // neither success nor error.
                        if (beanResponseData == null) return;

                        if (callBack != null) {
                            // The raw callback receives the List<AnnualReportsBean> itself, which
                            // may be null or empty; no check is made here.
                            callBack.onSuccess(beanResponseData.getData());
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // The error code is fixed at 0; the server's code is not forwarded.
                            callBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Kept for the direct dispose above and also registered through
                        // addDisposable.
                        AnnualReportPresenter.this.disposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
