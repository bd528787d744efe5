/*
 * Fetches the renewal notice count record for the stored token and passes it to a callback.
 * setCallback, setCallBack and setRenewInfoNumCallBack all store that same callback field.
 * fetchRenewInfoNum runs the request on an IO thread and calls back on the main thread;
 * getRenewInfoNum forwards to it. The callback should be set before fetching, since a reply that
 * finds it null is dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.RenewInfoNumBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 续费通知数据
 */
public class RenewInfoNumPresenter extends DisposableManager {
    private Disposable disposable;
    private IDataCallBack callback;
    public void setCallback(IDataCallBack callback) {
        this.callback = callback;
    }

    /**
     * The callback is cleared after the parent's dispose, so a reply handled later reaches no one.
     */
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

    public void fetchRenewInfoNum(Context mContext) {

        ApiServiceHolder.getAppService().getRenewInfoNum(PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RenewInfoNumBean>>(mContext) {
                    @Override
                    public void onData(ResponseData<RenewInfoNumBean> data) {
                        // A null response ends quietly with no callback, unlike a failure, which
                        // is reported.
                        if(data == null){
                            return;
                        }
                        if (callback != null)
                            callback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Failures pass the ResponeThrowable's own code rather than a fixed 0, so
                        // the caller can branch on it.
                        if (callback != null)
                            callback.onError(e.code, e.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // The subscription is handed to the inherited addDisposable, so this
                        // presenter tracks it.
                        addDisposable(d);
                    }
                });
    }

    /**
     * 专利详情页以这些名字取续费清单数量，同 fetchRenewInfoNum / setCallback
     */
    public void getRenewInfoNum(Context context) {
        fetchRenewInfoNum(context);
    }

    public void setCallBack(IDataCallBack callBack) {
        setCallback(callBack);
    }

    public void setRenewInfoNumCallBack(IDataCallBack callBack) {
        setCallback(callBack);
    }
}
