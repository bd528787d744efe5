/*
 * Loads one page of entrusted domains for a company: the callback comes in through the
 * constructor, loadTrustDomain sends the request, and the reply is handled on the main thread.
 * dispose() clears the callback, after which replies are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.TrustDomain;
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
 * 托管的域名：按企业 id 分页加载已托管的域名，结果（TrustDomain）交给构造时给的回调。
 */
public class TrustDomainPresenter extends DisposableManager {

    // 收到 TrustDomain
    private IDataCallBack callback;

    /**
     * The callback is set only here, so each presenter reports to one page for its whole life.
     */
    public TrustDomainPresenter(IDataCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        // After this, onData and onFailure find null and do nothing.
        callback = null;
    }

    public void loadTrustDomain(String companyId, String pageNo, String pageSize, Context context) {
        // Order is token, company id, page number, page size; paging values are strings and are
        // not parsed or checked here.
        ApiServiceHolder.getAppService().getTrustDomain(PreferenceUtils.getTokenId(context), companyId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustDomain>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<TrustDomain> data) {
                        if (callback == null) {
                            return;
                        }
                        // The business code is not read: only a null reply becomes onError(0, ""),
                        // and any other reply goes to onSuccess with its TrustDomain data, which
                        // may be null.
                        if (data == null) {
                            callback.onError(0, "");
                        } else {
                            callback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callback != null) {
                            // Network or parse failures arrive with code 0.
                            callback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
