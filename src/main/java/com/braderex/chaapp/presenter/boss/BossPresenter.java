/*
 * Fetches boss data from the boss service and hands each result to the callback set for that kind
 * of request. Each of the five load methods gets its request from
 * ApiServiceHolder.getBossService(), runs it on the RxJava io scheduler and delivers on the
 * Android main thread. On success it passes the unwrapped getData() payload to the matching
 * callback's onSuccess; on failure it passes the error's code and message to onError. Each
 * subscription is registered through addDisposable. dispose() calls the base dispose and clears
 * all five callbacks, so a result that arrives afterwards is dropped by the null checks.
 */
package com.braderex.chaapp.presenter.boss;

import android.content.Context;

import com.braderex.chaapp.bean.BossByCompanyItemBean;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.bean.BossPageBean;
import com.braderex.chaapp.bean.BossRecommendBean;
import com.braderex.chaapp.bean.CountBossBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Boss 相关 Presenter
 *
 */
public class BossPresenter extends DisposableManager {

    /**
     * Receives the page from loadBossPage; it is null until set and again after dispose, and while
     * it is null results are silently discarded.
     */
    private IDataCallBack<BossPageBean> bossPageCallback;
    /**
     * Target of loadBossCount; it is null-checked the same way as the other callback fields.
     */
    private IDataCallBack<CountBossBean> countBossCallback;
    private IDataCallBack<BossDetailBean> bossDetailCallback;
    /**
     * Gets the whole recommendation list in one call; there is no paging for this request.
     */
    private IDataCallBack<List<BossRecommendBean>> recommendCallback;
    private IDataCallBack<BossByCompanyItemBean> bossByCompanyCallback;

    /**
     * Replaces any earlier callback. onData reads the field when the result arrives, not when the
     * request is made, so a request already in flight reports to whichever callback is set at that
     * moment.
     */
    public void setBossPageCallback(IDataCallBack<BossPageBean> callback) {
        this.bossPageCallback = callback;
    }

    public void setCountBossCallback(IDataCallBack<CountBossBean> callback) {
        this.countBossCallback = callback;
    }

    public void setBossDetailCallback(IDataCallBack<BossDetailBean> callback) {
        this.bossDetailCallback = callback;
    }

    public void setRecommendCallback(IDataCallBack<List<BossRecommendBean>> callback) {
        this.recommendCallback = callback;
    }

    public void setBossByCompanyCallback(IDataCallBack<BossByCompanyItemBean> callback) {
        this.bossByCompanyCallback = callback;
    }

    /**
     * 查找老板分页列表
     */
    public void loadBossPage(Context context, String bossName, String province, String city,
                             String industry, String pageNo, String pageSize) {
        // All filters pass through unchanged as strings, including pageNo and pageSize, so no
        // paging arithmetic is done here. Work subscribes on the io scheduler and observes on the
        // main thread, so the callback runs on the UI thread.
        ApiServiceHolder.getBossService()
                .findBossPage(bossName, province, city, industry, pageNo, pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BossPageBean>>(context) {
                    @Override
                    public void onData(ResponseData<BossPageBean> responseData) {
                        // The null check covers a callback that was never set or was cleared by
                        // dispose. Only getData() is passed on; the ResponseData wrapper is not.
                        if (bossPageCallback != null) {
                            bossPageCallback.onSuccess(responseData.getData());
                        }
                    }

                    // Nothing to do when the stream ends; both success and failure are already
                    // reported through the callback.
                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (bossPageCallback != null) {
                            // Only the code and message fields of the wrapped throwable reach the
                            // listener, not the throwable itself.
                            bossPageCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registering with the manager is the only handling a subscription gets
                        // here. A new page call does not cancel an earlier one, so two quick calls
                        // both deliver, in whichever order the server answers.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 查询老板库总数量
     */
    public void loadBossCount(Context context, String bossName, String province,
                              String city, String industry) {
        // Takes the same four filters as loadBossPage but no paging, so the total matches the list
        // only when both are sent with equal filter values.
        ApiServiceHolder.getBossService()
                .countBoss(bossName, province, city, industry)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CountBossBean>>(context) {
                    @Override
                    public void onData(ResponseData<CountBossBean> responseData) {
                        // Same null guard as the page request; the count bean is passed on as
                        // getData() returns it.
                        if (countBossCallback != null) {
                            countBossCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (countBossCallback != null) {
                            countBossCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 查询老板详情
     *
     * @param bossId 老板id
     */
    public void loadBossDetail(Context context, String bossId) {
        // No check is made on bossId here; it is sent to getBoss as given.
        ApiServiceHolder.getBossService()
                .getBoss(bossId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BossDetailBean>>(context) {
                    @Override
                    public void onData(ResponseData<BossDetailBean> responseData) {
                        if (bossDetailCallback != null) {
                            // Delivers the detail bean unwrapped from ResponseData.
                            bossDetailCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (bossDetailCallback != null) {
                            bossDetailCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 推荐数据列表
     */
    public void loadPopularRecommendation(Context context) {
        // Takes no filters or context-derived values; the list from getData() is delivered as is.
        ApiServiceHolder.getBossService()
                .popularRecommendation()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<BossRecommendBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<BossRecommendBean>> responseData) {
                        if (recommendCallback != null) {
                            recommendCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (recommendCallback != null) {
                            recommendCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 通过名字获取老板信息列表
     *
     * @param name 公司名字
     */
    public void loadBossByCompanyName(Context context, String name) {
        // The company name is the only argument, and the result is a single BossByCompanyItemBean
        // rather than a list.
        ApiServiceHolder.getBossService()
                .findBossByCompanyName(name)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BossByCompanyItemBean>>(context) {
                    @Override
                    public void onData(ResponseData<BossByCompanyItemBean> responseData) {
                        if (bossByCompanyCallback != null) {
                            bossByCompanyCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (bossByCompanyCallback != null) {
                            bossByCompanyCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Calls the base dispose first, then drops every callback. Any result still in flight then
     * fails the null checks and is discarded instead of reaching the former listener.
     */
    @Override
    public void dispose() {
        super.dispose();
        // Each field ends up null whether or not it was set.
        if (bossPageCallback != null) {
            bossPageCallback = null;
        }
        if (countBossCallback != null) {
            countBossCallback = null;
        }
        if (bossDetailCallback != null) {
            bossDetailCallback = null;
        }
        if (recommendCallback != null) {
            recommendCallback = null;
        }
        if (bossByCompanyCallback != null) {
            bossByCompanyCallback = null;
        }
    }
}
