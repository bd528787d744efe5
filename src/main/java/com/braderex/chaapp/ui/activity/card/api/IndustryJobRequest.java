/*
 * Fetches two lists used to choose labels for a card, one for industries and one for job types.
 * Each fetch reads the token from preferences, runs on the IO scheduler and hands a non-null list
 * to its own callback on the main thread. The two calls are independent and may run in any order
 * or at the same time. Subscriptions are tracked through addDisposable, and dispose cancels them
 * and clears both callbacks.
 */
package com.braderex.chaapp.ui.activity.card.api;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.bean.IndustryListBean;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 行业、工种请求
 */
public class IndustryJobRequest extends DisposableManager {
    /**
     * Receives the industry list; it must be set before fetchIndustryList for the result to be
     * seen.
     */
    private IListCallBack<IndustryListBean> industryCallback;

    /**
     * Receives the job type list; it must be set before fetchJobTypeList.
     */
    private IListCallBack<JobTypeListBean> jobTypeCallback;

    public void setIndustryCallback(IListCallBack<IndustryListBean> industryCallback) {
        this.industryCallback = industryCallback;
    }

    public void setJobTypeCallback(IListCallBack<JobTypeListBean> jobTypeCallback) {
        this.jobTypeCallback = jobTypeCallback;
    }

    /*
    获取行业标签
     */
    public void fetchIndustryList(final Context context) {
        // Needs only the stored token; no paging or filter is sent.
        SearchApiProvider.getApiService()
                .getHangYeList(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<IndustryListBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<IndustryListBean>> result) {
                        // The response is dereferenced without a null check; a null list ends
                        // quietly, while an empty list still reaches the callback.
                        final List<IndustryListBean> list = result.getData();
                        if(list == null)
                            return;
                        if (industryCallback != null) {
                            industryCallback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // A failure with a null message is not reported.
                        if (industryCallback != null && e.getErrorMsg() != null)
                            industryCallback.onError(e.code, e.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registered so dispose can cancel the fetch.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /*
    获取工种标签
     */
    public void fetchJobTypeList(final Context context) {
        // Runs independently of the industry fetch; each fetch reports only to its own callback.
        SearchApiProvider.getApiService()
                .getJobTypelist(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<JobTypeListBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<JobTypeListBean>> result) {
                        // As with industries, a null data list skips the callback and an empty one
                        // is delivered.
                        final List<JobTypeListBean> list = result.getData();
                        if(list == null)
                            return;
                        if (jobTypeCallback != null) {
                            jobTypeCallback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Passes on the exception's code and message when a message exists.
                        if (jobTypeCallback != null && e.getErrorMsg() != null)
                            jobTypeCallback.onError(e.code, e.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registered so dispose can cancel this fetch as well.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    @Override
    public void dispose() {
        // Cancels both fetches if they are still pending and drops the callbacks, so a result that
        // arrives later is discarded.
        super.dispose();
        industryCallback = null;
        jobTypeCallback = null;
    }
}
