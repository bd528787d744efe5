/*
 * Loads the list of trusted enterprises for the stored session token and delivers it to the
 * listener given at construction. The request runs on the IO scheduler and the reply arrives on
 * the Android main thread. Besides registering through addDisposable, the presenter keeps the
 * latest subscription in its own field, and dispose() cancels that one and drops the listener.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.TrustEnterPrise;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class TrustEnterprisePresenter extends DisposableManager {

    private String TAG = TrustEnterprisePresenter.class.getSimpleName();
    /**
     * Set only through the constructor; there is no setter.
     */
    private IDataCallBack callback;

    /**
     * Holds the subscription from the most recent loadTrustEnterprises call; each new call
     * overwrites it.
     */
    private Disposable disposable;

    public TrustEnterprisePresenter(IDataCallBack callback) {
        this.callback = callback;
    }

    /**
     * Works only on this class's own fields: it clears the listener and disposes the stored
     * subscription.
     */
    @Override
    public void dispose() {
        if (callback != null) {
            callback = null;
        }
        if(disposable!=null){
            disposable.dispose();
        }
    }

    public void loadTrustEnterprises(Context context) {
        ApiServiceHolder.getAppService().trustEnterprises(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<TrustEnterPrise>>>(context) {
                    @Override
                    public void onData(ResponseData<List<TrustEnterPrise>> data) {
                        // A null response returns without telling the listener anything.
                        if (data == null) {
                            return;
                        }
                        if (callback != null) callback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callback != null) {
                            // Passes getErrorMsg() straight through with code 2, without wrapping
                            // it in an ApiException.
                            callback.onError(2, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Kept in the field for dispose() and also registered through
                        // addDisposable.
                        disposable = d;
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });

    }


}
