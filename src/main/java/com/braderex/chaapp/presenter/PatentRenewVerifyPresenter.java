/*
 * Sends the renewal and trust requests for patents: a verification check, adding a patent to the
 * renewal list, and putting a patent into trust or taking it out. Each request sends the stored
 * token, runs on an IO thread and is observed on the main thread. Each reports through a callback
 * field the caller sets beforehand: verifyCallback for verifyRenew, renewCallback for
 * addRenewalList2, and trademarkCallback for the three trust calls. Because the trust calls share
 * one AddTrademarkCallBack, the third argument of onSuccess tells them apart.
 * addTrademarkPatentWithType passes the caller's type, submission passes 1 and cancellation passes
 * 0. The methods after TrademarkAddSubscriber are further names that forward to these requests and
 * setters.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 申请验证
 * 续费申请
 * 信托申请
 */
public class PatentRenewVerifyPresenter extends DisposableManager {

    private static final String tag = "PatentRenewVerifyPresenter";

    /**
     * Shared by addTrademarkPatentWithType, addTrademarkPatentTrust and
     * cancelTrustTrademarkPatent. It must be set before those calls, or their results are dropped.
     */
    private AddTrademarkCallBack<String> trademarkCallback;
    private IDataCallBack<String> verifyCallback;
    /**
     * Set through setRenewCallback or setAddRenewListCallBack. It must be set before
     * addRenewalList2 runs, because that method's handlers call it directly.
     */
    private IDataCallBack<String> renewCallback;

    /**
     * Takes a raw IDataCallBack, so a callback of any type can be stored in the String-typed field
     * through an unchecked assignment.
     */
    public void setRenewCallback(IDataCallBack renewCallback) {
        this.renewCallback = renewCallback;
    }

    public void setVerifyCallback(IDataCallBack<String> callback) {
        this.verifyCallback = callback;
    }

    public void setTrademarkCallback(AddTrademarkCallBack<String> trademarkCallback) {
        this.trademarkCallback = trademarkCallback;
    }

