package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.SearchApi;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.bean.SoftwareCopyrightEntity;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 软件著作权
 *
 */
public class SoftwareCopyrightPresenter extends DisposableManager {

    /**
     * Receives the SoftwareCopyrightEntity page or an error; dispose() sets it to null.
     */
    private IDataCallBack<SoftwareCopyrightEntity> softwareCopyrightCallBack;

    public void setSoftwareCopyrightCallBack(IDataCallBack<SoftwareCopyrightEntity> softwareCopyrightCallBack) {
        this.softwareCopyrightCallBack = softwareCopyrightCallBack;
    }

    /**
     * 软件著作权搜索
     *
     * @param context 上下文对象
     */
    public void findSoftwareCopyright(String keyword, String pageNo, String pageSize, Context context) {
        // keyword, pageNo and pageSize are passed unchanged to the paged search.
        SearchApi.getApiService().findSoftwareCopyrightPage(PreferenceUtils.getTokenId(context),
                keyword, pageNo, pageSize).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<SoftwareCopyrightEntity>>(context) {
                    @Override
                    public void onData(ResponseData<SoftwareCopyrightEntity> responseData) {
                        // The payload is forwarded even when it is null, whereas
                        // ProductCopyrightPresenter drops an empty result.
                        SoftwareCopyrightEntity softwareCopyrightEntity = responseData.getData();
                        if (softwareCopyrightCallBack != null) {
                            softwareCopyrightCallBack.onSuccess(softwareCopyrightEntity);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (softwareCopyrightCallBack != null) {
                            // The throwable's own code is forwarded rather than 0, and the error
                            // is logged whether or not a callback is set.
                            softwareCopyrightCallBack.onError(e.code, e.getErrorMsg());
                        }
                        LogHelper.logError("SoftwareCopyrightPresenter", e);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Cancels all tracked requests first, then clears the callback so nothing is delivered
     * afterwards.
     */
    @Override
    public void dispose() {
        super.dispose();
        softwareCopyrightCallBack = null;
    }
}
