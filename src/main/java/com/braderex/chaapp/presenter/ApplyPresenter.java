/*
 * Sends one project application request and reports the outcome to an IDataCallBack. submitApply
 * reads the saved token, runs the request on the io scheduler and delivers results on the main
 * thread. Each subscription is registered with the inherited disposable tracking, so dispose can
 * reach it. After dispose the callback is null, so late results are dropped.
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
 * 科技项目申报：提交联系人和电话，成功时把服务器消息交给回调。
 */
public class ApplyPresenter extends DisposableManager {

    /**
     * Cleared by dispose. Every handler below checks it for null before use.
     */
    private IDataCallBack callback;

    public ApplyPresenter(IDataCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        super.dispose();
        callback = null;
    }

    /**
     * 提交申报
     *
     * @param projectId 项目 id
     * @param name      联系人
     * @param phone     联系电话
     * @param applyType 申报来源
     */
    public void submitApply(String projectId, String name, String phone, String applyType, Context context) {
        ApiServiceHolder.getAppService().applyProject(PreferenceUtils.getTokenId(context), projectId, name, phone, applyType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData data) {
                        if (callback == null) {
                            return;
                        }
                        // Only code 1 counts as success. A null response reports an empty message,
                        // and a missing code or any other value, such as 0 or 2, reports the
                        // server message as an error. Both error paths pass 0 as the code.
                        if (data == null) {
                            callback.onError(0, "");
                        } else if (data.getCode() == null || data.getCode() != 1) {
                            callback.onError(0, data.getMessage());
                        } else {
                            callback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Request failures arrive here instead of onData and use the same 0 code
                        // with the handler's error message.
                        if (callback != null) {
                            callback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
