/*
 * Submits a deep-check request for an enterprise and reports the response code as a string to one
 * IDataCallBack. loadDeepCheckResult sends the stored token with the enterprise id and name,
 * employee count, technical ratio, last year's sales and two descriptive strings, running on the
 * io scheduler and delivering on the main thread. A main-looper Handler calls loadDeepCheckResult
 * again on message 10, passing the presenter's stored fields as arguments. dispose removes pending
 * messages, clears the callback and cancels the held subscription.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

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

/**
 * 智能检测
 */
public class IntelligentProjectPresenter extends DisposableManager {
    /**
     * Given in the constructor and cleared by dispose; the response handler returns early once it
     * is null.
     */
    private IDataCallBack<String> callback;

    private String TAG = "IntelligentProjectPresenter";

    private Disposable disposable;

    private Context context;
    private String companyName;//受检机构名称
    private String creditCode;//统一社会信用代码
    private int level;//检测等级
    private String province;//所在省
    private String industry;//所属行业
    private String category;//企业类型
    private double weight;//权重

    /**
     * Reacts only to message 10; messages with any other what value fall through the switch and do
     * nothing.
     */
    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               case 10:
                   loadDeepCheckResult(companyName,creditCode,level,weight,province,industry,category,context);
                   break;
            }
        }
    };

    public IntelligentProjectPresenter(IDataCallBack<String> callback, Context context) {
        this.callback = callback;
        this.context=context;
    }


    @Override
    public void dispose() {
        // Pending messages are removed first, so a queued message 10 cannot send a request after
        // cancellation.
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
    }

    public void loadDeepCheckResult(String enterpriseId,String enterpriseName,
                                    int employee,double technicalRatio,String lastYearSales,String transformationTechnology,String informationManagement,
                                    Context context) {
        ApiServiceHolder.getAppService().getDeepCheckResult(PreferenceUtils.getTokenId(context),
                enterpriseId,enterpriseName,employee,technicalRatio,lastYearSales,transformationTechnology,informationManagement)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> response) {
                        String data = response.getData();

                        if (callback == null) return;

                        // Success depends on a code being present, not on its value. Code 1
                        // reaches onSuccess as "1" and code 0 as "0", while a null code gives no
                        // callback at all. The data string is not passed on.
                        if (response.getCode() != null) {
                            callback.onSuccess(String.valueOf(response.getCode()));//成功
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                        if (callback != null) {
                            callback.onError(0,response.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Only the newest subscription is held, and it is not registered with the
                        // inherited manager, so dispose cancels only this one.
                        disposable = d;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onResume() {
    }

}
