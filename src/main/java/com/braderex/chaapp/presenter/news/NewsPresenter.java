/*
 * Three independent requests to the news service, each with its own callback field: the page sets
 * the callbacks it needs, then calls loadNewsList, loadNewsSources or loadNewsDetail. Unlike the
 * app-service calls, none of them sends a token from preferences. Every reply is handled on the
 * main thread, and dispose() clears all three callbacks so late replies are dropped.
 */
package com.braderex.chaapp.presenter.news;

import android.content.Context;

import com.braderex.chaapp.bean.NewItemBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 资讯：新闻列表（按来源、排序分页）、新闻数据来源和新闻详情，结果分别交给
 * setNewsListCallback（NewItemBean）、setNewsSourceCallback（List<String>）和
 * setNewsDetailCallback（NewItemBean.NewsItem）设的回调。
 */
public class NewsPresenter extends DisposableManager {

    // 收到 NewItemBean
    private IDataCallBack newsListCallback;
    // 收到 List<String>
    private IDataCallBack newsSourceCallback;
    // 收到 NewItemBean.NewsItem
    private IDataCallBack newsDetailCallback;

    /**
     * Replaces any list callback set before; there is one slot per request type.
     */
    public void setNewsListCallback(IDataCallBack newsListCallback) {
        this.newsListCallback = newsListCallback;
    }

    public void setNewsSourceCallback(IDataCallBack newsSourceCallback) {
        this.newsSourceCallback = newsSourceCallback;
    }

    public void setNewsDetailCallback(IDataCallBack newsDetailCallback) {
        this.newsDetailCallback = newsDetailCallback;
    }

    /**
     * All three callbacks are cleared after super.dispose(), so any reply still queued finds null.
     */
    @Override
    public void dispose() {
        super.dispose();
        newsListCallback = null;
        newsSourceCallback = null;
        newsDetailCallback = null;
    }

    /**
     * 新闻列表
     */
    public void loadNewsList(Context context, String dataSource, String keyword, int pageNo, int pageSize, int sortOrder) {
        // Paging and sort order are ints; dataSource and keyword are sent as given, with no null
        // or empty check here.
        ApiServiceHolder.getNewsService().getNewsList(dataSource, keyword, pageNo, pageSize, sortOrder)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<NewItemBean>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<NewItemBean> data) {
                        if (newsListCallback == null) {
                            return;
                        }
                        // The business code is not read: only a null reply becomes onError(0, ""),
                        // and any other reply passes its NewItemBean data, possibly null, to
                        // onSuccess.
                        if (data == null) {
                            newsListCallback.onError(0, "");
                        } else {
                            newsListCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (newsListCallback != null) {
                            // Network or parse failures report code 0.
                            newsListCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 新闻数据来源
     */
    public void loadNewsSources(Context context) {
        // Takes no arguments; the context is only for the observer.
        ApiServiceHolder.getNewsService().getNewsSources()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<List<String>> data) {
                        if (newsSourceCallback == null) {
                            return;
                        }
                        // Same rule as the list: any non-null reply reaches onSuccess with its
                        // list of source names, which may be null or empty.
                        if (data == null) {
                            newsSourceCallback.onError(0, "");
                        } else {
                            newsSourceCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (newsSourceCallback != null) {
                            // Code 0 with the failure message.
                            newsSourceCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 新闻详情
     */
    public void loadNewsDetail(Context context, String id) {
        // The id is sent as given to getNewsDetail.
        ApiServiceHolder.getNewsService().getNewsDetail(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<NewItemBean.NewsItem>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<NewItemBean.NewsItem> data) {
                        if (newsDetailCallback == null) {
                            return;
                        }
                        // A null reply gives onError(0, ""); otherwise the single NewsItem goes to
                        // onSuccess.
                        if (data == null) {
                            newsDetailCallback.onError(0, "");
                        } else {
                            newsDetailCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (newsDetailCallback != null) {
                            // Failure here uses code 0, the same as the other two requests.
                            newsDetailCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
