package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.TrustWorkCopyRight;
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

public class TrustProductCopyRightPresenter extends DisposableManager {
    private String TAG = TrustProductCopyRightPresenter.class.getSimpleName();
    /**
     * Raw-typed listener; its onSuccess receives the TrustWorkCopyRight payload.
     */
    private IDataCallBack workCopyRightCallback;

    public void setWorkCopyRightCallback(IDataCallBack workCopyRightCallback) {
        this.workCopyRightCallback = workCopyRightCallback;
    }



    /**
     * Runs the inherited cleanup first, then clears the listener so a reply after disposal is
     * dropped.
     */
    @Override
    public void dispose() {
        super.dispose();
        workCopyRightCallback=null;
    }

    /**
     * 作品著作权
     *
     * @param id
     * @param pageNo
     * @param pageSize
     * @param context
     */

    public void getTrustProductCopyright2(String id, String pageNo,
                                         String pageSize, Context context) {
        ApiServiceHolder.getAppService().getTrustProductCopyright(PreferenceUtils.getTokenId(context), id, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<TrustWorkCopyRight>>(context) {
                    @Override
                    public void onData(ResponseData<TrustWorkCopyRight> data) {
                        // A null response returns early with no success or error reported.
                        if (data == null) {
                            return;
                        }
                        if (workCopyRightCallback != null) {
                            workCopyRightCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (workCopyRightCallback != null) {
                            // throwable.message is wrapped in an ApiException with code 2, and its
                            // message is forwarded with code 2.
                            ApiException exception = new ApiException(throwable.message, 2);
                            workCopyRightCallback.onError(2, exception.getMessage());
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
