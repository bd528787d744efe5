package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.SearchApi;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.bean.ResponseData;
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
 * 作品著作权
 *
 */
public class ProductCopyrightPresenter extends DisposableManager {

    /**
     * Receives the ProductCopyrightEntity page or an error; dispose() sets it to null.
     */
    private IDataCallBack<ProductCopyrightEntity> copyrightCallBack;

    public void setCopyrightCallBack(IDataCallBack<ProductCopyrightEntity> copyrightCallBack) {
        this.copyrightCallBack = copyrightCallBack;
    }

    /**
     * 作品著作权搜索
     *
     * @param context 上下文对象
     */
    public void findProductCopyright(String keyword,String pageNo,String pageSize, Context context) {
        // keyword, pageNo and pageSize are passed unchanged to the paged search.
        SearchApi.getApiService().findProductCopyrightPage(PreferenceUtils.getTokenId(context),
                keyword,pageNo,pageSize
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProductCopyrightEntity>>(context) {
                    @Override
                    public void onData(ResponseData<ProductCopyrightEntity> t) {
                        // A missing envelope or payload ends the handler without any callback, so
                        // an empty result never reaches onSuccess.
                        if (t == null || t.getData() == null) {
                            return;
                        }
                        if (copyrightCallBack != null) {
                            copyrightCallBack.onSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (copyrightCallBack != null) {
                            // Unlike the presenters that always use 0, this one forwards the
                            // throwable's own code; the error is logged whether or not a callback
                            // exists.
                            copyrightCallBack.onError(e.code, e.getErrorMsg());
                        }
                        LogHelper.logError("ProductCopyrightPresenter",e);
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
     * Cancels all tracked requests before clearing the callback, so no later result is delivered.
     */
    @Override
    public void dispose() {
        super.dispose();
        copyrightCallBack = null;
    }
}
