/*
 * Backs the patent-renewal screens. It lists renewals for the current user, a company or a set of
 * renewal ids, loads renewal counts and the to-be-paid list, deletes a renewal and files refunds.
 * It also obtains Alipay and WeChat pay signatures and queries Alipay payment status. Results go
 * to per-operation callback fields set through setters before each call; the two Alipay sign
 * requests share one field, and the two status queries share another. Most requests use the API
 * service from ApiServiceHolder on RxJava, running on the IO scheduler with results on the main
 * thread and subscriptions registered via addDisposable. requestAliPayBatchSign is the exception:
 * it is a raw OkHttp call whose response text is decoded by hand and whose callbacks run off the
 * main thread.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.braderex.chaapp.bean.PatentRenewalCompanyBean;
import com.braderex.chaapp.bean.PatentRenewalCountBean;
import com.braderex.chaapp.bean.PatentRenewalListBean;
import com.braderex.chaapp.bean.ToBePaidBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.api.ApiClient;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ResponseDecoder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 专利续费
 */
public class PatentRenewalPresenter extends DisposableManager {
    private IDataCallBack<PatentRenewalListBean> renewalListCallback;
    private IDataCallBack<List<PatentRenewalCompanyBean>> renewalCompanyCallback;
    private IDataCallBack<List<PatentRenewalCompanyBean>> userRenewalCallback;
    private IDataCallBack<PatentRenewalCountBean>renewalCountCallback;
    /**
     * Receives the response code, not the data, of deleteRenewal.
     */
    private IDataCallBack<Integer> delRenewalCallback;
    /**
     * Shared by requestAliPaySign and requestAliPayBatchSign. If both run at once, the listener
     * cannot tell which request a sign string or error came from.
     */
    private IDataCallBack<String> aliPaySignCallback;
    private IDataCallBack weiXinSignCallback;
    /**
     * Receives the response code of queryAliPayStatus, and of queryPayStatus, which delegates to
     * it.
     */
    private IDataCallBack<Integer> aliPayStatusCallback;
    private IDataCallBack<List<ToBePaidBean>> toBePaidCallback;

    /**
     * Untyped; receives the server message from refundOrder.
     */
    private IDataCallBack refundCallback;

    public void setRefundCallback(IDataCallBack refundCallback) {
        this.refundCallback = refundCallback;
    }
    public void setRenewalListCallback(IDataCallBack<PatentRenewalListBean> renewalListCallback) {
        this.renewalListCallback = renewalListCallback;
    }

    public void setRenewalCompanyCallback(IDataCallBack<List<PatentRenewalCompanyBean>> renewalCompanyCallback) {
        this.renewalCompanyCallback = renewalCompanyCallback;
    }

    public void setUserRenewalCallback(IDataCallBack<List<PatentRenewalCompanyBean>> userRenewalCallback) {
        this.userRenewalCallback = userRenewalCallback;
    }

    public void setRenewalCountCallback(IDataCallBack<PatentRenewalCountBean> renewalCountCallback) {
        this.renewalCountCallback = renewalCountCallback;
    }

    public void setDelRenewalCallback(IDataCallBack<Integer> delRenewalCallback) {
        this.delRenewalCallback = delRenewalCallback;
    }

    public void setAliPaySignCallback(IDataCallBack<String> aliPaySignCallback) {
        this.aliPaySignCallback = aliPaySignCallback;
    }

    public void setWeiXinSignCallback(IDataCallBack weiXinSignCallback) {
        this.weiXinSignCallback = weiXinSignCallback;
    }

    public void setAliPayStatusCallback(IDataCallBack<Integer> aliPayStatusCallback) {
        this.aliPayStatusCallback = aliPayStatusCallback;
    }

    public void setToBePaidCallback(IDataCallBack<List<ToBePaidBean>> toBePaidCallback) {
        this.toBePaidCallback = toBePaidCallback;
    }

