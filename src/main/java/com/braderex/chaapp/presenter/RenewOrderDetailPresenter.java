/*
 * Loads the detail of one renewal order by order number and order type and hands the
 * PatentOrderInfoBean to the callback. fetchRenewOrderDetail sends the stored token with both
 * values, runs on an IO thread and calls back on the main thread. dispose clears the callback, so
 * late replies are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.PatentOrderInfoBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class RenewOrderDetailPresenter extends DisposableManager {

    /**
     * Public as well as settable. It must be set before fetchRenewOrderDetail, or each result is
     * dropped by the null checks.
     */
    public IDataCallBack callback;
    public void setCallback(IDataCallBack callback) {
        this.callback = callback;
    }
    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }
    public void fetchRenewOrderDetail(Context mContext, String orderNo, String orderType) {
        ApiServiceHolder.getAppService().yunRenewOrderDetailRet(PreferenceUtils.getTokenId(mContext),orderNo, orderType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentOrderInfoBean>>(mContext) {
                    @Override
                    public void onData(ResponseData<PatentOrderInfoBean> data) {
                        // A null response becomes onError(0, ""), so a reply never ends silently
                        // while a callback is set. A non-null response passes data.getData() on
                        // unchecked.
                        if (data == null) {
                            if (callback != null)
                                callback.onError(0, "");
                        }else {
                            if (callback != null)
                                callback.onSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Every failure is reported with code 0, dropping the code held by the
                        // ResponeThrowable.
                        if (callback != null)
                            callback.onError(0, e.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
