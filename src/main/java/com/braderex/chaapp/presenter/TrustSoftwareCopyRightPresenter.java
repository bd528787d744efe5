package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.TrustCopyRight;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ApiException;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class TrustSoftwareCopyRightPresenter extends DisposableManager {
    private String TAG = TrustSoftwareCopyRightPresenter.class.getSimpleName();
    /**
     * Raw-typed listener; its onSuccess receives the TrustCopyRight payload.
     */
    private IDataCallBack copyRightCallback;

    public void setCopyRightCallback(IDataCallBack copyRightCallback) {
        this.copyRightCallback = copyRightCallback;
    }



    /**
     * Runs the inherited cleanup, then clears the listener so later replies find nothing to call.
     */
    @Override
    public void dispose() {
        super.dispose();
        copyRightCallback=null;
    }

    /**
     * 软件著作权
     *
     * @param id
     * @param pageNo
     * @param pageSize
     * @param context
     */

    public void getTrustSoftwareCopyright2(String id, String pageNo,
                             String pageSize, Context context) {
        ApiServiceHolder.getAppService().getTrustSoftwareCopyright(PreferenceUtils.getTokenId(context), id, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustCopyRight>>(context) {
                    @Override
                    public void onData(ResponseData<TrustCopyRight> data) {
                        // Returning here means a null response reaches neither onSuccess nor
                        // onError.
                        if (data == null) {
                            return;
                        }
                        if (copyRightCallback != null) {
                            copyRightCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (copyRightCallback != null) {
                            // The failure text comes from throwable.message through an
                            // ApiException with code 2 and is forwarded with code 2.
                            ApiException exception = new ApiException(throwable.message, 2);
                            copyRightCallback.onError(2, exception.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registers the subscription through the inherited addDisposable.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }

                });


    }

}
