/*
 * Loads one page of a company's equity financing history, always asking for 10 items, and passes
 * the list inside the response to the IListCallBack given in the constructor. The request runs on
 * io and delivers on the main thread, and its Disposable is tracked so dispose can cancel it. A
 * null response is reported as an error with code 1 and a fixed message. dispose clears the
 * callback before cancelling.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.chaapp.ui.mine.FinanceHistoryEntity;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FinanceHistoryPresenter extends DisposableManager {
    /**
     * Raw list callback, set only through the constructor.
     */
    private IListCallBack listCallBack;

    @Override
    public void dispose() {
        // Cleared before the inherited cancel, so a result arriving during dispose finds null.
        if (listCallBack != null) {
            listCallBack = null;
        }
        super.dispose();
    }

    public FinanceHistoryPresenter(IListCallBack listCallBack) {
        this.listCallBack = listCallBack;
    }

    //获取股权融资历史
    public void loadFinanceHistory(String companyId, String page, String type, Context context) {
        ApiServiceHolder.getAppService()
                .getFinanceHistoryData(PreferenceUtils.getTokenId(context),
                        companyId,
                        ""+page,
                        "10")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<FinanceHistoryEntity>>(context) {
                    @Override
                    public void onData(ResponseData<FinanceHistoryEntity> responseData) {
                        if (responseData != null) {
                            if (listCallBack != null) {
                                // Unwraps getData().getList(), so the callback receives the inner
                                // list rather than the page entity.
                                listCallBack.onSuccess(responseData.getData().getList());
                            }
                        } else {
                            // A null response is sent as code 1 with a fixed message, so the
                            // caller can tell it from server errors by the code.
                            listCallBack.onError(1, "数据解析异常");
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // Uses the throwable's message field directly, where the other presenters
                        // call getErrorMsg.
                        listCallBack.onError(responeThrowable.code, responeThrowable.message);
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

}
