/*
 * Sends the renewal contact for an existing order: the page calls setDataCallBack, then
 * submitContact with name, phone and order number, and the reply is handled on the main thread.
 * The single callback field is cleared by dispose(), after which replies are ignored.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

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
 * 续费成功页：保存续费联系人（姓名、电话）到订单，成功时把服务器消息交给 setDataCallBack 设的回调。
 */
public class PatentRenewalPresenter2 extends DisposableManager {

    // 收到服务器消息 String
    private IDataCallBack dataCallBack;

    public void setDataCallBack(IDataCallBack dataCallBack) {
        this.dataCallBack = dataCallBack;
    }

    @Override
    public void dispose() {
        super.dispose();
        // Clearing after super.dispose() means a reply already queued on the main thread finds
        // null and does nothing.
        dataCallBack = null;
    }

    public void submitContact(Context context, String contactName, String contactPhone, String orderNo) {
        // The token from preferences leads, followed by name, phone and order number; the order
        // number must be one already issued for the renewal.
        ApiServiceHolder.getAppService().saveRenewContactInfo(PreferenceUtils.getTokenId(context), contactName, contactPhone, orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData data) {
                        if (dataCallBack == null) {
                            return;
                        }
                        // 业务码不是 1（如"专利不存在"）按失败交给回调
                        if (data == null || data.getCode() == null || data.getCode() != 1) {
                            // Example: code 0 with "保存失败" gives onError(0, "保存失败"); a null reply
                            // gives onError(0, "").
                            dataCallBack.onError(0, data == null ? "" : data.getMessage());
                        } else {
                            // On code 1 the server's message, not getData(), is what the page
                            // receives.
                            dataCallBack.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (dataCallBack != null) {
                            // Network or parse failures are reported with code 0, the same code as
                            // business failures.
                            dataCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
