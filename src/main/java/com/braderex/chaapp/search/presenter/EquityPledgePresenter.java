/*
 * Requests one page of equity pledge records through ApiServiceHolder's app service and hands the
 * EquityPledgeBean to a raw callback. The latest subscription is kept in a field and also tracked
 * through addDisposable. dispose cancels the tracked ones, clears the callback and disposes the
 * kept one. Failures reach the callback with code 0 and the server's message.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.EquityPledgeBean;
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
 * Loads equity pledge records for one company, a page at a time.
 */
public class EquityPledgePresenter extends DisposableManager {
    /**
     * Raw callback, so the bean type is not checked at compile time.
     */
    private IDataCallBack callBack;
    /**
     * Holds only the latest subscription; earlier ones are covered only by the inherited tracker.
     */
    private Disposable disposable;

    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void dispose() {
        // The inherited cancel runs first; the kept disposable is then disposed again directly,
        // and disposing it twice has no further effect.
        super.dispose();
        if (callBack != null) {
            callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * pageNo and pageSize are sent as strings, unchanged.
     */
    public void loadEquityPledge(String companyId, String pageNo, String pageSize, Context context) {
        ApiServiceHolder.getAppService()
                .findEquityPledged(PreferenceUtils.getTokenId(context),
                        companyId,
                        pageNo,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<EquityPledgeBean>>(context) {
                    @Override
                    public void onData(ResponseData<EquityPledgeBean> responseData) {
                        // A null response is ignored, and the callback hears nothing.
                        if (responseData == null) return;
                        if (callBack != null) {
                            EquityPledgeBean entity = responseData.getData();
                            callBack.onSuccess(entity);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (callBack != null) {
                            // The server's code is replaced by 0; only the message text is passed
                            // on.
                            callBack.onError(0, responeThrowable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Stored before it is tracked, so dispose can reach it by either route.
                        disposable = d;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
