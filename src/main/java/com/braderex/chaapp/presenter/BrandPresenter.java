/*
 * Fetches brand home pages, combined brand data, brand details, product details and shop info from
 * the app service. Each request sends the token from PreferenceUtils.getTokenId(context). Each
 * load method subscribes a BaseObserver that runs the request on the RxJava IO scheduler and
 * reports on the Android main thread, where it forwards the response's data to one of five
 * callback fields. Callers register the matching callback through a setter before loading; a load
 * with no callback set still runs, but its result is dropped. dispose() calls the inherited
 * dispose and then clears all five callbacks, so a later result reaches no listener.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.BrandDetailsBean;
import com.braderex.chaapp.bean.BrandHomeAllBean;
import com.braderex.chaapp.bean.BrandHomeBean;
import com.braderex.chaapp.bean.ProductDetailsBean;
import com.braderex.chaapp.bean.ShopInfoBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class BrandPresenter extends DisposableManager{

    /**
     * There is one listener per request type; each load method reports only to its own field, and
     * dispose() nulls all five.
     */
    private IDataCallBack<BrandHomeBean> brandHomeCallback;
    private IDataCallBack<BrandHomeAllBean> brandHomeAllCallback;
    private IDataCallBack<BrandDetailsBean> brandDetailsCallback;
    private IDataCallBack<ProductDetailsBean> productDetailsCallback;
    private IDataCallBack<ShopInfoBean> shopInfoCallback;

    /**
     * Despite its name, this stores the shop-info callback that loadShopInfo uses; the combined
     * brand-home callback is set through setBrandHomeAllCallback2.
     */
    public void setBrandHomeAllCallback(IDataCallBack<ShopInfoBean> callback) {
        shopInfoCallback = callback;
    }

    public void setProductDetailsCallback(IDataCallBack<ProductDetailsBean> callback){ productDetailsCallback = callback; }

    public void setBrandDetailsCallback(IDataCallBack<BrandDetailsBean> brandDetailsCallback) {
        this.brandDetailsCallback = brandDetailsCallback;
    }

    public void setBrandHomeAllCallback2(IDataCallBack<BrandHomeAllBean> brandHomeAllCallback) {
        this.brandHomeAllCallback = brandHomeAllCallback;
    }

    public void setBrandHomeCallback (IDataCallBack<BrandHomeBean> callback){ brandHomeCallback = callback; }

    /**
     * Requests shop info for enterpriseId with the given status. Failures pass the throwable's own
     * code and message through, while the other loads in this class report code 0 and an empty
     * message.
     */
    public void loadShopInfo(Context context,String enterpriseId,String status){
        // subscribeOn puts the network call on the IO scheduler, and observeOn moves every
        // callback below onto the main thread, so listeners may update views directly.
        ApiServiceHolder.getAppService().getHuiXinShopInfo(PreferenceUtils.getTokenId(context),enterpriseId,status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())

                .subscribe(new BaseObserver<ResponseData<ShopInfoBean>>(context) {
                    @Override
                    public void onData(ResponseData<ShopInfoBean> responseData) {
                        // The null check lets a screen skip registering a listener, and it also
                        // ignores results that arrive after dispose() has cleared the field.
                        if (shopInfoCallback != null){
                            shopInfoCallback.onSuccess(responseData.getData());
                        }
                    }

                    // Nothing happens when the stream ends; success and failure are fully handled
                    // in onData and onFailure.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (shopInfoCallback != null){
                            shopInfoCallback.onError(responeThrowable.code,responeThrowable.getErrorMsg());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Hands the subscription's Disposable to the inherited addDisposable;
                        // every load in this class does the same.
                        addDisposable(d);
                    }


                });
    }

    /**
     * Loads one page of brand home data for companyId with articleType; pageNo and pageSize are
     * passed on as strings, unchanged.
     */
    public void loadBrandHomePage(Context context, String pageNo, String pageSize, String companyId,String articleType){
        ApiServiceHolder.getAppService().getBrandHomePage(PreferenceUtils.getTokenId(context),pageNo,pageSize,companyId,articleType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandHomeBean>>(context) {
                    @Override
                    public void onData(ResponseData<BrandHomeBean> responseData) {
                        // A null wrapper becomes onError(0, ""), which is the same code and
                        // message used for transport failures, so listeners cannot tell the two
                        // apart.
                        if (responseData != null){
                            if (brandHomeCallback != null){
                                // Only the wrapper is checked; getData() is passed to onSuccess
                                // without a check of its own.
                                brandHomeCallback.onSuccess(responseData.getData());
                            }
                        }else {
                            if (brandHomeCallback != null){
                                brandHomeCallback.onError(0,"");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The throwable's code and message are dropped, and the listener sees code
                        // 0 with an empty message.
                        if (brandHomeCallback != null){
                            brandHomeCallback.onError(0,"");
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }

    /**
     * Loads details for one product specification number, with the same null and failure handling
     * as loadBrandHomePage.
     */
    public void loadProductDetails(Context context,String specificationNo){
        ApiServiceHolder.getAppService().getProductDetails(PreferenceUtils.getTokenId(context),specificationNo)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProductDetailsBean>>(context) {
                    @Override
                    public void onData(ResponseData<ProductDetailsBean> responseData) {
                        if (responseData != null){
                            if (productDetailsCallback != null){
                                productDetailsCallback.onSuccess(responseData.getData());
                            }
                        }else {
                            if (productDetailsCallback != null){
                                productDetailsCallback.onError(0,"");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (productDetailsCallback != null){
                            productDetailsCallback.onError(0,"");
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }

    /**
     * Loads the combined brand home data without the articleType argument that loadBrandHomePage
     * sends.
     */
    public void loadBrandHomeAll(Context context, String companyId, String pageNo, String pageSize){
        ApiServiceHolder.getAppService().hxBrandHomePageAll(PreferenceUtils.getTokenId(context),companyId,pageNo,pageSize)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandHomeAllBean>>(context) {
                    @Override
                    public void onData(ResponseData<BrandHomeAllBean> responseData) {
                        // As in the other brand loads, a null response or any failure reaches the
                        // listener as onError(0, "").
                        if (responseData != null){
                            if (brandHomeAllCallback != null){
                                brandHomeAllCallback.onSuccess(responseData.getData());
                            }
                        }else {
                            if (brandHomeAllCallback != null){
                                brandHomeAllCallback.onError(0,"");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (brandHomeAllCallback != null){
                            brandHomeAllCallback.onError(0,"");
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }

    /**
     * Fetches details for the brand record with the given id through getSelectOneDetails.
     */
    public void loadBrandDetails(Context context, String id){
        ApiServiceHolder.getAppService().getSelectOneDetails(PreferenceUtils.getTokenId(context),id)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<BrandDetailsBean>>(context) {
                    @Override
                    public void onData(ResponseData<BrandDetailsBean> responseData) {
                        if (responseData != null){
                            if (brandDetailsCallback != null){
                                brandDetailsCallback.onSuccess(responseData.getData());
                            }
                        }else {
                            if (brandDetailsCallback != null){
                                brandDetailsCallback.onError(0,"");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (brandDetailsCallback != null){
                            brandDetailsCallback.onError(0,"");
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        addDisposable(d);
                    }


                });
    }
    /**
     * Releases the inherited resources first and then nulls every callback. The if guards around
     * each assignment change nothing, because each field ends null either way.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (brandHomeAllCallback != null) {
            brandHomeAllCallback = null;
        }
        if (brandHomeCallback != null) {
            brandHomeCallback = null;
        }
        if(brandDetailsCallback!=null){
            brandDetailsCallback = null;
        }

        if(productDetailsCallback!=null){
            productDetailsCallback = null;
        }

        if(shopInfoCallback!=null){
            shopInfoCallback = null;
        }

    }
}
