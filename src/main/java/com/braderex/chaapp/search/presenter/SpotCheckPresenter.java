/*
 * Loads one page of spot-check records for an enterprise and delivers the SpotCheckBean payload to
 * an IDataCallBack. Call setCallBack before loadSpotCheck. The request sends the saved token, the
 * enterprise id and the paging strings on the io scheduler and reports on the main thread. The
 * latest subscription is kept in a field, and dispose clears the callback and cancels that
 * subscription after the base cleanup.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.SpotCheckBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class SpotCheckPresenter extends DisposableManager {

    private IDataCallBack callBack;
    /**
     * Points at the last loadSpotCheck subscription only. A new load replaces it.
     */
    private Disposable disposable;

    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }


    @Override
    public void dispose() {
        // The base cleanup comes first, and then the callback is dropped so that late deliveries
        // are ignored.
        super.dispose();

        if (callBack != null) {
            callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * pageSize and context are final but are not read inside the observer. The argument order
     * differs from BidPresenter, with the context last.
     */
    public void loadSpotCheck(String enterpriseId, String page, final String pageSize, final Context context) {
        ApiServiceHolder.getAppService().findSpotCheck(PreferenceUtils.getTokenId(context),enterpriseId, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<SpotCheckBean>>(context) {
                    @Override
                    public void onData(ResponseData<SpotCheckBean> beanResponseData) {

                        // A null wrapper ends here without notifying the caller.
                        if (beanResponseData == null) return;

                        if (callBack != null) {
                            // The payload is read only when a callback exists, and a null payload
                            // is passed on as is.
                            SpotCheckBean data = beanResponseData.getData();
                            callBack.onSuccess(data);
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // Always code 0, whatever the exception's own code.
                            callBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Saved for dispose and also registered with the base class.
                        SpotCheckPresenter.this.disposable = disposable;
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
