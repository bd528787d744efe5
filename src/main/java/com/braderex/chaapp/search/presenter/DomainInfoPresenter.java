/*
 * Fetches one domain record by id and passes its data to the callback given in the constructor,
 * running on io and delivering on the main thread. dispose clears the callback before cancelling,
 * the reverse of the search presenters, so a result landing in between finds null and is dropped.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.DomainInfoEntity;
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

public class DomainInfoPresenter extends DisposableManager {
    /**
     * Set only through the constructor; there is no setter, so a new presenter is needed for a
     * different receiver.
     */
    private IDataCallBack<DomainInfoEntity> callBack;

    public DomainInfoPresenter(IDataCallBack<DomainInfoEntity> callBack) {
        this.callBack = callBack;
    }

    /**
     * The token is read from PreferenceUtils at call time, and domainId is sent as given.
     */
    public void loadDomainInfo(String domainId,Context context) {
        ApiServiceHolder.getAppService().getDomainById(PreferenceUtils.getTokenId(context),domainId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<DomainInfoEntity>>(context) {
                    @Override
                    public void onData(ResponseData<DomainInfoEntity> responseData) {
                        if (callBack != null) {
                            // getData is forwarded as is, so the callback can receive null.
                            callBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Tracked so the inherited dispose can cancel the request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (callBack != null) {
                            callBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    @Override
    public void dispose() {
        // Cleared before cancelling, so no delivery can reach the old callback once dispose
        // starts.
        callBack = null;
        super.dispose();
    }
}
