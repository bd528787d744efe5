/*
 * Loads one page of bid records for an enterprise and hands the FindBidsBean payload to an
 * IDataCallBack. Set the callback with setCallBack before loadBids. The request carries the saved
 * token, enterprise id, page and pageSize. The subscription is stored in a field and also given to
 * addDisposable, and dispose clears the callback and cancels that stored subscription.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.FindBidsBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BidPresenter extends DisposableManager {
    private IDataCallBack callBack;
    /**
     * Refers only to the last loadBids call, because each call replaces it.
     */
    private Disposable disposable;

    @Override
    public void dispose() {
        // After the base cleanup, the callback is dropped first, so any emission that slips
        // through before the cancel has nowhere to go.
        super.dispose();
        if (callBack != null) {
            callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * Replaces any earlier callback. A response still in flight will be delivered to the new one.
     */
    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The context is second here, while the paging strings come last. Keep this order when
     * calling.
     */
    public void loadBids(String enterpriseId, final Context context, String page, String pageSize) {
        ApiServiceHolder.getAppService().findBid(PreferenceUtils.getTokenId(context),enterpriseId, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FindBidsBean>>(context) {
                    @Override
                    public void onData(ResponseData<FindBidsBean> beanResponseData) {

                        // A null wrapper produces no callback at all, not even onError.
                        if (beanResponseData == null) return;

                        if (callBack != null) {
                            callBack.onSuccess(beanResponseData.getData());
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // The code is 0 for every failure. Only the message from the exception
                            // handler varies.
                            callBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Stored first so dispose can cancel it, and then registered with the base
                        // class.
                        BidPresenter.this.disposable = disposable;
                        addDisposable(BidPresenter.this.disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
