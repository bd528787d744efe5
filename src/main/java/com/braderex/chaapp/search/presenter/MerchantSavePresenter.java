/*
 * Submits a merchant registration, made up of the enterprise id and name, a contact number, a
 * business-license value and both sides of an identity card, together with the saved token. The
 * server's ResponseData<String> decides the outcome: its code selects onSuccess or onError, and
 * its message is what the callback receives either way. The callback is set with setCallBack, or
 * assigned directly because the field is public, and it is cleared by dispose. Subscriptions are
 * handed to addDisposable only.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MerchantSavePresenter extends DisposableManager {
    /**
     * Public, so it can be assigned without the setter. dispose still nulls it.
     */
    public IDataCallBack callBack;

    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    /**
     * The seven values after context are passed positionally to saveMerchant in the same order.
     * Swapping two of these strings would still compile.
     */
    public void saveMerchant2(final Context context, String enterpriseId,
                                   String enterpriseName, String contactNumber, String businessLicense,
                                   String identityCardFront, String identityCardBack) {
        ApiServiceHolder.getAppService().saveMerchant(PreferenceUtils.getTokenId(context),enterpriseId, enterpriseName, contactNumber, businessLicense, identityCardFront, identityCardBack)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> beanResponseData) {

                        // The response is not null-checked, so a null ResponseData with a callback
                        // set throws here. A code other than 1 (已绑定其他企业, 该企业已入驻…) is a refusal.
                        if (callBack != null && (beanResponseData.getCode() == null || beanResponseData.getCode() != 1)) {
                            // A refusal goes to onError with code 0 and the server's message. For
                            // example, code 2 or a null code both land here.
                            callBack.onError(0, beanResponseData.getMessage());
                        } else if (callBack != null) {
                            // Only code 1 reaches this branch. The callback gets the message text,
                            // not getData().
                            callBack.onSuccess(beanResponseData.getMessage());
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // Transport or handler failures forward throwable.code, whereas server
                            // refusals above always use 0.
                            callBack.onError(throwable.code, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // No field keeps this subscription, so it can be cancelled only through
                        // the base class.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }



    @Override
    public void dispose() {
        super.dispose();

        if (callBack != null) {
            // Only the callback is released here. Cancellation is left to super.dispose().
            callBack = null;
        }
    }
}
