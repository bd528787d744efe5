/*
 * Fetches one page of the user's company cards for an enterprise and delivers the list through an
 * IListCallBack. The request runs on the IO scheduler, and results arrive on the main thread. Its
 * Disposable is registered with this DisposableManager for dispose(), which also clears the
 * callback so any later result is dropped.
 */
package com.braderex.chaapp.ui.activity.card.api;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.bean.ReceiveCarddBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Description:企业名片的获取
 **/
public class CompanyCardLoader extends DisposableManager {


    /**
     * Read when the response arrives, not when the request starts, so it can be set or replaced
     * while a request is in flight.
     */
    private IListCallBack<ReceiveCarddBean> callback;

    public void setCallback(IListCallBack<ReceiveCarddBean> callback) {
        this.callback = callback;
    }


    public void loadCompanyCards(Context context, String enterpriseId, String pageNum, String pageSize) {

        // The token comes from saved preferences; page number and size are passed through
        // unchanged as strings.
        SearchApiProvider
                .getApiService()
                .getMyCompanyCards(PreferenceUtils.getTokenId(context), enterpriseId, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ReceiveCarddBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ReceiveCarddBean>> data) {
                        List<ReceiveCarddBean> data1 = data.getData();

                        // data.getData() is passed on as it is, so the callback may get a null or
                        // empty list.
                        if (callback == null) {
                            return;
                        }

                        callback.onSuccess(data1);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (callback == null) {
                            return;
                        }

                        // A failure whose error message is null reaches no callback method at all.
                        if (e.getErrorMsg() != null) {
                            callback.onError(e.code, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registering the subscription with this loader is what ties the request
                        // to the loader's dispose().
                        CompanyCardLoader.this.addDisposable(disposable);
                    }
                });
    }


    @Override
    public void dispose() {
        super.dispose();
        // With the callback cleared, both handlers return early for any result that still arrives.
        this.callback = null;
    }
}
