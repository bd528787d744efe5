/*
 * Fetches a news list page, a single news item, two kinds of article lists and two kinds of home
 * banner data from the app service, and hands each result to a listener that the view registers
 * through a setter. Every load method follows one pattern: the request is subscribed on the RxJava
 * IO scheduler, results are observed on the Android main thread, the subscription's Disposable
 * goes to the inherited addDisposable, and a BaseObserver checks the matching listener field
 * before delivering. A listener must be set before its response lands, because a null field means
 * the result is dropped. dispose runs the inherited cleanup first and then nulls the news-list,
 * article and both banner listeners.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.HomeBannerBean;
import com.braderex.chaapp.bean.IntelPropertyBean;
import com.braderex.chaapp.model.HotRead;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * ================================================
 * Describe：热点新闻与知产介绍presenter
 * <p>
 * ================================================
 */
public class HotReadPresenter extends DisposableManager {
    /**
     * Only one listener per kind is held, so a later setter call replaces the earlier one; this
     * one receives the page from loadLastNews.
     */
    private IDataCallBack<HotRead> hotReadCallBack;
    /**
     * Shared by loadIntellectualProperty and loadNewIntellectualProperty, so if both are in flight
     * their results arrive here in completion order with nothing to tell them apart.
     */
    private IDataCallBack<IntelPropertyBean> intelPropertyCallBack;
    private IDataCallBack<HotRead.HotNewBean> hotNewCallBack;
    /**
     * Receives the string list from loadHomeBanner; failures of that request also reach this
     * listener, carrying the error message.
     */
    private IDataCallBack<List<String>> bannerUrlCallBack;
    /**
     * Receives the bean list from loadHomeBannerInfo; both a null response wrapper and a failure
     * reach its onError with code 0.
     */
    private IDataCallBack<List<HomeBannerBean>> bannerInfoCallBack;
    private String logTag = "HotReadPresenter";

    /**
     * The observers read these fields when a response lands, not when the request starts, so
     * setting null before then stops delivery and a listener set mid-request still gets the
     * result.
     */
    public void setHotReadCallBack(IDataCallBack<HotRead> hotReadCallBack) {
        this.hotReadCallBack = hotReadCallBack;
    }

    public void setIntelPropertyCallBack(IDataCallBack<IntelPropertyBean> intelPropertyCallBack) {
        this.intelPropertyCallBack = intelPropertyCallBack;
    }


    public void setHotNewCallBack(IDataCallBack<HotRead.HotNewBean> hotNewCallBack) {
        this.hotNewCallBack = hotNewCallBack;
    }


    public void setBannerUrlCallBack(IDataCallBack<List<String>> bannerUrlCallBack) {
        this.bannerUrlCallBack = bannerUrlCallBack;
    }

    public void setBannerInfoCallBack(IDataCallBack<List<HomeBannerBean>> bannerInfoCallBack) {
        this.bannerInfoCallBack = bannerInfoCallBack;
    }

    /**
     * The inherited dispose runs before the listener fields are cleared; once a field is null, any
     * response still delivered on the main thread fails its observer's null check and is dropped.
     */
    @Override
    public void dispose() {
        super.dispose();
        if(hotReadCallBack!=null){
            hotReadCallBack = null;
        }
        if(intelPropertyCallBack!=null){
            intelPropertyCallBack = null;
        }
        if(bannerUrlCallBack!=null){
            bannerUrlCallBack = null;
        }
        if(bannerInfoCallBack!=null){
            bannerInfoCallBack = null;
        }
    }

