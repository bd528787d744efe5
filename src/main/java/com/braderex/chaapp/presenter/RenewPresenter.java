/*
 * Drives the renewal flow through four requests, each reporting to its own callback field. The
 * requests cover whether to show the renewal reminder dialog, the renewal notice count, adding a
 * proxy company for renewals, and reading the user's renewal proxy company. Every request sends
 * the stored token, runs on an IO thread, is observed on the main thread and hands its
 * subscription to the inherited addDisposable. Each callback must be set through its setter before
 * the matching fetch, and dispose clears all four after the parent's dispose. Null responses
 * differ by request: the dialog and enterprise requests report onError(0, ""), while the count and
 * add-company requests return silently.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.RenewEnterpriseBean;
import com.braderex.chaapp.bean.RenewInfoNumBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 续费流程相关
 *
 * */
public class RenewPresenter extends DisposableManager {

    /**
     * Receives the server's Boolean answer to whether the renewal reminder dialog should be shown.
     */
    private IDataCallBack<Boolean> dialogControlCallback;
    private IDataCallBack renewInfoNumCallback;
    private IDataCallBack renewEnterpriseCallback;
    private IDataCallBack addCompanyCallback;

    private Disposable disposable;


    public void setDialogControlCallback(IDataCallBack<Boolean> dialogControlCallback) {
        this.dialogControlCallback = dialogControlCallback;
    }

    public void setRenewEnterpriseCallback(IDataCallBack renewEnterpriseCallback) {
        this.renewEnterpriseCallback = renewEnterpriseCallback;
    }

    public void setAddCompanyCallback(IDataCallBack addCompanyCallback) {
        this.addCompanyCallback = addCompanyCallback;
    }

    public void setRenewInfoNumCallback(IDataCallBack renewInfoNumCallback) {
        this.renewInfoNumCallback = renewInfoNumCallback;
    }

    /**
     * Each callback is cleared after the parent's dispose, so a reply handled later is dropped by
     * the handlers' null checks.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (renewEnterpriseCallback != null) {
            renewEnterpriseCallback = null;
        }
        if (addCompanyCallback != null) {
            addCompanyCallback = null;
        }
        if (renewInfoNumCallback != null) {
            renewInfoNumCallback = null;
        }
        if (disposable != null) {
            disposable.dispose();
        }
        if (dialogControlCallback != null) {
            dialogControlCallback = null;
        }
    }


    /**
     * 控制续费提醒弹窗
     * @param mContext
     */
    public void fetchDialogControl(Context mContext) {

        ApiServiceHolder.getAppService().getDialogControl(PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<Boolean>>(mContext) {
                    @Override
                    public void onData(ResponseData<Boolean> data) {
                        // In the null-data branch this callback is called without a null check, so
                        // it must be set before fetchDialogControl.
                        if (data == null) {
                        dialogControlCallback.onError(0, "");
                    } else {
                        if (dialogControlCallback != null)
                            dialogControlCallback.onSuccess(data.getData());
                    }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // The failure's code and message are not passed on. The caller sees only
                        // code 0 and an empty string, and here too the callback must already be
                        // set.
                        dialogControlCallback.onError(0, "");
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
     * 续费通知数据
     * @param mContext
     */
    public void fetchRenewInfoNum(Context mContext) {

        // Same request and handling as RenewInfoNumPresenter.fetchRenewInfoNum, but it reports to
        // renewInfoNumCallback.
        ApiServiceHolder.getAppService().getRenewInfoNum(PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RenewInfoNumBean>>(mContext) {
                    @Override
                    public void onData(ResponseData<RenewInfoNumBean> data) {
                        if(data == null){
                            return;
                        }
                        if (renewInfoNumCallback != null)
                            renewInfoNumCallback.onSuccess(data.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Failures keep the ResponeThrowable's own code rather than a fixed 0.
                        if (renewInfoNumCallback != null)
                            renewInfoNumCallback.onError(e.code, e.getErrorMsg());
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
     * 添加申请续费代理公司
     * @param mContext
     * @param proxyCompany
     */
    public void addRenewCompany2(Context mContext, String proxyCompany) {

        // proxyCompany is sent with the token as given. Success reports the server's message text,
        // not a data payload.
        ApiServiceHolder.getAppService().addRenewCompany(PreferenceUtils.getTokenId(mContext), proxyCompany)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(mContext) {

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (addCompanyCallback != null)
                            addCompanyCallback.onError(e.code, e.getErrorMsg());
                    }

                    @Override
                    public void onData(ResponseData data) {
                        // A null response returns without telling addCompanyCallback anything.
                        if (data == null) {
                            return;
                        }
                        if (addCompanyCallback != null)
                            addCompanyCallback.onSuccess(data.getMessage());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 获取申请续费代理公司
     * @param mContext
     */
    public void fetchMyRenewEnterprise(Context mContext) {
        ApiServiceHolder.getAppService().getMyRenewEnterprise(PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RenewEnterpriseBean>>(mContext) {
                    @Override
                    public void onData(ResponseData<RenewEnterpriseBean> data) {
                        // After reporting onError for null data, execution returns before
                        // data.getData() below.
                        if (data == null) {
                            if (renewEnterpriseCallback != null)
                                renewEnterpriseCallback.onError(0, "");
                            return;
                        }
                        if (renewEnterpriseCallback != null)
                            renewEnterpriseCallback.onSuccess(data.getData());
                    }

                    // Failures forward the ResponeThrowable's code and message, so the caller can
                    // tell a server error from a null response, which arrives as code 0 with an
                    // empty message.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (renewEnterpriseCallback != null)
                            renewEnterpriseCallback.onError(e.code, e.getErrorMsg());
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
