/*
 * Handles several request/response flows for patent and trademark records: adding a patent to a
 * renewal list, checking an official-site verification code in two ways, and adding or cancelling
 * a tracked trademark or patent record. Requests go through either ApiServiceHolder's app service
 * or SearchApi's service. Each one sends the stored session token, runs on the io scheduler,
 * reports on the main thread and registers its subscription with DisposableManager. Results go to
 * one of four callbacks that must be set beforehand. Verification results go to verifyCallBack,
 * renewals to renewCallBack, cancelTrademarkById to cancelTrademarkCallBack, and the other add and
 * cancel calls to addTrademarkCallBack. In the renewal flow and the new verification flow, a
 * failure with code 0 becomes onError code 2 and any other failure becomes code 0.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.search.SearchApi;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 *
 *专利网站数据连接
 */
public class PatentRenewVerifyPresenter extends DisposableManager {
    /**
     * Used as the log tag when checkVerify fails.
     */
    private static final String TAG = PatentRenewVerifyPresenter.class.getSimpleName();
    /**
     * Shared by checkVerify and checkVerifyNew, so the receiver cannot tell which of the two calls
     * produced a result.
     */
    private IDataCallBack<String> verifyCallBack;
    /**
     * Receives results of addTrademarkPatentById, addTrademarkPatent3 and cancelTrademark. The
     * last two pass an empty number plus 1 or 0, so a shared receiver can tell an add from a
     * cancel by that value.
     */
    private AddTrademarkCallBack<String> addTrademarkCallBack;
    /**
     * Receives results of cancelTrademarkById only.
     */
    private AddTrademarkCallBack<String> cancelTrademarkCallBack;
    /**
     * addRenewal calls this callback without a null check, so it must be set before addRenewal
     * runs.
     */
    private IDataCallBack<String> renewCallBack;

    /**
     * Takes a raw IDataCallBack and stores it in the String-typed field, so no type check happens
     * here.
     */
    public void setRenewCallBack(IDataCallBack renewCallBack) {
        this.renewCallBack=renewCallBack;
    }
    public void setVerifyCallBack(IDataCallBack<String> verifyCallBack) {
        this.verifyCallBack = verifyCallBack;
    }

    public void setAddTrademarkCallBack(AddTrademarkCallBack<String> addTrademarkCallBack) {
        this.addTrademarkCallBack = addTrademarkCallBack;
    }

    public void setCancelTrademarkCallBack(AddTrademarkCallBack<String> cancelTrademarkCallBack) {
        this.cancelTrademarkCallBack = cancelTrademarkCallBack;
    }

    /**
     * After cancelling the tracked subscriptions, it clears verifyCallBack and
     * addTrademarkCallBack. Late results for the verify and add flows are then dropped by their
     * null checks.
     */
    @Override
    public void dispose() {
        super.dispose();
        verifyCallBack = null;
        addTrademarkCallBack = null;
    }