    /**
     * The parent's dispose runs first, and then every callback is cleared so that late results are
     * dropped. For the batch sign request, clearing aliPaySignCallback is the only thing that
     * silences it, because its OkHttp call is never registered with addDisposable.
     */
    @Override
    public void dispose() {
        super.dispose();
        renewalListCallback = null;
        renewalCompanyCallback = null;
        userRenewalCallback = null;
        renewalCountCallback = null;
        delRenewalCallback = null;
        aliPaySignCallback = null;
        aliPayStatusCallback = null;
        weiXinSignCallback = null;
        if (refundCallback != null){
            refundCallback = null;
        }
        toBePaidCallback = null;
    }

    public void refundOrder(Context context,String orderNo,String refundRegion,String remarks){
        // The order number, refund region and remarks are sent with the token at the front of the
        // argument list.
        ApiServiceHolder.getApiService().getRefundOrderInfo(PreferenceUtils.getToken(context),orderNo,refundRegion,remarks).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData>(context) {
            @Override
            public void onData(ResponseData data) {
                // A null response ends here without calling the listener. Otherwise the server's
                // message string is delivered.
                if (data == null){
                    return;
                }
                if (refundCallback != null){
                    refundCallback.onSuccess(data.getMessage());
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (refundCallback != null){
                    refundCallback.onSuccess(throwable.getErrorMsg());
                }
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

    /**
     * 获取专利续费支付列表
     */
    public void loadRenewalPayList(Context context,String renewalIdStr,String payType,String orderAmount){
        // Unlike most calls here, the token is the last argument. The renewal ids, pay type and
        // order amount are all passed as strings.
        ApiServiceHolder.getApiService().getPatentRenewalPayList(renewalIdStr,payType,orderAmount,PreferenceUtils.getToken(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResponseData<PatentRenewalListBean>>(context) {
                    @Override
                    public void onData(ResponseData<PatentRenewalListBean> data) {
                        // A null response or null data returns without calling the listener, so
                        // the caller receives neither success nor error. The other Rx handlers in
                        // this class return the same way on a null response.
                        if (data == null  || data.getData() == null){
                            return;
                        }
                        if (renewalListCallback != null){
                            renewalListCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (renewalListCallback != null){
                            // Failures forward the throwable's own code together with its error
                            // text.
                            renewalListCallback.onError(throwable.code,throwable.getErrorMsg());
                        }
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

    /**
     * 获取专利续费 根据公司ID
     */
    public void loadCompanyRenewals(Context context,String orgName,String monthRange){
        // The company is identified by its name and a month range, both strings, with the token
        // last.
        ApiServiceHolder.getApiService().getCompanyPatentRenewalList(orgName,monthRange,PreferenceUtils.getToken(context)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResponseData<List<PatentRenewalCompanyBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<PatentRenewalCompanyBean>> data) {
                        // Only non-null data is passed on, so the listener never receives a null
                        // list from this path.
                        if (data == null || data.getData() == null){
                            return;
                        }
                        if (renewalCompanyCallback != null){
                            renewalCompanyCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (renewalCompanyCallback != null){
                            renewalCompanyCallback.onError(throwable.code,throwable.getErrorMsg());
                        }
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

    /**
     * 获取专利续费详情 根据用户ID
     */
    public void loadUserRenewals(Context context){
        // Takes the user only from the stored token; no other parameter is sent.
        ApiServiceHolder.getApiService().getUserPatentRenewalList(PreferenceUtils.getToken(context)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResponseData<List<PatentRenewalCompanyBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<PatentRenewalCompanyBean>> data) {
                        if (data == null  || data.getData() == null){
                            return;
                        }
                        if (userRenewalCallback != null){
                            userRenewalCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (userRenewalCallback != null){
                            userRenewalCallback.onError(throwable.code,throwable.getErrorMsg());
                        }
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

    /**
     * 获取专利续费统计
     */
    public void loadRenewalCount(Context context){
        // The count bean is delivered as is once both the response and its data are non-null.
        ApiServiceHolder.getApiService().getPatentRenewalCount(PreferenceUtils.getToken(context)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResponseData<PatentRenewalCountBean>>(context) {
                    @Override
                    public void onData(ResponseData<PatentRenewalCountBean> data) {
                        if (data == null || data.getData() == null){
                            return;
                        }
                        if (renewalCountCallback != null){
                            renewalCountCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (renewalCountCallback != null){
                            renewalCountCallback.onError(throwable.code,throwable.getErrorMsg());
                        }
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

    /**
     * 删除专利续费
     */
    public void deleteRenewal(Context context,String renewalId){
        // The renewal id goes first and the token last.
        ApiServiceHolder.getApiService().delPatentRenewal(renewalId,PreferenceUtils.getToken(context)).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        // Non-null data is required, but the listener receives the response code
                        // instead. For example, a response with code 1 and any non-null data
                        // yields onSuccess(1).
                        if (data == null  || data.getData() == null){
                            return;
                        }
                        if (delRenewalCallback != null){
                            delRenewalCallback.onSuccess(data.getCode());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (delRenewalCallback != null){
                            delRenewalCallback.onError(throwable.code,throwable.getErrorMsg());
                        }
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

    /**
     *  请求支付宝签名
     */
    public void requestAliPaySign(Context context,String paramData){
        // paramData is sent as the single form field enc_data. The request also carries an empty
        // string and the token as the service's other two arguments.
        FormBody formBody = new FormBody.Builder()
                .add("enc_data", paramData)
                .build();
        ApiServiceHolder.getApiService().getZhiFuBaoSign(formBody,"",PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null  || data.getData() == null){
                            return;
                        }
                        if (aliPaySignCallback != null){
                            // The sign string is the response data itself, delivered only when it
                            // is non-null.
                            aliPaySignCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (aliPaySignCallback != null){
                            aliPaySignCallback.onError(throwable.code,throwable.getErrorMsg());
                        }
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

    /**
     *  批量请求支付宝签名（直接通过 OkHttp 提交，响应需先解码）
     */
    public void requestAliPayBatchSign(Context context,String encData){
        // Bypasses the API service: the token and encData travel in the URL query, and the posted
        // form body is empty.
        String token = PreferenceUtils.getToken(context);
        String url = ApiClient.baseUrl+ "/open/V2/apppay/get/alipay/signBatch?token="+token;
        try{
            // URLEncoder with a charset name declares UnsupportedEncodingException. If it were
            // thrown, the request would go out without enc_data, since the catch only logs.
            url += "&enc_data=" + URLEncoder.encode(encData, "utf-8");
        }
        catch (UnsupportedEncodingException e){
            e.printStackTrace();
        }
        FormBody requestBody = new FormBody.Builder()
                .build();
        // A new client is built per call, so it shares no connection pool or interceptors with any
        // other OkHttpClient instance.
        OkHttpClient okHttpClient = new OkHttpClient();
        // Fixed headers are sent with the request, and Connection: close asks the server not to
        // keep the connection open after this call.
        okhttp3.Request request = new okhttp3.Request.Builder()
                .addHeader("Content-Encoding","application/json")
                .addHeader("user-source","client.example/app")
                .addHeader("Accept-Encoding","*")
                .addHeader("User-Agent","Mozilla/4.0")
                .addHeader("Connection","close")
                .url(url)
                .post(requestBody)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue runs the call asynchronously, and both methods below run on an OkHttp worker
        // thread, not the main thread. A listener that touches views must switch threads itself.
        call.enqueue(new Callback(){
            @Override
            public void onFailure(Call call, IOException e){
                LogHelper.logWarning("onFailure: "+e.getMessage());
                if (aliPaySignCallback != null){
                    // A transport failure, such as no network or a timeout, is reported with code
                    // 102 and the IOException message.
                    aliPaySignCallback.onError(102,e.getMessage());
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException{
                // body().string() reads the whole response body once; the body cannot be read
                // again after this.
                String str=response.body().string();
                try{
                    // The raw text goes through ResponseDecoder first, is then URL-decoded as
                    // UTF-8, and is finally parsed by Gson into an untyped ResponseData.
                    str = ResponseDecoder.decode(str);
                    str = URLDecoder.decode(str, "UTF-8");
                    ResponseData<String> res=new Gson().fromJson(str,ResponseData.class);
                    // Code 1 delivers the data as the sign string, and any other code goes to
                    // onError with the server's code and message. A missing code fails when
                    // unboxed for the comparison, and the catch below reports it as 101.
                    if(res.getCode() == 1){
                        if(aliPaySignCallback!=null){
                            aliPaySignCallback.onSuccess(res.getData());
                        }
                    }
                    else {
                        if (aliPaySignCallback != null){
                            aliPaySignCallback.onError(res.getCode(),res.getMessage());
                        }
                    }
                }
                catch (Exception e){
                    if(aliPaySignCallback!=null){
                        // Any failure while decoding, parsing or comparing is reported as code 101
                        // with the exception's message.
                        aliPaySignCallback.onError(101,e.getMessage());
                    }
                }
                // Logged after the try block, so the log shows the decoded text, or the partly
                // decoded text if a step threw.
                LogHelper.logWarning("onResponse: "+str);
            }
        });
    }


    /**
     *  查询支付宝支付结果
     */
    public void queryAliPayStatus(Context context,String outTradeNo){
        // The trade number goes first and the token last.
        ApiServiceHolder.getApiService().getZhiFuBaoStatus(outTradeNo,PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<String>>(context) {
            @Override
            public void onData(ResponseData<String> data) {
                // Like deleteRenewal, this requires non-null data but hands the listener the
                // response code rather than the status data.
                if (data == null  || data.getData() == null){
                    return;
                }
                if (aliPayStatusCallback != null){
                    aliPayStatusCallback.onSuccess(data.getCode());
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (aliPayStatusCallback != null){
                    aliPayStatusCallback.onError(throwable.code,throwable.getErrorMsg());
                }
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

    /**
     * 加载待支付列表
     */
    public void loadToBePaidList(Context context){
        // The list is delivered only when both the response and its data are non-null.
        ApiServiceHolder.getApiService().getToBePaidList(PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<List<ToBePaidBean>>>(context) {
            @Override
            public void onData(ResponseData<List<ToBePaidBean>> data) {
                if (data == null || data.getData() == null){
                    return;
                }
                if (toBePaidCallback != null){
                    toBePaidCallback.onSuccess(data.getData());
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (toBePaidCallback != null){
                    toBePaidCallback.onError(throwable.code,throwable.getErrorMsg());
                }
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

    /**
     *  请求微信签名
     */
    public void requestWeiXinSign(Context context, String paramData){
        FormBody formBody = new FormBody.Builder()
                .add("enc_data", paramData)
                .build();
        // Built the same way as requestAliPaySign, with enc_data in the form body, an empty string
        // and the token.
        ApiServiceHolder.getApiService().getWeiXinSign(formBody,"",PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData>(context) {
            @Override
            public void onData(ResponseData data) {
                if (data == null  || data.getData() == null){
                    return;
                }
                if (weiXinSignCallback != null){
                    // The data is passed untyped, so its shape depends entirely on the server's
                    // WeChat sign response.
                    weiXinSignCallback.onSuccess(data.getData());
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (weiXinSignCallback != null){
                    weiXinSignCallback.onError(throwable.code,throwable.getErrorMsg());
                }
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

    /**
     * 查询支付结果，同 queryAliPayStatus（结果交给 setAliPayStatusCallback 设的回调）
     */
    public void queryPayStatus(Context context, String orderNo) {
        queryAliPayStatus(context, orderNo);
    }
}
