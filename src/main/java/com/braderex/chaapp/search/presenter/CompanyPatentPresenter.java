/*
 * Sends patent-related search requests through RxJava, running each one on the io scheduler and
 * delivering results on the Android main thread. Each result goes to whichever listener field
 * belongs to that request kind. Every request reads the current token from PreferenceUtils with
 * the given Context and registers its Disposable through addDisposable, so the inherited dispose
 * can cancel requests that are still in flight. Listeners must be set through the setters or the
 * one-argument constructor before the matching load call, and a result that arrives while its
 * listener is null is dropped. dispose cancels the tracked subscriptions first and then clears all
 * four listener fields.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.IntellBrandEntityPatent;
import com.braderex.chaapp.search.bean.PatentGroupEntity;
import com.braderex.common.bean.PatentEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CompanyPatentPresenter extends DisposableManager {
    /**
     * Log tag shared by the failure paths of all four requests; its text does not match the class
     * name, so logs for this class are found under this string.
     */
    private static final String TAG = "CompanyPatentSearchPresenter";
    /**
     * Receives the page object from searchPatents, or the server code and message when the request
     * fails.
     */
    private IDataCallBack<PatentEntity> patentCallBack;
    private IDataCallBack<IntellBrandEntityPatent> brandCallBack;
    /**
     * Receives the condition group list from loadConditionGroup; its onError takes no arguments,
     * so the server code and message are not passed on to it.
     */
    private FilterDataListener<List<PatentGroupEntity>> filterListener;
    /**
     * Can only be set through the one-argument constructor; with the no-argument constructor it
     * stays null, and loadCityConditionGroup results are then dropped.
     */
    private IListCallBack<PatentGroupEntity> cityListCallBack;

    /**
     * Leaves every listener null; the setters must be called before any result can be delivered.
     */
    public CompanyPatentPresenter() {
    }

    public void setPatentCallBack(IDataCallBack<PatentEntity> patentCallBack) {
        this.patentCallBack = patentCallBack;
    }

    public void setBrandCallBack(IDataCallBack<IntellBrandEntityPatent> brandCallBack) {
        this.brandCallBack = brandCallBack;
    }

    /**
     * The only way to give loadCityConditionGroup a receiver; the other listeners still need their
     * setters.
     */
    public CompanyPatentPresenter(IListCallBack<PatentGroupEntity> cityListCallBack) {

        this.cityListCallBack = cityListCallBack;
    }

    /**
     * Takes a raw FilterDataListener, so the compiler does not check its element type against
     * List<PatentGroupEntity>.
     */
    public void setFilterDataListener(FilterDataListener listener) {
        this.filterListener = listener;
    }

    /**
     * The third and fourth request arguments are always the fixed values "" and "true". conditions
     * is passed as a string, unchanged.
     */
    public void searchPatents(String keyword, String pageNo, String pageSize, String conditions, Context context) {
        // The token is read when the request is built, so a token saved later only affects later
        // requests.
        SearchApiProvider.getApiService()
                .findPatentPage(PreferenceUtils.getTokenId(context),
                        keyword,
                        "",
                        "true",
                        pageNo,
                        pageSize,
                        conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentEntity>>(context) {
                    @Override
                    public void onData(ResponseData<PatentEntity> responseData) {
                        // getData is passed on unchecked, so the listener can receive null when
                        // the response carries no data.
                        PatentEntity object = responseData.getData();
                        if (patentCallBack != null) {
                            patentCallBack.onSuccess(object);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (patentCallBack != null) {
                            patentCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        // Logging runs after the listener is notified, so an exception thrown by
                        // onError skips the log line.
                        LogHelper.logError(TAG, responeThrowable);
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registering here lets the inherited dispose cancel this request; without
                        // it a result could arrive after the screen is gone.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * Takes the same fixed "" and "true" arguments as searchPatents. conditions chooses which condition
     * group the server returns.
     */
    public void loadConditionGroup(String keyword, String conditions, Context context) {

        SearchApiProvider.getApiService().findConditionGroup(PreferenceUtils.getTokenId(context),
                keyword,
                "",
                "true",
                conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<PatentGroupEntity>>>(context) {
                    @Override
                    public void onData(ResponseData<List<PatentGroupEntity>> responseData) {
                        if (filterListener != null) {
                            filterListener.getFilterData(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Here the log comes before the listener call, the reverse of
                        // searchPatents; neither step uses the other's result.
                        LogHelper.logError(TAG, responeThrowable);

                        if (filterListener != null) {
                            filterListener.onError();
                        }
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
     * Builds the same request shape as loadConditionGroup against a different endpoint, and
     * reports to the list callback, which, unlike the filter listener, gets the failure code and
     * message.
     */
    public void loadCityConditionGroup(String keyword, String conditions, Context context) {

        SearchApiProvider.getApiService().findCityConditionGroup(PreferenceUtils.getTokenId(context),
                keyword,
                "",
                "true",
                conditions)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<PatentGroupEntity>>>(context) {
                    @Override
                    public void onData(ResponseData<List<PatentGroupEntity>> responseData) {
                        if (cityListCallBack != null) {
                            cityListCallBack.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (cityListCallBack != null) {
                            cityListCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        LogHelper.logError(TAG, responeThrowable);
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
     * Passes a fixed "3" between keyword and pageNo; pageNo and pageSize are forwarded as given.
     */
    public void loadBrandRecommend(String keyword, String pageNo, String pageSize, Context context) {

        SearchApiProvider.getApiService()
                .getPageBrandByKeyWork(PreferenceUtils.getTokenId(context),
                        keyword,
                        "3",
                        pageNo,
                        pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData object) {

                        try {
                            Gson gson = new Gson();
                            String list = gson.toJson(object);

                            // Serializes the whole response and walks data then
                            // recommendPatentpage; if either key is missing, getAsJsonObject
                            // returns null and the next call throws, and the catch below handles
                            // it.
                            JsonObject patent = new JsonParser().parse(list).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("recommendPatentpage");

                            // Serializes the extracted object again and binds it to
                            // IntellBrandEntityPatent, so fields are matched by JSON name.
                            IntellBrandEntityPatent recommend = gson.fromJson(gson.toJson(patent), IntellBrandEntityPatent.class);
                            if (brandCallBack != null) {
                                brandCallBack.onSuccess(recommend);
                            }

                        } catch (Throwable throwable) {
                            // Any throwable lands here, including one thrown by onSuccess itself,
                            // so in that case the listener gets both onSuccess and onError with
                            // code 0 and a fixed message.
                            if (brandCallBack != null) {
                                brandCallBack.onError(0, "解析数据失败");
                            }
                            LogHelper.logError(TAG, throwable.toString());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (brandCallBack != null) {
                            brandCallBack.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        // Logs the throwable's toString, unlike the other failure paths, which
                        // pass the throwable object itself.
                        LogHelper.logError(TAG, responeThrowable.toString());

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
        // Cancels first so no new result is delivered, then clears the listeners; a result already
        // past its null check still runs to the end.
        super.dispose();
        patentCallBack = null;
        brandCallBack = null;
        filterListener = null;
        cityListCallBack = null;
    }
}
