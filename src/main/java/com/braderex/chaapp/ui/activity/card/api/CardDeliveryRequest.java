/*
 * Handles a user's card delivery records: a paged, keyword-filtered list, changing whether a card
 * is pinned to the top, and deleting one record by id. Each operation reads the token from
 * preferences, runs the API call on the IO scheduler and reports on the main thread to its own
 * callback, set in advance. The list call delivers the data list, while the pin and delete calls
 * deliver only the server message. Every subscription is registered through addDisposable, and
 * dispose cancels them and clears all three callbacks.
 */
package com.braderex.chaapp.ui.activity.card.api;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.bean.DeliveryRecordBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 名片投递请求
 */
public class CardDeliveryRequest extends DisposableManager {

    /**
     * Receives each loaded page of records; it is called once per fetch, not once for the whole
     * list.
     */
    private IListCallBack<DeliveryRecordBean> deliveryListCallback;

    /**
     * Receives the server message after a change to the pinned state.
     */
    private IDataCallBack<String> topCallback;

    /**
     * Receives the server message after a record is deleted.
     */
    private IDataCallBack<String> deleteCallback;

    public void setDeleteCallback(IDataCallBack<String> deleteCallback) {
        this.deleteCallback = deleteCallback;
    }

    public void setDeliveryListCallback(IListCallBack<DeliveryRecordBean> deliveryListCallback) {
        this.deliveryListCallback = deliveryListCallback;
    }

    public void setTopCallback(IDataCallBack<String> topCallback) {
        this.topCallback = topCallback;
    }

    /*
    获取名片的投递记录（分页）
     */
    public void fetchDeliveryList(Context context, String keyword, String pageNum, String pageSize) {
        // Keyword, page number and page size are sent as the caller's strings without checks, so
        // paging values must already be formatted by the caller.
        SearchApiProvider.getApiService()
                .getSendBusinessCardList(PreferenceUtils.getTokenId(context), keyword, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<DeliveryRecordBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<DeliveryRecordBean>> result) {
                        // The response is used without a null check here, unlike the other
                        // handlers; a null list skips the callback, but an empty list is still
                        // delivered.
                        final List<DeliveryRecordBean> list = result.getData();
                        if(list == null)
                            return;
                        if (deliveryListCallback != null) {
                            deliveryListCallback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // A failure with a null message is dropped without notifying the callback.
                        if (deliveryListCallback != null && e.getErrorMsg() != null)
                            deliveryListCallback.onError(e.code, e.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registers the subscription so dispose can cancel an in-flight page load.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /*
    修改名片置顶状态
     */
    public void setCardTop(Context context, String cardId, String isTop) {
        // isTop is forwarded exactly as given; its accepted values are set by the server API.
        SearchApiProvider.getApiService()
                .setCardIsTop(PreferenceUtils.getTokenId(context),cardId,isTop)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> result) {
                        // A null response is ignored and neither callback method runs.
                        if (result == null) {
                            return;
                        }
                        if (topCallback != null) {
                            // Only the message is passed on; no updated record is returned.
                            topCallback.onSuccess(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Reports the exception's code and message, but only when the message is
                        // non-null.
                        if (topCallback != null && e.getErrorMsg() != null) {
                            topCallback.onError(e.code,e.getErrorMsg());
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

    /*
    根据投递记录Id删除投递记录
     */
    public void deleteCardSend(Context context, String sendId) {
        // Removes one delivery record identified by sendId; the caller must refresh any shown list
        // itself after success.
        SearchApiProvider.getApiService()
                .deleteCardSendById(PreferenceUtils.getTokenId(context),sendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> result) {
                        if (result == null) {
                            return;
                        }
                        if (deleteCallback != null) {
                            // Success is signalled with the response message only.
                            deleteCallback.onSuccess(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (deleteCallback != null && e.getErrorMsg() != null) {
                            deleteCallback.onError(e.code,e.getErrorMsg());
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

    @Override
    public void dispose() {
        // super.dispose cancels the pending subscriptions; nulling the callbacks then stops any
        // result that still arrives from reaching a released screen.
        super.dispose();
        deliveryListCallback = null;
        topCallback = null;
        deleteCallback = null;
    }
}
