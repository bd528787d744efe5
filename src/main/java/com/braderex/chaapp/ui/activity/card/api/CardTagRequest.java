/*
 * Loads the tags of a business card by card id and saves the user's tag choices back. Both calls
 * read the token from preferences, run on the IO scheduler and report on the main thread to
 * callbacks that must be set first. The fetch delivers the tag list, and the save delivers only
 * the server message. Subscriptions are registered through addDisposable, and dispose cancels them
 * and drops both callbacks.
 */
package com.braderex.chaapp.ui.activity.card.api;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoLableBean;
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
 * 名片标签请求
 */
public class CardTagRequest extends DisposableManager {
    /**
     * Receives the list of tags for the requested card.
     */
    private IListCallBack<CardBaoLableBean> tagListCallback;

    /**
     * Receives the server message after tags are saved.
     */
    private IDataCallBack<String> saveCallback;

    public void setTagListCallback(IListCallBack<CardBaoLableBean> tagListCallback) {
        this.tagListCallback = tagListCallback;
    }

    public void setSaveCallback(IDataCallBack<String> saveCallback) {
        this.saveCallback = saveCallback;
    }

    /*
    根据名片ID获取名片标签
     */
    public void fetchCardTags(Context context, String cardId) {
        // The card id and token are passed straight to the API without checks.
        SearchApiProvider.getApiService()
                .getAllBusinessCardTagByCardId(PreferenceUtils.getTokenId(context),cardId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<CardBaoLableBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<CardBaoLableBean>> result) {
                        // The response is used without a null check; a null data list ends
                        // quietly, while an empty list is still delivered.
                        final List<CardBaoLableBean> list = result.getData();
                        if(list == null)
                            return;
                        if (tagListCallback != null) {
                            tagListCallback.onSuccess(list);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Failures with a null message are swallowed.
                        if (tagListCallback != null && e.getErrorMsg() != null)
                            tagListCallback.onError(e.code, e.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registered so dispose can cancel the request.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    /*
    保存标签信息
     */
    public void saveCardTags(Context context, String cardId, String loginName, String selectedTags, String unselectedTags) {
        // Selected and unselected tags go to the server as two separate strings, so the caller
        // must encode both sets in whatever format the API expects.
        SearchApiProvider.getApiService()
                .saveOrUpdateTags(PreferenceUtils.getTokenId(context),cardId,loginName,selectedTags,unselectedTags)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> result) {
                        // A null response produces no callback at all.
                        if (result == null) {
                            return;
                        }
                        if (saveCallback != null) {
                            // Only the message string is returned; fetch the tags again to see the
                            // saved state.
                            saveCallback.onSuccess(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Passes the exception code and message on when the message is non-null.
                        if (saveCallback != null && e.getErrorMsg() != null) {
                            saveCallback.onError(e.code,e.getErrorMsg());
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
        // Cancels outstanding requests, then clears both callbacks so late results are not
        // delivered.
        super.dispose();
        tagListCallback = null;
        saveCallback = null;
    }
}
