/*
 * Makes two authenticated card API calls, one fetching the user's business card and one sending a
 * card to an enterprise with an intention text. Each call reads the token from preferences,
 * subscribes on the IO scheduler and delivers results on the Android main thread. Results go to
 * whichever callback was set beforehand; with no callback set they are dropped. Each subscription
 * is registered through addDisposable, and dispose cancels the subscriptions and clears both
 * callbacks.
 */
package com.braderex.chaapp.ui.activity.card.api;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.ui.activity.card.bean.CardBaoBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 商务名片请求
 */
public class BusinessCardRequest extends DisposableManager {

    /**
     * Receives the server's message text on success, not the response data.
     */
    private IDataCallBack<String> sendCallback;

    private IDataCallBack<CardBaoBean> cardCallback;

    public void setSendCallback(IDataCallBack<String> sendCallback) {
        this.sendCallback = sendCallback;
    }

    public void setCardCallback(IDataCallBack<CardBaoBean> cardCallback) {
        this.cardCallback = cardCallback;
    }
    /*
    获取商务名片信息
     */
    public void fetchBusinessCard(final Context context) {
        // The token is read again from preferences on every call, so a changed login is picked up
        // on the next request.
        SearchApiProvider.getApiService()
                .getBusinessCard(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CardBaoBean>>(context) {
                    @Override
                    public void onData(ResponseData<CardBaoBean> result) {
                        // A null response reaches neither onSuccess nor onError, so a waiting
                        // caller gets no signal.
                        if (result == null) {
                            return;
                        }
                        if (cardCallback != null) {
                            // The card data is passed on as is and may itself be null.
                            cardCallback.onSuccess(result.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (cardCallback != null) {
                            // Always reports code 0 here, while the send path passes e.code
                            // through.
                            cardCallback.onError(0, e.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registers the subscription with DisposableManager so dispose can cancel
                        // it.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {
                    }

                });

    }

    /*
    发送商务名片
     */
    public void sendBusinessCard2(Context context, String enterpriseId, String enterpriseName, String intention) {
        SearchApiProvider.getApiService()
                .sendBusinessCard(PreferenceUtils.getTokenId(context), enterpriseId,enterpriseName,intention)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> result) {
                        if (result == null) {
                            return;
                        }
                        if (sendCallback != null) {
                            // Delivers the response message, so a caller expecting a payload gets
                            // the server's text.
                            sendCallback.onSuccess(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // A failure whose message is null is not reported to the callback.
                        if (sendCallback != null && e.getErrorMsg() != null) {
                            sendCallback.onError(e.code,e.getErrorMsg());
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
        // Cancels registered subscriptions first, then nulls the callbacks so the null checks in
        // the observers skip any later delivery.
        super.dispose();
        cardCallback = null;
        sendCallback = null;
    }
}
