/*
 * Loads the payment details for one application code. The code is wrapped in a JSON object under
 * the key applyCode and encoded by ParamEncoder. It is sent with the token through the pay API
 * service on the IO scheduler. The PayMentBean or the error text goes to the constructor's
 * callback on the main thread, and dispose() clears that callback so late results are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.PayMentBean;
import com.braderex.chaapp.util.ParamEncoder;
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
 * 查询订单商品相关缴费信息
 */
public class PaymentInfoPresenter extends DisposableManager {
    private IDataCallBack<PayMentBean> callback;
    private String tag = "PayCostInfoPresenter";


    public PaymentInfoPresenter(IDataCallBack<PayMentBean> callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }

    public void loadPaymentInfo(String applyCode, Context context) {
        // If building or encoding the JSON throws, formBody stays an empty string and the request
        // is still sent with it.
        String formBody = "";
        try {
            JSONObject object = new JSONObject();
            object.put("applyCode", applyCode);
            formBody = new ParamEncoder().encode(object.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Uses the pay API service, not the general one, and registers its subscription with
        // addDisposable.
        ApiServiceHolder.getPayApiService().getPaymentInfo(PreferenceUtils.getToken(context),formBody).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<PayMentBean>>(context){
            @Override
            public void onData(ResponseData<PayMentBean> data) {
                if (callback != null) {
                    callback.onSuccess(data.getData());
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                // Errors are reported as code 0 with the throwable's message.
                if (callback != null)
                    callback.onError(0,throwable.getErrorMsg());
            }

            @Override
            public void onFinish() {

            }

            @Override
            public void bindDisposable(Disposable d) {
                addDisposable(d);
            }
        });
    }
}
