/*
 * Loads one page of credit-rating records for an enterprise and delivers the CreditRatingBean
 * payload to an IDataCallBack. setCallBack has to be called before loadCreditRating, or the
 * results are discarded by the null checks. Each call sends the saved token, the enterprise id and
 * the page and pageSize strings. The last subscription is kept in a field so dispose can cancel it
 * along with the base cleanup, and dispose also clears the callback.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CreditRatingBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class CreditRatingPresenter extends DisposableManager {

    private IDataCallBack callBack;
    /**
     * Replaced on every load, so only the newest request is cancelled through this field.
     */
    private Disposable disposable;

    @Override
    public void dispose() {
        // The callback is cleared after super.dispose(), so late results on the main thread stop
        // at the null checks.
        super.dispose();
        if (callBack != null) {
            callBack = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    /**
     * May be swapped at any time. Whichever callback is set when a response arrives receives it.
     */
    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }


    /**
     * The argument order is enterprise id, context, page, pageSize, which is the same as in
     * BidPresenter.loadBids.
     */
    public void loadCreditRating(String enterpriseId, final Context context, String page, String pageSize) {
        ApiServiceHolder.getAppService().findRating(PreferenceUtils.getTokenId(context),enterpriseId, page, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CreditRatingBean>>(context) {
                    @Override
                    public void onData(ResponseData<CreditRatingBean> beanResponseData) {

                        // Nothing is reported for a null wrapper, so a loading state waiting on
                        // this call will not end.
                        if (beanResponseData == null) return;

                        if (callBack != null) {
                            // Only the payload is forwarded. The wrapper's code and message are
                            // not inspected.
                            callBack.onSuccess(beanResponseData.getData());
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // The code is always 0. Callers see only the handler's message.
                            callBack.onError(0, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Stored for dispose and also passed to addDisposable.
                        CreditRatingPresenter.this.disposable = disposable;
                        addDisposable(CreditRatingPresenter.this.disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
