/*
 * Requests brand cloud data for an encoded payload and reports the outcome to a BrandCloudView.
 * The request runs on the RxJava IO scheduler and its result is observed on the Android main
 * thread. A successful response's message string goes to getOkData, and a failure's message goes
 * to getNoData. Each subscription is handed to addDisposable from DisposableManager, whose
 * dispose() this class calls through unchanged.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.view.BrandCloudView;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class BrandCloudPresenter extends DisposableManager {
    /**
     * Set only by the constructor, and every result of loadBrandCloud is delivered to it without a
     * null check, so it must be non-null before any request completes.
     */
    public BrandCloudView brandCloudView;
    public BrandCloudPresenter(BrandCloudView brandCloudView) {
        this.brandCloudView = brandCloudView;
    }
    public void loadBrandCloud(Context mContext, String encData){
        // The token id goes first and encData second. A null envelope is dropped in onData, so the
        // view then gets neither getOkData nor getNoData.
        ApiServiceHolder.getAppService().getBrandCloud(PreferenceUtils.getTokenId(mContext),encData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {


                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData==null){
                            return;
                        }
                        // Only the envelope's message is passed on; its data payload is not used.
                        brandCloudView.getOkData(responseData.getMessage());

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        brandCloudView.getNoData(responeThrowable.message);

                    }
                });
    }

    @Override
    public void dispose() {
        super.dispose();
    }
}
