/*
 * Loads paged goods or product lists for an enterprise and passes only the inner list of each
 * response to one IListCallBack. loadGoods and loadProducts share one pipeline: a token from
 * preferences plus the enterprise id and paging strings, the request on the io scheduler, results
 * on the main thread. Neither keeps its subscription in a field; both hand it to the inherited
 * manager, so cancellation rests on super.dispose. Both loads report to the same callback, so a
 * listener running both at once cannot tell which call a list came from unless it tracks the order
 * of its own requests.
 */
package com.braderex.chaapp.search.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.GoodsBean;
import com.braderex.chaapp.bean.ProductBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class GoodsProductPresenter extends DisposableManager {

    /**
     * Shared by loadGoods and loadProducts; once dispose sets it to null, later successful
     * responses are ignored.
     */
    private IListCallBack callback;

    public void setCallback(IListCallBack callback) {
        this.callback = callback;
    }

    @Override
    public void dispose() {
        // The callback is cleared first, so an onData already queued on the main thread finds it
        // null and returns.
        if (callback != null) {
            callback = null;
        }
        super.dispose();
    }

    public void loadGoods(String enterpriseId, String pageNum, String pageSize, Context context) {
        ApiServiceHolder.getAppService().getGoodsData(PreferenceUtils.getTokenId(context), enterpriseId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<GoodsBean>>(context) {
                    @Override
                    public void onData(ResponseData<GoodsBean> response) {
                        if (response == null) return;

                        if (callback != null) {
                            // Only the list from getList() reaches the callback; the rest of the
                            // bean is not forwarded.
                            callback.onSuccess(response.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                       // Forwards the code and message carried by the wrapped throwable, where the
                       // other presenters in this package report code 0.
                       callback.onError(response.code,response.message);
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Registration with the inherited manager is the only handle kept for this
                        // request.
                        addDisposable(d);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }


    public void loadProducts(String enterpriseId, String pageNum, String pageSize, Context context) {
        ApiServiceHolder.getAppService().getProductData(PreferenceUtils.getTokenId(context), enterpriseId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProductBean>>(context) {
                    @Override
                    public void onData(ResponseData<ProductBean> response) {
                        if (response == null) return;

                        if (callback != null) {
                            // Unwraps the product bean the same way loadGoods does, so the product
                            // list is the only thing delivered.
                            callback.onSuccess(response.getData().getList());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable response) {
                        callback.onError(response.code,response.message);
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