    /**
     * 加载最新资讯列表
     */
    public void loadLastNews(String pageNo, String pageSize, Context context) {
        // pageNo and pageSize go to the service as strings, unchanged; nothing here parses or
        // range-checks them.
        ApiServiceHolder.getAppService().getLastNews(pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<HotRead>>(context) {
                    @Override
                    public void onData(ResponseData<HotRead> start) {
                        // A null wrapper ends here without reaching the listener, while a non-null
                        // wrapper passes its getData() on even when that value is itself null.
                        if (start == null) {
                            return;
                        }
                        if (hotReadCallBack != null) {
                            hotReadCallBack.onSuccess(start.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // failures are not reported to the callback
                        if (hotReadCallBack != null) {
                        }
                    }

                    // The Disposable is handed to the inherited addDisposable; nothing else in
                    // this class keeps a reference to the subscription.
                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    // Nothing runs at finish; all delivery happens in onData and onFailure.
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 加载知识产权相关知识列表接口
     */
    public void loadIntellectualProperty(String pageNo, Context context) {
        // Only a page number is sent; the result goes to intelPropertyCallBack, the same listener
        // loadNewIntellectualProperty uses.
        ApiServiceHolder.getAppService().getIntellectualProperty(pageNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<IntelPropertyBean>>(context) {
                    @Override
                    public void onData(ResponseData<IntelPropertyBean> start) {
                        if (start == null) {
                            return;
                        }
                        if (intelPropertyCallBack != null) {
                            intelPropertyCallBack.onSuccess(start.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // failures are not reported to the callback
                        if (intelPropertyCallBack != null) {
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * Takes no paging argument; the token id is read from preferences on each call, so a token
     * stored later affects only later calls, and results share intelPropertyCallBack with
     * loadIntellectualProperty.
     */
    public void loadNewIntellectualProperty(Context context) {
        ApiServiceHolder.getAppService().getNewIntellectualProperty(PreferenceUtils.getTokenId(context))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<IntelPropertyBean>>(context) {
                    @Override
                    public void onData(ResponseData<IntelPropertyBean> start) {
                        if (start == null) {
                            return;
                        }
                        if (intelPropertyCallBack != null) {
                            intelPropertyCallBack.onSuccess(start.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // failures are not reported to the callback
                        if (intelPropertyCallBack != null) {
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 加载最新资讯详情接口
     */
    public void loadLastNewDetail(String id, Context context) {
        // The id string is passed through as is, and the single item goes to hotNewCallBack rather
        // than to the list listener.
        ApiServiceHolder.getAppService().getLastNewDetail(id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<HotRead.HotNewBean>>(context) {
                    @Override
                    public void onData(ResponseData<HotRead.HotNewBean> start) {
                        if (start == null) {
                            return;
                        }
                        if (hotNewCallBack != null) {
                            hotNewCallBack.onSuccess(start.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // failures are not reported to the callback
                        if (hotNewCallBack != null) {
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }


    /**
     * 获取首页banner信息
     */
    public void loadHomeBannerInfo(Context context) {
        // Takes no arguments beyond the context used to build the observer; results go to
        // bannerInfoCallBack.
        ApiServiceHolder.getAppService().getHomeBannerInfo()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<HomeBannerBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<HomeBannerBean>> start) {
                        // Unlike the other news loaders, a null wrapper is reported through
                        // onError with code 0 and an empty message instead of being silently
                        // dropped.
                        if (start == null) {
                            if(bannerInfoCallBack!=null){
                                bannerInfoCallBack.onError(0,"");
                            }
                            return;
                        }
                        if (bannerInfoCallBack != null) {
                            bannerInfoCallBack.onSuccess(start.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Sends the same code 0 and empty message as the null-wrapper case, so the
                        // listener cannot tell a failed request from a null response.
                        if(bannerInfoCallBack!=null){
                            bannerInfoCallBack.onError(0,"");
                        }
                    }


                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    /**
     * 获取首页banner
     */
    public void loadHomeBanner(Context context) {
        // Requests the banner string list; results go to bannerUrlCallBack.
        ApiServiceHolder.getAppService().getHomeBanner()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void onData(ResponseData<List<String>> data) {
                        // The wrapper's data list goes to the listener directly, whatever it
                        // contains.
                        if (bannerUrlCallBack != null) {
                            bannerUrlCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // Code is 0 here as in the other loaders; only the throwable's error
                        // message varies, so the listener can show that text.
                        if (bannerUrlCallBack != null) {
                            bannerUrlCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


}
