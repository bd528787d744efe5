/*
 * Fetches one page of an enterprise's recruitment information from the app service, sending the
 * stored session token. The RecruitMentInfoBean payload, or an error with code 0, goes to
 * recruitmentCallBack on the main thread. The subscription is kept in a field and registered with
 * DisposableManager, and dispose() cancels it and clears the callback.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.RecruitMentInfoBean;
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
 * 招聘信息
 *
 */

public class RecruitmentInfoPresenter extends DisposableManager {

    /**
     * Receives the recruitment page or an error; dispose() sets it to null.
     */
    private IDataCallBack recruitmentCallBack;
    /**
     * The subscription of the most recent getRecruitmentInfo2 call.
     */
    private Disposable disposable;
    public void setRecruitmentCallBack(IDataCallBack recruitmentCallBack) {
        this.recruitmentCallBack = recruitmentCallBack;
    }

    /**
     * Cancels the manager's subscriptions, drops the callback so late results are ignored, and
     * disposes the stored subscription.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (recruitmentCallBack != null) {
            recruitmentCallBack = null;
        }

        if (disposable != null) {
            disposable.dispose();
        }

    }

    /**
     * The enterprise id and the page number and size are passed straight to the service.
     */
    public void getRecruitmentInfo2(String enterpriseId, String pageNo, String pageSize, Context context) {

        // The response is parsed into a RecruitMentInfoBean envelope, and its data is what the
        // callback receives.
        ApiServiceHolder.getAppService().getRecruitmentInfo(PreferenceUtils.getTokenId(context), enterpriseId, pageNo, pageSize)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RecruitMentInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<RecruitMentInfoBean> responseData) {
                        // A null envelope ends the handler without calling the callback.
                        if (responseData == null) {
                            return;
                        }
                        if (recruitmentCallBack != null) {
                            recruitmentCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (recruitmentCallBack != null) {
                            // Failures always use code 0 and the throwable's message.
                            recruitmentCallBack.onError(0, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Replaces the stored subscription with this request's one before
                        // registering it with the manager.
                        RecruitmentInfoPresenter.this.disposable=disposable;
                        addDisposable(RecruitmentInfoPresenter.this.disposable);

                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

}
