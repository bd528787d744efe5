/*
 * Queries payment information for an application code. It builds the JSON text {"applyCode":
 * value}, encodes it with RequestParamEncoder, and sends the encoded string with the session token
 * through ApiServiceHolder's new service. The PayMentBean payload, or an error with code 0, goes
 * on the main thread to the callback given to the constructor. After dispose() clears that
 * callback, results are no longer delivered.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.PayMentBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.util.RequestParamEncoder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.json.JSONObject;

/**
 *  查询缴费信息
 */

public class PayCostInfoPresenter extends DisposableManager{

    private String TAG = PayCostInfoPresenter.class.getSimpleName();

    /**
     * Set in the constructor and cleared by dispose(); both handlers check it for null before use.
     */
    private IDataCallBack<PayMentBean> payInfoCallBack;
    public PayCostInfoPresenter(IDataCallBack<PayMentBean> NotifyCallBack) {
        this.payInfoCallBack = NotifyCallBack;
    }

    /**
     * Drops the callback after cancelling subscriptions, so a response that arrives later is
     * ignored.
     */
    @Override
    public void dispose() {
        super.dispose();
        payInfoCallBack = null;
    }

    public void getPayInfo(String applyCode, final Context context){
        // Starts empty so that a request is still sent if building or encoding the JSON throws;
        // that exception is only printed.
        String json1="";
        try {
            JSONObject object=new JSONObject();
            object.put("applyCode",applyCode);
            RequestParamEncoder encoder=new RequestParamEncoder();

            // Encodes the whole JSON text, for example {"applyCode":"123"}, into the single string
            // parameter the service expects.
            json1 = encoder.encode(object.toString());
        }catch (Exception e){
            e.printStackTrace();
        }

        ApiServiceHolder.getNewService().getPaymentInfo(
                PreferenceUtils.getTokenId(context),
                json1)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PayMentBean>>(context) {
                    @Override
                    public void onData(ResponseData<PayMentBean> t) {
                        // The payload is passed on as it is, even when it is null.
                        if (payInfoCallBack != null) {
                            payInfoCallBack.onSuccess(t.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Failures are reported with code 0 and the throwable's message.
                        if(payInfoCallBack!=null)
                        payInfoCallBack.onError(0,e.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }


                });
    }

}
