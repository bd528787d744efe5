/*
 * Fetches one page of legal-action records for an enterprise and passes the result to a single
 * registered callback. A caller sets the callback with setLegalActionCallBack and then calls
 * loadLegalAction. The request runs on an RxJava IO thread, and the observer runs on the Android
 * main thread. The subscription is stored in the disposable field and also handed to the inherited
 * addDisposable. dispose cancels the stored subscription and drops the callback, so later
 * responses reach nobody.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.FindLegalActionBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class LegalActionPresenter extends DisposableManager{

    private IDataCallBack legalActionCallBack;
    /**
     * Holds only the latest subscription from loadLegalAction, because a second load overwrites
     * it. Every subscription was still passed to addDisposable as well.
     */
    private Disposable disposable;

    public void setLegalActionCallBack(IDataCallBack legalActionCallBack) {
        this.legalActionCallBack = legalActionCallBack;
    }

    @Override
    public void dispose() {
        // The base cleanup runs first. Clearing the callback afterwards means onData and
        // onFailure, which both check it for null, deliver nothing once disposed.
        super.dispose();
        if (legalActionCallBack != null){
            legalActionCallBack = null;
        }
        if (disposable != null){
            disposable.dispose();
        }
    }

    public void loadLegalAction(String enterpriseId, Context context, String pageNum, String pageSize) {
        ApiServiceHolder.getAppService().findLegalAction(PreferenceUtils.getTokenId(context), enterpriseId, pageNum, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FindLegalActionBean>>(context) {
                    @Override
                    public void onData(ResponseData<FindLegalActionBean> data) {
                        if (data == null)  {
                            return;
                        }
                        if (legalActionCallBack != null) {
                            legalActionCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (legalActionCallBack != null) {
                            // Failures always report code 0, along with the handler's error
                            // message text.
                            legalActionCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        disposable = d;
                        addDisposable(disposable);
                    }

                });
    }

}
