/*
 * Sends brand search, brand filter, risk warning, trademark add and tradable-trademark requests
 * through the service from SearchApiProvider, each subscribed on the IO scheduler with its result
 * delivered on the Android main thread. Every request first reads a token id from PreferenceUtils
 * through the given Context and sends it along. The handlers unwrap the response and pass it to
 * whichever callback field matches the request, skipping it when that field is null. The fields
 * are read when the response arrives, not when the request starts, so a callback set or replaced
 * while a request is in flight receives its result. Every subscription's Disposable goes to the
 * inherited addDisposable, which lets dispose() cancel pending requests before it clears the
 * callbacks.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonParser;
import com.braderex.chaapp.bean.IntellectualTransactionBean;
import com.braderex.chaapp.bean.RiskBrandBean;
import com.braderex.chaapp.bean.RiskBrandDetailBean;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.IntellBrandEntity;
import com.braderex.chaapp.search.bean.SearchDrawer;
import com.braderex.common.bean.BrandInfoEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.AddTrademarkCallBack;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class CompanyBrandSearchPresenter extends DisposableManager {
    private static final String TAG = "CompanyBrandSearchPresenter";
    /**
     * Each callback field starts null and is only filled by its setter, so a request made before
     * its setter is called completes with no listener told.
     */
    private IDataCallBack<BrandInfoEntity> brandInfoCallback;
    private IDataCallBack<IntellBrandEntity> intellBrandCallback;
    private FilterDataListener<ArrayList<SearchDrawer>> filterDataListener;
    private AddTrademarkCallBack<String> addTrademarkCallback;
    private IDataCallBack<RiskBrandBean> riskBrandCallback;
    private IDataCallBack<RiskBrandDetailBean> riskBrandDetailCallback;
    private IDataCallBack<IntellectualTransactionBean> intellectualTransactionCallback;

    public void setBrandInfoCallback(IDataCallBack<BrandInfoEntity> brandInfoCallback) {
        this.brandInfoCallback = brandInfoCallback;
    }

    public void setIntellBrandCallback(IDataCallBack<IntellBrandEntity> intellBrandCallback) {
        this.intellBrandCallback = intellBrandCallback;
    }

    /**
     * The parameter is a raw FilterDataListener, so the compiler does not check that it expects an
     * ArrayList of SearchDrawer, which is what loadBrandFilters hands it.
     */
    public void setFilterDataListener(FilterDataListener filterDataListener) {
        this.filterDataListener = filterDataListener;
    }

    public void setAddTrademarkCallback(AddTrademarkCallBack<String> addTrademarkCallback) {
        this.addTrademarkCallback = addTrademarkCallback;
    }

    public void setRiskBrandCallback(IDataCallBack<RiskBrandBean> riskBrandCallback) {
        this.riskBrandCallback = riskBrandCallback;
    }

    public void setRiskBrandDetailCallback(IDataCallBack<RiskBrandDetailBean> riskBrandDetailCallback) {
        this.riskBrandDetailCallback = riskBrandDetailCallback;
    }

    public void setIntellectualTransactionCallback(IDataCallBack<IntellectualTransactionBean> intellectualTransactionCallback) {
        this.intellectualTransactionCallback = intellectualTransactionCallback;
    }

    //搜索品牌
    public void searchBrands(String keyword, String pageNo, String pageSize, String conditions, final Context context) {
        // The token is read on each call rather than cached, so a token stored after sign-in
        // applies from the next request on.
        String tokenId = PreferenceUtils.getTokenId(context);

        // The literals "2" and "true" are sent as fixed arguments on every search. Callers pass
        // only the keyword, paging and conditions.
        SearchApiProvider.getApiService().findBrandPage(tokenId, keyword, pageNo, pageSize, "2", conditions, "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandInfoEntity>>(context) {

                    @Override
                    public void onData(ResponseData<BrandInfoEntity> listResponseData) {
                        // The data is passed on unchanged with no null check, so the callback must
                        // accept whatever getData returns.
                        BrandInfoEntity pageBrands = listResponseData.getData();
                        if (brandInfoCallback != null) {
                            brandInfoCallback.onSuccess(pageBrands);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    // Failure both notifies the callback with the server code and message and logs
                    // the throwable, even when no callback is set.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (brandInfoCallback != null) {
                            brandInfoCallback.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        LogHelper.logError(TAG, responeThrowable);
                    }

                    // Registering the Disposable with the inherited manager is what lets dispose()
                    // cancel this request if the screen goes away first.
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    public void searchIntellBrands(String keyword, String pageNo, String pageSize, final Context context) {
        String tokenId = PreferenceUtils.getTokenId(context);
        // The argument order differs from findBrandPage.
        SearchApiProvider.getApiService().getIntellBrandSearch("2", keyword, tokenId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {

                    // The observer is typed with the raw ResponseData, so the payload is read by
                    // walking the JSON instead of through getData.
                    @Override
                    public void onData(ResponseData response) {
                        try {
                            Gson gson = new Gson();
                            String responseJsonStr = gson.toJson(response);
                            // The whole response is serialized back to JSON and then narrowed to
                            // data.recommendBrandpage; for {"data":{"recommendBrandpage":{...}}}
                            // only the inner object reaches fromJson. If "data" is absent or not
                            // an object, the chain throws and the catch below handles it.
                            String result = gson.toJson(new JsonParser().parse(responseJsonStr).getAsJsonObject().getAsJsonObject("data").getAsJsonObject("recommendBrandpage"));
                            IntellBrandEntity intellBrand = gson.fromJson(result, IntellBrandEntity.class);
                            if (null != intellBrandCallback) {
                                intellBrandCallback.onSuccess(intellBrand);
                            }
                        } catch (Throwable e) {
                            // onSuccess runs inside the try, so an exception thrown by the
                            // callback itself is also caught and turned into this onError call
                            // with code 0.
                            if (intellBrandCallback != null) {
                                intellBrandCallback.onError(0, "解析数据失败");
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (intellBrandCallback != null) {
                            intellBrandCallback.onError(responeThrowable.code, responeThrowable.getErrorMsg());
                        }
                        // Only the throwable's string form is logged here.
                        LogHelper.logError(TAG, responeThrowable.toString());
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
     * 添加品牌
     */
    public void addTrademark(final String ipId, final String ipType, final int position, final Context context) {
        String tokenId = PreferenceUtils.getTokenId(context);
        // The request sends ipType, but the subscriber keeps ipId and position so the result can
        // be matched to the list row that started it.
        SearchApiProvider.getApiService().addTrademarkPatent(tokenId, ipId, ipType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new TrademarkSubscriber(ipId, position, context) {

                    @Override
                    public void onData(ResponseData response) {
                        // A null response ends the call silently, and the callback hears neither
                        // success nor error.
                        if (response == null) return;
                        if (addTrademarkCallback != null) {
                            // The second argument is ipId, not ipType. The third is
                            // the list position passed to addTrademark.
                            addTrademarkCallback.onSuccess(response.getMessage(), this.ipId, this.position);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The error code is always 0 here rather than the throwable's code, and
                        // the failure is not logged.
                        if (addTrademarkCallback != null) {
                            addTrademarkCallback.onError(0, responeThrowable.getErrorMsg());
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
     * The same two fixed arguments as findBrandPage are sent, with only the token and brand name
     * varying.
     */
    public void loadBrandFilters(String brandName, final Context context) {
        String tokenId = PreferenceUtils.getTokenId(context);
        SearchApiProvider.getApiService()
                .brandGroupsBy(tokenId, brandName, "2", "true")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ArrayList<SearchDrawer>>>(context) {


                    @Override
                    public void onData(ResponseData<ArrayList<SearchDrawer>> response) {
                        if (filterDataListener != null) {
                            // The listener gets the list exactly as returned, including an empty
                            // list.
                            filterDataListener.getFilterData(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Failure is only logged, so a FilterDataListener is never told that
                        // filter loading failed and must not wait on it.
                        LogHelper.logError(TAG, responeThrowable);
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

    //获取品牌风险预警
    public void loadRiskBrands(final Context context, String keyword, String pageNo, String pageSize, String scope, String category, String stName, String riskLevel) {

        String tokenId = PreferenceUtils.getTokenId(context);

        // Arguments go through in the order declared, with scope before category. The detail
        // request below uses a different order.
        SearchApiProvider.getApiService().getRiskBrandList(tokenId, keyword, pageNo, pageSize, scope, category, stName, riskLevel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RiskBrandBean>>(context) {

                    @Override
                    public void onData(ResponseData<RiskBrandBean> riskResponseData) {
                        if (riskBrandCallback != null) {
                            riskBrandCallback.onSuccess(riskResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (riskBrandCallback != null) {
                            riskBrandCallback.onError(responeThrowable.code, responeThrowable.getErrorMsg());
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


    //获取品牌风险预警列表
    public void loadRiskBrandDetails(final Context context, String keyword, String category, String scope, String type, String riskLevel, String stName, String stGroupId, String pageNo, String pageSize) {

        String tokenId = PreferenceUtils.getTokenId(context);

        // This order differs from loadRiskBrands: category comes before scope, and paging goes
        // last. Keep the two in sync with their service signatures separately.
        SearchApiProvider.getApiService().getRiskDetailList(tokenId, keyword, category, scope, type, riskLevel, stName, stGroupId, pageNo, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<RiskBrandDetailBean>>(context) {

                    @Override
                    public void onData(ResponseData<RiskBrandDetailBean> riskDetailResponseData) {
                        // Like the other handlers, the data goes to the detail callback without a
                        // null check on the data.
                        if (riskBrandDetailCallback != null) {
                            riskBrandDetailCallback.onSuccess(riskDetailResponseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (riskBrandDetailCallback != null) {
                            riskBrandDetailCallback.onError(responeThrowable.code, responeThrowable.getErrorMsg());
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
     * 搜索可交易商标
     */
    public void loadIntellectualTransactions(final Context context, String pageNo, String pageSize, String fullTextSearch, String type) {
        String tokenId = PreferenceUtils.getTokenId(context);
        // Here the token id is the last argument, after paging, search text and type.
        SearchApiProvider.getApiService().getIntellectualTransaction(pageNo, pageSize, fullTextSearch, type, tokenId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<IntellectualTransactionBean>>(context) {

                    @Override
                    public void onData(ResponseData<IntellectualTransactionBean> response) {
                        // The transaction callback can be set through either
                        // setIntellectualTransactionCallback or setTransactionCallBack, since both
                        // write this field.
                        if (intellectualTransactionCallback != null) {
                            intellectualTransactionCallback.onSuccess(response.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {

                        if (intellectualTransactionCallback != null) {
                            intellectualTransactionCallback.onError(responeThrowable.code, responeThrowable.getErrorMsg());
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


    @Override
    public void dispose() {
        // super.dispose() cancels the registered subscriptions first. The fields are then cleared,
        // so any handler that still runs finds no callback, and the setters must be called again
        // before later requests report anything.
        super.dispose();
        brandInfoCallback = null;
        intellBrandCallback = null;
        filterDataListener = null;
        addTrademarkCallback = null;
        riskBrandCallback = null;
        riskBrandDetailCallback = null;
        intellectualTransactionCallback = null;
    }

    // Observer that carries the trademark's ipId and list position back to the callback
    private static abstract class TrademarkSubscriber extends BaseObserver<ResponseData> {
        /**
         * Left public so the anonymous subclass in addTrademark can read them back as this.ipId
         * and this.position when the response arrives.
         */
        public String ipId;
        public int position;

        /**
         * This constructor leaves ipId null and position 0.
         */
        public TrademarkSubscriber(Context context) {
            super(context);
        }

        /**
         * Copies the row's id and position at request time, so each concurrent add request reports
         * its own row.
         */
        public TrademarkSubscriber(String ipId, int position, Context context) {
            super(context);
            this.ipId = ipId;
            this.position = position;
        }
    }

    /**
     * 知产交易列表：交易页以这些名字调用，同 loadIntellectualTransactions（参数依次为关键词、类型、页码、每页条数）
     */
    public void getTransactionList(Context context, String keyword, String type, String pageNo, String pageSize) {
        // Only the argument order changes: getTransactionList(ctx, "abc", "1", "2", "20") becomes
        // loadIntellectualTransactions(ctx, "2", "20", "abc", "1"), with the keyword sent as
        // fullTextSearch.
        loadIntellectualTransactions(context, pageNo, pageSize, keyword, type);
    }

    public void setTransactionCallBack(IDataCallBack<IntellectualTransactionBean> transactionCallBack) {
        // Both setters write the same field, so whichever is called last is the one that receives
        // transaction results.
        setIntellectualTransactionCallback(transactionCallBack);
    }
}
