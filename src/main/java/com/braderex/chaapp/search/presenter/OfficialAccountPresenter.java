/*
 * Requests one page of an enterprise's WeChat public accounts from the app service, using the
 * token from PreferenceUtils, and delivers the unwrapped OfficialAccountBean to the callback. The
 * work runs on the io scheduler and results are observed on the main thread. Each subscription is
 * added to the DisposableManager base, so dispose stops any pending request. The callback has to
 * be set before a response comes back, or the response is dropped.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.OfficialAccountBean;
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
 * 微信公众号
 * 
 * 按企业 id 分页加载企业的微信公众号，结果（OfficialAccountBean）交给 setCallBack 设的回调。
 */
public class OfficialAccountPresenter extends DisposableManager {

    // 收到 OfficialAccountBean
    private IDataCallBack callBack;

    public void setCallBack(IDataCallBack callBack) {
        this.callBack = callBack;
    }

    @Override
    public void dispose() {
        // Order matters: subscriptions are cancelled before the callback is cleared, and anything
        // still delivered afterwards sees a null callback and returns.
        super.dispose();
        callBack = null;
    }

    /**
     * The page arguments go through as strings without checks. Calls made back to back each start
     * an independent request, and their results may arrive in any order.
     */
    public void getAccountList(String enterpriseId, Context context, String pageNo, String pageSize) {
        ApiServiceHolder.getAppService().findWechatPublicInfo(PreferenceUtils.getTokenId(context), enterpriseId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OfficialAccountBean>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Hands the subscription to the base class so a later dispose can cancel
                        // it.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<OfficialAccountBean> data) {
                        if (callBack == null) {
                            return;
                        }
                        // A missing response becomes onError with code 0 and an empty message.
                        // Otherwise the wrapped data is passed on as is, which may itself be null.
                        if (data == null) {
                            callBack.onError(0, "");
                        } else {
                            callBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (callBack != null) {
                            // Network or server failures reach the callback with code 0 and the
                            // exception's message.
                            callBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    // Left empty because success and failure are already reported in onData and
                    // onFailure.
                    @Override
                    public void onFinish() {

                    }
                });
    }
}
