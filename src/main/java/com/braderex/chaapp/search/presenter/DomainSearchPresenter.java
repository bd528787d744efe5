/*
 * Runs the paged domain search and loads the domain filter groups, each on the io scheduler with
 * delivery on the main thread. Results go to domainCallBack and filterListener, which are set
 * through setters before the calls. Both subscriptions register through addDisposable, so dispose
 * cancels them before nulling the two fields. Group-load failures are swallowed, while search
 * failures are reported and logged.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.DomainEntity;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class DomainSearchPresenter extends DisposableManager {
    /**
     * Raw type, so the ArrayList<SearchDrawer> given by loadDomainGroup is passed on unchecked.
     */
    private FilterDataListener filterListener;
    private IDataCallBack<DomainEntity> domainCallBack;

    public void setFilterDataListener( FilterDataListener filterListener) {
        this.filterListener = filterListener;
    }

    public void setDomainCallBack(IDataCallBack<DomainEntity> domainCallBack) {
        this.domainCallBack = domainCallBack;
    }

    public void searchDomains(String keyword, String pageNo, String pageSize, String conditions, Context context) {
        // A fixed "" goes between keyword and pageNo; conditions is forwarded unchanged.
        SearchApiProvider.getApiService()
                .findDomainPage(PreferenceUtils.getTokenId(context),
                        keyword,
                        "",
                        pageNo,
                        pageSize,
                        conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<DomainEntity>>(context) {
                    @Override
                    public void onData(ResponseData<DomainEntity> responseData) {
                        if (domainCallBack != null) {
                            // getData is forwarded as is, so it may be null.
                            domainCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (domainCallBack != null) {
                            domainCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        // Logged after the callback runs, so an exception thrown in onError skips
                        // the log.
                        LogHelper.logError("DomainPresenter", responeThrowable);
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
     * Loads filter groups for the keyword only; no paging or conditions are sent.
     */
    public void loadDomainGroup(String keyword, Context context) {
        SearchApiProvider.getApiService()
                .getDomainGroupBy(PreferenceUtils.getTokenId(context),
                        keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ArrayList<SearchDrawer>>>(context) {
                    @Override
                    public void onData(ResponseData<ArrayList<SearchDrawer>> responseData) {
                        // A null response returns without notifying the listener.
                        if (responseData == null) return;
                        ArrayList<SearchDrawer> domainEntity = responseData.getData();
                        if (filterListener != null) {
                            filterListener.getFilterData(domainEntity);
                        }

                    }

                    // Failures are swallowed, so the filter listener is never told the load
                    // failed.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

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

    @Override
    public void dispose() {
        // Cancels first, then clears both fields, so late results are not delivered.
        super.dispose();
        this.domainCallBack = null;
        this.filterListener=null;
    }
}