    /**
     * 申请验证
     *
     * @param verifyKey
     */
    public void verifyRenew(String verifyKey, final Context context) {
        // verifyKey is sent to the server as given, with no JSON wrapping or encryption.
        ApiServiceHolder.getAppService().getVerifyNew(PreferenceUtils.getTokenId(context), verifyKey)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            return;
                        }
                        // Only code 1 counts as success and passes the server message to
                        // onSuccess. Any other code, for example 0 or -1, goes to onError with
                        // code 0 and the same message. A null response reports nothing.
                        if (data.getCode() == 1) {
                            if (verifyCallback != null)
                                verifyCallback.onSuccess(data.getMessage());
                        } else {
                            if (verifyCallback != null)
                                verifyCallback.onError(0, data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (verifyCallback != null)
                            verifyCallback.onError(0, e.getErrorMsg());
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
     * 商标信托
     *
     * @param patentIds
     * @param ipType
     */
    public void addTrademarkPatentWithType(String patentIds, final String ipType, final int type, final Context context) {
        // patentIds and type are handed to the subscriber so that onData can return them to the
        // caller. ipType is only sent to the server.
        ApiServiceHolder.getAppService().addTrademarkPatent(PreferenceUtils.getTokenId(context), patentIds, ipType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrademarkAddSubscriber(patentIds, type, context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        // Success echoes patentNo, which holds the patentIds string given to this
                        // call, and the caller's type. This lets a screen with several trust
                        // requests in flight match each reply to its request.
                        if (trademarkCallback != null)
                            trademarkCallback.onSuccess(data.getMessage(), patentNo, type);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (trademarkCallback != null)
                            trademarkCallback.onError(0, e.getErrorMsg());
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
     * 续费申请
     *
     * @param patentId
     * @param patentName
     * @param applicationDate
     */
    public void addRenewalList2(String patentId, String patentName, String applicationDate, Context context) {
        // The patent id, name and application date are sent to addRenewalList as given, with no
        // encryption.
        ApiServiceHolder.getAppService().addRenewalList(PreferenceUtils.getTokenId(context), patentId, patentName, applicationDate)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // A failure with code 0 is reported as onError(2, ...), and any other code
                        // as onError(0, ...). For example, a failure with code 500 reaches the
                        // caller as 0.
                        if (e.code == 0) {
                            renewCallback.onError(2, e.getErrorMsg());
                        } else
                            renewCallback.onError(0, e.getErrorMsg());

                    }

                    @Override
                    public void onData(ResponseData data) {
                        // Code 1 calls onSuccess with the message, and code 0 calls onError(2,
                        // message). Any other code, say 3, produces no callback at all.
                        if (data.getCode() == 1) {
                            renewCallback.onSuccess(data.getMessage());
                        } else if (data.getCode() == 0) {
                            renewCallback.onError(2, data.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 信托信息提交
     *
     * @param patentId
     * @param ipType
     */
    public void addTrademarkPatentTrust(String patentId, String ipType, Context context) {
        // Makes the same server call as addTrademarkPatentWithType, but with a plain BaseObserver.
        // On success it reports an empty patent string and type 1.
        ApiServiceHolder.getAppService().addTrademarkPatent(PreferenceUtils.getTokenId(context), patentId, ipType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (trademarkCallback != null)
                            trademarkCallback.onSuccess(data.getMessage(), "", 1);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (trademarkCallback != null)
                            trademarkCallback.onError(0, e.getErrorMsg());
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
     * 信托信息取消
     *
     * @param patentId
     * @param ipType
     */
    public void cancelTrustTrademarkPatent(String patentId, String ipType, Context context) {
        // Calls cancelTrustCancel. On success it reports an empty patent string and type 0, so the
        // shared callback can tell it apart from a submission.
        ApiServiceHolder.getAppService().cancelTrustCancel(PreferenceUtils.getTokenId(context), patentId, ipType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (trademarkCallback != null)
                            trademarkCallback.onSuccess(data.getMessage(), "", 0);
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (trademarkCallback != null)
                            trademarkCallback.onError(0, e.getErrorMsg());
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
     * Clears verifyCallback and trademarkCallback after the parent's dispose. renewCallback keeps
     * whatever was set.
     */
    @Override
    public void dispose() {
        super.dispose();
        verifyCallback = null;
        trademarkCallback = null;
    }

    /**
     * Carries the patent string and type from the call into the anonymous observer, so onData can
     * report them back without reading them from the reply.
     */
    private abstract static class TrademarkAddSubscriber extends BaseObserver<ResponseData> {
        public String patentNo;

        public int type;

        /**
         * This constructor leaves patentNo null and type 0.
         */
        public TrademarkAddSubscriber(Context context) {
            super(context);
        }


        public TrademarkAddSubscriber(String patentNo, int type, Context context) {
            super(context);
            this.patentNo = patentNo;
            this.type = type;
        }
    }

    /*
     * The patent detail screens use the requests above under these names as well.
     */

    /**
     * 续费前校验专利，同 verifyRenew
     */
    public void verifyPatent(String patentId, Context context) {
        verifyRenew(patentId, context);
    }

    /**
     * The raw IDataCallBack is passed to the String-typed setVerifyCallback, an unchecked
     * conversion whose warning the annotation hides.
     */
    @SuppressWarnings("unchecked")
    public void setVerifyCallBack(IDataCallBack verifyCallBack) {
        setVerifyCallback(verifyCallBack);
    }

    /**
     * 加入续费清单，同 addRenewalList2
     */
    public void addRenewList(String patentId, String patentName, String applicationDate, Context context) {
        addRenewalList2(patentId, patentName, applicationDate, context);
    }

    public void setAddRenewListCallBack(IDataCallBack addRenewListCallBack) {
        setRenewCallback(addRenewListCallBack);
    }

    /**
     * 托管，同 addTrademarkPatentTrust（成功时第三个参数为 1）
     */
    public void addHosting(String patentId, String ipType, Context context) {
        addTrademarkPatentTrust(patentId, ipType, context);
    }

    /**
     * 取消托管，同 cancelTrustTrademarkPatent（成功时第三个参数为 0）
     */
    public void cancelHosting(String patentId, String ipType, Context context) {
        cancelTrustTrademarkPatent(patentId, ipType, context);
    }

    /**
     * The raw AddTrademarkCallBack goes to the String-typed setter, and the unchecked warning is
     * suppressed the same way.
     */
    @SuppressWarnings("unchecked")
    public void setHostingCallBack(AddTrademarkCallBack hostingCallBack) {
        setTrademarkCallback(hostingCallBack);
    }
}
