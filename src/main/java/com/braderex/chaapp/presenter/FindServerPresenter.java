/*
 * Loads data for a service search screen through three separate requests: a paged result list, the
 * filter options for a business code, and a category list. Each request runs on the IO scheduler
 * and delivers on the Android main thread. It unwraps ResponseData with getData() and hands only
 * the payload to the callback its setter filled. Every subscription's Disposable goes to
 * addDisposable from DisposableManager. dispose() runs the inherited cleanup first and then clears
 * the three callbacks, so replies that arrive later are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CategoryOne;
import com.braderex.chaapp.bean.FindServerFliterEntity;
import com.braderex.chaapp.bean.FindServerResultEntity;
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
 * Each request has its own callback field, so the three requests can run at the same time without
 * their results mixing.
 */
public class FindServerPresenter extends DisposableManager {


    /**
     * Receives the unwrapped page from findServerList2. While it is null, those results are
     * dropped.
     */
    private IDataCallBack<FindServerResultEntity> serverCallBack;
    /**
     * Receives the unwrapped filter data from loadFilter.
     */
    private IDataCallBack<FindServerFliterEntity> filterCallBack;
    /**
     * Receives the unwrapped category data from loadCategories.
     */
    private IDataCallBack<CategoryOne> categoryCallBack;

    public void setServerCallBack(IDataCallBack<FindServerResultEntity> serverCallBack) {
        this.serverCallBack = serverCallBack;
    }

    public void setFilterCallBack(IDataCallBack<FindServerFliterEntity> filterCallBack) {
        this.filterCallBack = filterCallBack;
    }

    public void setCategoryCallBack(IDataCallBack<CategoryOne> categoryCallBack) {
        this.categoryCallBack = categoryCallBack;
    }

    /**
     * Calls the inherited cleanup before nulling the fields, which is the reverse of the order
     * CartPresenter uses. Either way, the fields end up null.
     */
    @Override
    public void dispose() {
        super.dispose();
        serverCallBack = null;
        filterCallBack = null;
        categoryCallBack = null;
    }

    /**
     * Every search, paging and sort value is a string passed on unchanged, with no defaults filled
     * in here. The token goes last, unlike in CartPresenter where it goes first.
     */
    public void findServerList2(Context context,String keyword,String typeOne,String typeTwo,String pageSize,
                               String pageNo, String orderBy,String isRecommend) {
        ApiServiceHolder.getAppService()
                .findServerList(keyword,typeOne,typeTwo,pageSize,pageNo,orderBy,isRecommend, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<ResponseData<FindServerResultEntity>>(context) {
                    @Override
                    public void onData(ResponseData<FindServerResultEntity> data) {
                        // A null reply ends here without calling onSuccess or onError, so the
                        // caller gets no signal at all for that request.
                        if (data == null) {
                            return;
                        }
                        if (serverCallBack != null) {
                            // Only the payload of ResponseData reaches the caller; any other
                            // fields of the reply are not passed on.
                            serverCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (serverCallBack != null) {
                            // Uses the throwable's message field rather than getErrorMsg(), and
                            // the code is always 0.
                            serverCallBack.onError(0, throwable.message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registering the Disposable with addDisposable ties this subscription to
                        // the inherited manager, unlike the empty bindDisposable bodies in
                        // CartPresenter.
                        addDisposable(disposable);
                    }
                });
    }


    /**
     * Fetches filter options for businessCode. The token is again the last argument.
     */
    public void loadFilter(Context context, String businessCode) {
        ApiServiceHolder.getAppService()
                .getFindServerFliter(businessCode,PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FindServerFliterEntity>>(context) {
                    @Override
                    public void onData(ResponseData<FindServerFliterEntity> data) {
                        // As in findServerList2, a null reply is dropped silently.
                        if (data == null) {
                            return;
                        }
                        if (filterCallBack != null) {
                            filterCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (filterCallBack != null) {
                            filterCallBack.onError(0, throwable.message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }




    /**
     * Requests the category list with the fixed literal "0" as its first argument and the token
     * second. Callers cannot change that first value.
     */
    public void loadCategories(Context context) {

        ApiServiceHolder.getAppService()
                .getTypeFliter("0",PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CategoryOne>>(context) {
                    @Override
                    public void onData(ResponseData<CategoryOne> data) {
                        // Passes only data.getData() on, the same way the other two requests do.
                        if (categoryCallBack != null) {
                            categoryCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (categoryCallBack != null) {
                            categoryCallBack.onError(0, throwable.message);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registers this subscription in the same way as the other two requests.
                        addDisposable(disposable);
                    }
                });

    }

}
