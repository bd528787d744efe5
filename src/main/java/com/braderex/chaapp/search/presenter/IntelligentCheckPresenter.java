/*
 * Runs an intelligent check for an enterprise. One request starts the check and returns an id, and
 * the presenter then polls until the server marks the check completed. startCheck stores the id
 * and posts message 10 to a main-looper Handler, which calls pollCheckResult with that id. Each
 * unfinished poll reports the score and posts message 10 again with no delay. dispose removes
 * pending messages and cancels both subscriptions, and that ends the loop. markAllRead sends a
 * separate PUT through its own OkHttpClient and only logs the result.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.braderex.chaapp.bean.CheckPollResponse;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IIntelligentCheck;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import com.braderex.common.network.api.ApiClient;

/**
 * 智能检测
 */
public class IntelligentCheckPresenter extends DisposableManager {
    /**
     * Set in the constructor and cleared by dispose. Poll responses check it before anything else,
     * so after dispose no new poll is scheduled.
     */
    private IIntelligentCheck<CheckPollResponse> callback;

    private String TAG = "IntelligentCheckPresenter";

    private Disposable startDisposable;
    /**
     * Only the latest poll's handle is kept, because each poll overwrites it when it subscribes.
     */
    private Disposable pollDisposable;

    /**
     * Id returned by the start request; every message 10 polls with whatever value is stored here
     * at that moment.
     */
    private String checkId;

    /**
     * Kept for the Handler and for markAllRead, which receive no Context argument of their own.
     */
    private Context context;

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
               // Message 10 is the only poll trigger. startCheck posts it, and so does every poll
               // whose result is not yet completed.
               case 10:
                   pollCheckResult(checkId,context);
                   break;
            }
        }
    };

    public IntelligentCheckPresenter(IIntelligentCheck<CheckPollResponse> callback,Context context) {
        this.callback = callback;
        this.context=context;
    }


    @Override
    public void dispose() {
        // Pending messages are removed first, so a queued message 10 cannot start a new poll after
        // the subscriptions are cancelled.
        handler.removeCallbacksAndMessages(null);
        if (callback != null) {
            callback = null;
        }
        if (pollDisposable != null) {
            pollDisposable.dispose();
        }
        if (startDisposable != null) {
            startDisposable.dispose();
        }
    }

    public void startCheck(String enterpriseId, Context context) {
        ApiServiceHolder.getAppService().getCheckStartData(PreferenceUtils.getTokenId(context), enterpriseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> response) {
                        // Without an id no polling starts, and the start call ends without any
                        // callback.
                        if(response.getData()==null) return;
                        String id = response.getData();
                        if (id != null) {
                            checkId = id;
                            //执行轮询
                            handler.sendEmptyMessage(10);
                        }
                    }


                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                        LogHelper.logError(TAG + "--Fail--", TextFormatUtils.trimOrDash(response.message));
                        if (callback != null) {
                            callback.onError(TextFormatUtils.trimOrDash(response.getErrorMsg()));
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // The start subscription is held only in this field and is not registered
                        // with the inherited manager.
                        startDisposable = d;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    private void pollCheckResult(String checkId,Context context) {
        ApiServiceHolder.getAppService().getCheckPollData(PreferenceUtils.getTokenId(context), checkId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CheckPollResponse>>(context) {
                    @Override
                    public void onData(ResponseData<CheckPollResponse> response) {

                        CheckPollResponse checkResultResponse = response.getData();

                        // Once dispose has cleared the callback, the response is ignored and no
                        // further poll is queued.
                        if (callback == null) return;

                        if (checkResultResponse != null) {
                            // A completed result is delivered whole and polling stops; otherwise
                            // only checkScore goes out and another poll is posted at once. For
                            // example, responses with scores 20, then 60, then completed produce
                            // checkScore(20), checkScore(60), checkResult(result).
                            if (checkResultResponse.completed) {
                                callback.checkResult(checkResultResponse);//检测完成
                            } else {
                                callback.checkScore(checkResultResponse.checkScore);//检测中
                                //执行轮询
                                handler.sendEmptyMessage(10);
                            }
                        } else {
                            // Empty data also ends polling and is reported as a finished check
                            // with a null result.
                            callback.checkResult(null);//检测完成
                        }
                    }


                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                        LogHelper.logError(TAG + "--Fail--", response.message);
                        if (callback != null) {
                            callback.onError(response.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        pollDisposable = d;
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
    /**
     * 标记所有消息已读
     */
    public void markAllRead()
    {
        // A new client is created on each call, outside the Rx pipeline, so this request is not
        // tied to dispose.
        OkHttpClient client = new OkHttpClient();

        FormBody body = new FormBody.Builder()
                .add("token", PreferenceUtils.getTokenId(context)).build();
        // The token is sent both in the form body and in the query string.
        String url=ApiClient.baseUrl + "/openapi/V2/user/message/status/updateAllIsread?token="+PreferenceUtils.getTokenId(context);
        Request request = new Request.Builder().url(url)
                .put(body)
                .build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                response.toString();
                // The body is read as a string and only logged; nothing reaches the callback.
                String body = response.body().string();
                LogHelper.logError(TAG,"body:"+body);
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
