/*
 * Fetches one page of investment records for an enterprise and passes the response data to a
 * single IDataCallBack. loadInvestments sends the stored token with the enterprise id and paging
 * strings, runs the request on the io scheduler and delivers results on the main thread. The
 * subscription is kept in a field and also registered with the inherited manager, so dispose
 * cancels it directly as well as through the inherited cleanup. setCallback has to be called
 * before a response arrives, or the result is dropped.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.FindInvestmentBean;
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

public class FindInvestmentPresenter extends DisposableManager {

    /**
     * Holds the subscription of the latest load; a new load overwrites it, so only the newest
     * request is cancelled through this field.
     */
    private Disposable disposable;
    private IDataCallBack callback;

    public void setCallback(IDataCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        if (callback != null) {
            callback = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadInvestments(String enterpriseId, String pageNum, String pageSize, Context context) {
        ApiServiceHolder.getAppService().findInvestments(PreferenceUtils.getTokenId(context), enterpriseId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FindInvestmentBean>>(context) {
                    @Override
                    public void onData(ResponseData<FindInvestmentBean> response) {
                        // A null response ends silently and no callback fires.
                        if (response == null) return;


                        if (callback != null) {
                            callback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                        if (callback != null) {
                            // Every failure reports code 0 with the handler's error message, so
                            // the listener can tell failures apart only by their text.
                            callback.onError(0, response.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Storing the handle and registering it with the manager lets dispose
                        // reach it by both routes.
                        disposable = d;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

}
