/*
 * Loads one patent's detail record by id and hands it to the IDataCallBack given at construction.
 * fetchPatentInfo puts the id in a JSON object, encrypts it with RequestEncryptor, and sends it
 * with the stored token through the new API service. The reply is observed on the main thread, so
 * the callback runs there. getPatentInfo and requestPatentInfo only forward to fetchPatentInfo.
 * dispose clears the callback, and after that the reply handlers' null checks drop any late
 * result.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.util.RequestEncryptor;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import org.json.JSONObject;

/**
 * 专利详情
 */
public class PatentOpenInfoPresenter extends DisposableManager {

    private String tag = "PatentOpenInfoPresenter";
    private IDataCallBack<PatentInfo> callback;

    public PatentOpenInfoPresenter(IDataCallBack<PatentInfo> callback) {
        this.callback = callback;
    }

    /**
     * The parent's dispose runs before the callback is cleared. Every reply handler tests callback
     * for null, so a response handled after this reaches no one.
     */
    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }

    public void fetchPatentInfo(String id, Context context) {
        // If building the JSON or encrypting throws, the stack trace is printed and the request is
        // still sent, with encryptVal left at its initial value.
        String encryptVal = "";
        try {
            JSONObject obj_text = new JSONObject();
            obj_text.put("id", id);
            encryptVal = new RequestEncryptor().encrypt(obj_text.toString());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        ApiServiceHolder.getNewService().getPatentById(PreferenceUtils.getTokenId(context), encryptVal)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentInfo>>(context) {
                    @Override
                    public void onData(ResponseData<PatentInfo> data) {
                        if (data == null) {
                            // A null response is reported as an error and goes no further.
                            if (callback != null)
                                callback.onError(0, "");
                            return;
                        }
                        // No check is made on data.getData(); whatever it returns is passed
                        // straight to onSuccess.
                        if (callback != null)
                            callback.onSuccess(data.getData());

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Every failure is reported with code 0, whatever its cause, together with
                        // the message from the ResponeThrowable.
                        if (callback != null)
                            callback.onError(0, e.getErrorMsg());
                    }

                    @Override
                    public void onFinish() {

                    }

                    // The subscription is handed to the inherited addDisposable, so the presenter
                    // tracks it along with its other requests.
                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 专利详情页以这两个名字加载同一详情，同 fetchPatentInfo
     */
    public void getPatentInfo(String id, Context context) {
        fetchPatentInfo(id, context);
    }

    public void requestPatentInfo(String id, Context context) {
        fetchPatentInfo(id, context);
    }
}
