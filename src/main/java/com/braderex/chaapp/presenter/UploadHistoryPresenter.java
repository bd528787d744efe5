/*
 * Loads one page of upload history with the stored token and reports the FileUploadHistoryBean to
 * a single callback on the Android main thread. The subscription is handed to addDisposable, and
 * dispose runs the inherited dispose before clearing the callback.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.FileUploadHistoryBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

public class UploadHistoryPresenter extends DisposableManager {

    /**
     * Raw type; receives the FileUploadHistoryBean payload on success.
     */
    private IDataCallBack uploadHistoryCallback;
    private Disposable disposable;

    public void setUploadHistoryCallback(IDataCallBack uploadHistoryCallback) {
        this.uploadHistoryCallback = uploadHistoryCallback;
    }

    @Override
    public void dispose() {
        // Here the inherited dispose runs before the callback is cleared, the reverse order of the
        // two presenters above.
        super.dispose();
        if (uploadHistoryCallback != null){
            uploadHistoryCallback = null;
        }
    }

    /**
     * pageSize is passed as a string to the server without being checked here.
     */
    public void loadUploadHistory(Context context,String pageNo,String pageSize){
        // pageNo, like pageSize, is forwarded as given after the token.
        ApiServiceHolder.getAppService().getMyUploadFileHis(PreferenceUtils.getTokenId(context),pageNo,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FileUploadHistoryBean>>(context) {
                    @Override
                    public void onData(ResponseData<FileUploadHistoryBean> data) {
                        // A null response becomes onError with code 0 instead of a call on null. A
                        // response without a payload still reaches onSuccess, as null.
                        if (data == null) {
                            if (uploadHistoryCallback!=null)
                                uploadHistoryCallback.onError(0,"");
                        } else {
                            if (uploadHistoryCallback!=null)
                                uploadHistoryCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (uploadHistoryCallback!=null)
                            uploadHistoryCallback.onError(0,throwable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Hands this subscription to the inherited addDisposable.
                        UploadHistoryPresenter.this.addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
