/*
 * Handles three server actions on a pay order, each reported through its own raw IDataCallBack:
 * checking it by number, changing it by number, and uploading an image string. Requests run on the
 * IO scheduler, report on the main thread and register their subscriptions with addDisposable. For
 * every action a null envelope becomes onError(0, "") and a failure becomes onError(0,
 * getErrorMsg()). The check passes the response data on success, while change and upload pass the
 * response message. dispose() clears the three callbacks after the base dispose, and the null
 * checks then drop any late result.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CheckPayOrderBean;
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

public class PayOrderPresenter extends DisposableManager {
    /**
     * The payload type is not fixed at compile time: checkPayOrder passes a
     * List<CheckPayOrderBean>, while changePayOrder and uploadPayOrder pass a String message.
     */
    private IDataCallBack uploadPayOrderCallback;
    private IDataCallBack checkPayOrderCallback;
    private IDataCallBack changePayOrderCallback;
    private Disposable subscription;

    public void setUploadPayOrderCallback(IDataCallBack uploadPayOrderCallback) {
        this.uploadPayOrderCallback = uploadPayOrderCallback;
    }

    public void setCheckPayOrderCallback(IDataCallBack checkPayOrderCallback) {
        this.checkPayOrderCallback = checkPayOrderCallback;
    }

    public void setChangePayOrderCallback(IDataCallBack changePayOrderCallback) {
        this.changePayOrderCallback = changePayOrderCallback;
    }

    @Override
    public void dispose() {
        // The base class is disposed before the callbacks are cleared. Once dispose returns, all
        // three callbacks are null.
        super.dispose();
        if (uploadPayOrderCallback!=null){
            uploadPayOrderCallback=null;
        }
        if (checkPayOrderCallback!=null){
            checkPayOrderCallback=null;
        }
        if (changePayOrderCallback!=null){
            changePayOrderCallback=null;
        }
    }
    public void changePayOrder(Context mContext,String number){
        // Token first, then number. Success delivers the envelope's message, not its data.
        ApiServiceHolder.getAppService().changePayOrderInfo(PreferenceUtils.getTokenId(mContext),number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<String> stringResponseData) {
                            if (stringResponseData==null){
                                if(changePayOrderCallback!=null){
                                    changePayOrderCallback.onError(0,"");
                                }
                            }else {
                                if(changePayOrderCallback!=null){
                                    changePayOrderCallback.onSuccess(stringResponseData.getMessage());
                                }
                            }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(changePayOrderCallback!=null){
                            changePayOrderCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 查询
     * @param mContext
     * @param number
     */
    public void checkPayOrder(Context mContext,String number){
        // Same token-then-number order as changePayOrder. Success passes getData(), the
        // CheckPayOrderBean list, without checks, so null or empty data reaches the callback
        // unchanged.
        ApiServiceHolder.getAppService().checkPayOrderInfo(PreferenceUtils.getTokenId(mContext),number)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CheckPayOrderBean>>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<CheckPayOrderBean>> listResponseData) {
                        if (listResponseData==null){
                            if(checkPayOrderCallback!=null){
                                checkPayOrderCallback.onError(0,"");
                            }
                        }else {
                            if(checkPayOrderCallback!=null){
                                checkPayOrderCallback.onSuccess(listResponseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(checkPayOrderCallback!=null){
                            checkPayOrderCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                });
    }

    /**
     * 打款单上传
     * @param mContext
     * @param imagestr
     */
    public void uploadPayOrder(Context mContext,String imagestr) {
        // imagestr is sent as a plain string with the token. Success hands the envelope's message,
        // not its data, to uploadPayOrderCallback.
        ApiServiceHolder.getAppService().uploadPayOrderInfo(PreferenceUtils.getTokenId(mContext),imagestr)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String >>(mContext) {
                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onData(ResponseData<String> stringResponseData) {
                        if(stringResponseData==null){
                            if(uploadPayOrderCallback!=null){
                                uploadPayOrderCallback.onError(0,"");
                            }
                        }else {
                            if(uploadPayOrderCallback!=null){
                                uploadPayOrderCallback.onSuccess(stringResponseData.getMessage());
                            }

                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if(uploadPayOrderCallback!=null){
                            uploadPayOrderCallback.onError(0,responeThrowable.getErrorMsg());
                        }
                    }
                    @Override
                    public void onFinish() {

                    }

                });
    }
}
