/*
 * Sends three token-authenticated requests: account info, a recharge, and theme detail. Each
 * result goes to a screen through a callback field of its own. Every request reads the token from
 * PreferenceUtils at call time, subscribes on the RxJava io scheduler and is observed on the
 * Android main thread, so onSuccess and onError run on the UI thread. Each observer reads its
 * callback field only when the response arrives, so a caller sets the callback first and then
 * calls the load method. The subject-detail pair at the end goes through the theme-detail request
 * and shares its callback field.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.ChongZhiBean;
import com.braderex.chaapp.bean.MyAccountInfoBean;
import com.braderex.chaapp.bean.ZhuTiDetailBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AccountPresenter extends DisposableManager {

    /**
     * Declared raw, so the MyAccountInfoBean from loadAccountInfo reaches onSuccess without a
     * generic type.
     */
    private IDataCallBack accountInfoCallback;
    private IDataCallBack<ChongZhiBean> rechargeCallback;
    /**
     * Shared target for loadThemeDetail and loadSubjectDetail: whichever of setThemeDetailCallback
     * or setSubjectDetailCallback ran last receives the result of either request.
     */
    private IDataCallBack<ZhuTiDetailBean> themeDetailCallback;

    public void setAccountInfoCallback(IDataCallBack accountInfoCallback) {
        this.accountInfoCallback = accountInfoCallback;
    }

    public void setRechargeCallback(IDataCallBack<ChongZhiBean> rechargeCallback) {
        this.rechargeCallback = rechargeCallback;
    }

    public void setThemeDetailCallback(IDataCallBack<ZhuTiDetailBean> themeDetailCallback) {
        this.themeDetailCallback = themeDetailCallback;
    }

    @Override
    public void dispose() {
        // The manager's teardown runs first. The fields are then nulled so this presenter stops
        // referencing the screens, and any observer still delivering finds null and drops the
        // result.
        super.dispose();
        accountInfoCallback = null;
        rechargeCallback = null;
        themeDetailCallback = null;
    }

    public void loadAccountInfo(Context context) {
        // The token is looked up again on every call, so a token stored after an earlier request
        // is used by the next one.
        ApiServiceHolder.getAppService().queryAccountInfo(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MyAccountInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<MyAccountInfoBean> responseData) {
                        // A null envelope and a transport failure both surface as onError(0, ""),
                        // so the screen cannot tell them apart. A non-null envelope delivers
                        // getData() as it is, even if that value is null.
                        if (responseData == null) {
                            if (accountInfoCallback != null) accountInfoCallback.onError(0, "");
                        } else {
                            if (accountInfoCallback != null) accountInfoCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The throwable's text is not forwarded, so every failure arrives as code
                        // 0 with an empty string.
                        if (accountInfoCallback != null)
                            accountInfoCallback.onError(0, "");
                    }

                    // Hands the subscription's Disposable to the inherited addDisposable, so the
                    // manager holds this request along with the others started from this
                    // presenter.
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    public void recharge(Context context, String amount, String type) {
        // amount and type are passed as strings in the order chongZhi takes them, with the token
        // last. Nothing here parses or range-checks them, so an amount such as "100" is sent
        // exactly as given.
        ApiServiceHolder.getAppService().chongZhi(amount, type, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ChongZhiBean>>(context) {
                    @Override
                    public void onData(ResponseData<ChongZhiBean> responseData) {
                        if (responseData == null) {
                            if (rechargeCallback != null) rechargeCallback.onError(0, "");
                        } else {
                            if (rechargeCallback != null) rechargeCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (rechargeCallback != null)
                            rechargeCallback.onError(0, "");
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

    public void loadThemeDetail(Context mContext, String city, String productCode, String renewal) {
        // city, productCode and renewal go to getZhuTiDetail unchanged and in that order, followed
        // by the token.
        ApiServiceHolder.getAppService().getZhuTiDetail(city, productCode, renewal, PreferenceUtils.getTokenId(mContext))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ZhuTiDetailBean>>(mContext) {
                    @Override
                    public void onData(ResponseData<ZhuTiDetailBean> responseData) {
                        if (responseData == null) {
                            if (themeDetailCallback != null) themeDetailCallback.onError(0, "");
                        } else {
                            if (themeDetailCallback != null) themeDetailCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (themeDetailCallback != null)
                            themeDetailCallback.onError(0, "");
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
     * 主体（收款账户）信息：订单确认页以这些名字按城市取，同 loadThemeDetail / setThemeDetailCallback
     */
    public void loadSubjectDetail(Context context, String city, String productCode, String renewal) {
        // Delegates entirely, so the result lands in themeDetailCallback, whether it was set
        // directly or through setSubjectDetailCallback.
        loadThemeDetail(context, city, productCode, renewal);
    }

    /**
     * A raw IDataCallBack passed where IDataCallBack<ZhuTiDetailBean> is expected is an unchecked
     * conversion. The annotation silences that warning, and at run time the callback still
     * receives ZhuTiDetailBean values.
     */
    @SuppressWarnings("unchecked")
    public void setSubjectDetailCallback(IDataCallBack subjectDetailCallback) {
        setThemeDetailCallback(subjectDetailCallback);
    }
}
