/*
 * Fetches keyword suggestions for a search term and passes the resulting list to an IListCallBack.
 * The callback must be set through setListCallBack before loadAssociations; otherwise results are
 * dropped. Each request sends the saved token, the keyword and a type string, runs on the io
 * scheduler and reports on the main thread. No subscription is kept in a field: each one goes only
 * to addDisposable. dispose clears the callback afterwards.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.search.SearchApiProvider;
import com.braderex.chaapp.search.bean.AssociationBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

public class AssociationPresenter extends DisposableManager {


    /**
     * Null until setListCallBack is called, and null again after dispose. Both success and error
     * paths check it.
     */
    private IListCallBack<AssociationBean> listCallBack;


    public void setListCallBack(IListCallBack<AssociationBean> listCallBack) {
        this.listCallBack = listCallBack;
    }


    public void loadAssociations(final String keyword, String type, Context context) {

        SearchApiProvider.getApiService().associationKeyWord(PreferenceUtils.getTokenId(context),keyword,type)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<AssociationBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<AssociationBean>> beanResponseData) {

                        // getData() is read straight from the wrapper. The only null check in this
                        // method is on the list that comes back.
                        List<AssociationBean> data = beanResponseData.getData();

                        // A null list ends the call with no callback at all. An empty list still
                        // reaches onSuccess.
                        if(data == null)return;
                        if (listCallBack != null) {
                            listCallBack.onSuccess(data);
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        // The throwable's own code is forwarded, unlike the paths that report 0. A
                        // failure whose getErrorMsg() is null is not reported.
                        if (listCallBack != null&&throwable.getErrorMsg()!=null) {
                            listCallBack.onError(throwable.code,throwable.getErrorMsg());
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



    @Override
    public void dispose() {
        super.dispose();
        // Clearing after the base dispose means a response already queued for the main thread
        // finds no listener.
        listCallBack = null;
    }
}