    /**
     * Adds a patent to the renewal list, sending its id, name and application date as strings
     * exactly as given.
     */
    public void addRenewal(String patentId,
                           String patentName,
                           String applicationDate,
                           Context context){
        ApiServiceHolder.getAppService().addRenewalList(PreferenceUtils.getTokenId(context),
                patentId,
                patentName,
                applicationDate)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        // Success delivers the envelope's message text to renewCallBack.
                        renewCallBack.onSuccess(responseData.getMessage());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // A failure code of 0 maps to onError(2, msg); any other code, for example
                        // 500, maps to onError(0, msg).
                        if(e.code==0){
                            renewCallBack.onError(2,e.getErrorMsg());
                        }else{
                            renewCallBack.onError(0,e.getErrorMsg());
                        }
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
    /**
     * 校验官网验证码
     *
     * @param applyCode 验证码
     * @param context 上下文对象
     */
    public void checkVerifyNew(String applyCode, Context context) {
        // Sends only the code, through ApiServiceHolder's app service; checkVerify instead sends a
        // cookie, captcha and hkey through SearchApi.
        ApiServiceHolder.getAppService().getVerifyNew(PreferenceUtils.getTokenId(context),
                applyCode)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (responseData == null) {
                            return;
                        }
                        // Response code 1 is success and code 0 is reported as onError with code
                        // 2. Any other response code matches neither branch, so no callback fires.
                        if (responseData.getCode() == 1) {
                            if (verifyCallBack != null) {
                                verifyCallBack.onSuccess(responseData.getMessage());
                            }
                        } else if (responseData.getCode() == 0) {
                            if (verifyCallBack != null) {
                                verifyCallBack.onError(2, responseData.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (verifyCallBack != null) {
                            // The same mapping as addRenewal: a failure code of 0 becomes error 2,
                            // and everything else becomes error 0.
                            if(e.code==0){
                                verifyCallBack.onError(2, e.getErrorMsg());
                            }else{
                                verifyCallBack.onError(0, e.getErrorMsg());
                            }

                        }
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
    /**
     * 校验官网验证码
     *
     * @param captcha 验证码
     * @param context 上下文对象
     */
    public void checkVerify(String cookie,String captcha,String hkey, Context context) {
        // Unlike checkVerifyNew, this method sends the cookie and hkey along with the typed
        // captcha, and it goes through SearchApi's service.
        SearchApi.getApiService().getVerify(PreferenceUtils.getTokenId(context),
                cookie,captcha,hkey)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            return;
                        }
                        // Only code 1 counts as success; every other response code, including 0,
                        // is reported as onError(0, message).
                        if (responseData.getCode() == 1) {
                            if (verifyCallBack != null) {
                                verifyCallBack.onSuccess(responseData.getMessage());
                            }
                        } else {
                            if (verifyCallBack != null) {
                                verifyCallBack.onError(0, responseData.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (verifyCallBack != null) {
                            verifyCallBack.onError(0, e.getErrorMsg());
                        }
                        // The failure is logged under TAG plus "--fail--" even when no callback is
                        // set.
                        LogHelper.logError(TAG+"--fail--", e.message);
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

    /**
     * 处理添加商标的请求和响应
     *
     * @param ipId 商标编号
     */
    public void addTrademarkPatentById(String ipId, String ipType, int position, Context context) {
        // The TrademarkSubscriber captures ipId and position so they can be echoed back; position
        // is stored in the trademarkType field.
        SearchApi.getApiService().addTrademarkPatent(PreferenceUtils.getTokenId(context),ipId,ipType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrademarkSubscriber(ipId, position, context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (addTrademarkCallBack != null) {
                            // trademarkNo and trademarkType are the ipId and position captured at
                            // subscribe time, so the caller can tell which item this answer
                            // belongs to.
                            addTrademarkCallBack.onSuccess(responseData.getMessage(), trademarkNo, trademarkType);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (addTrademarkCallBack != null) {
                            addTrademarkCallBack.onError(0, e.getErrorMsg());
                        }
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

    /**
     * 处理取消添加请求
     *
     * @param ipId 商标编号
     */
    public void cancelTrademarkById(String ipId, String ipType, int position, Context context) {
        // Uses the same arguments as addTrademarkPatentById but calls the cancel endpoint and
        // reports to cancelTrademarkCallBack.
        SearchApi.getApiService().cancelTrustCancel(PreferenceUtils.getTokenId(context),ipId,ipType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrademarkSubscriber(ipId, position, context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (cancelTrademarkCallBack != null) {
                            // As with adding, the captured ipId and position are echoed back with
                            // the message.
                            cancelTrademarkCallBack.onSuccess(responseData.getMessage(), trademarkNo, trademarkType);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (cancelTrademarkCallBack != null) {
                            cancelTrademarkCallBack.onError(0, e.getErrorMsg());
                        }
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

    /**
     * 处理添加商标的请求和响应
     *
     * @param ipId 商标编号
     */
    public void addTrademarkPatent3(String ipId, String ipType,  Context context) {
        // Sends the same request as addTrademarkPatentById, but without a position, so no
        // TrademarkSubscriber is needed.
        SearchApi.getApiService().addTrademarkPatent(PreferenceUtils.getTokenId(context),ipId,ipType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (addTrademarkCallBack != null) {
                            // Success passes an empty number and 1; cancelTrademark passes 0
                            // instead.
                            addTrademarkCallBack.onSuccess(responseData.getMessage(),"",1);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (addTrademarkCallBack != null) {
                            addTrademarkCallBack.onError(0, e.getErrorMsg());
                        }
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

    /**
     * 处理取消添加请求
     *
     * @param ipId 商标编号
     */
    public void cancelTrademark(String ipId, String ipType,  Context context) {
        // Cancels through the same endpoint as cancelTrademarkById, but reports to
        // addTrademarkCallBack with a final argument of 0.
        SearchApi.getApiService().cancelTrustCancel(PreferenceUtils.getTokenId(context),ipId,ipType)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            return;
                        }
                        if (addTrademarkCallBack != null) {
                            addTrademarkCallBack.onSuccess(responseData.getMessage(),"",0);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (addTrademarkCallBack != null) {
                            addTrademarkCallBack.onError(0, e.getErrorMsg());
                        }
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


    /**
     * A BaseObserver that carries a string and an int with the request, so the anonymous handlers
     * above can pass them back in onSuccess.
     */
    private static abstract class TrademarkSubscriber extends BaseObserver<ResponseData> {
        public String trademarkNo;
        public int trademarkType;

        /**
         * This constructor leaves trademarkNo null and trademarkType 0.
         */
        public TrademarkSubscriber(Context context) {
            super(context);
        }

        public TrademarkSubscriber(String trademarkNo, int trademarkType, Context context) {
            super(context);
            this.trademarkNo = trademarkNo;
            this.trademarkType = trademarkType;
        }
    }
}
