/*
 * Runs product and shop requests against the product service and hands each result to the callback
 * set for that kind of request. Every method subscribes on the io scheduler, observes on the
 * Android main thread, forwards success to onSuccess and failure to onError with code and message,
 * and registers its subscription through addDisposable. The manage list and the three product
 * actions read the token from PreferenceUtils. The three actions parse the product id with
 * Long.parseLong before any request is made, and they pass the whole ResponseData instead of its
 * data. Only the manage list keeps its latest subscription in productManageRequest and disposes
 * the previous one when a new one binds. dispose() calls the base dispose and nulls the seven
 * callbacks.
 */
package com.braderex.chaapp.presenter.product;

import android.content.Context;

import com.braderex.chaapp.bean.ProductCategoryItemBean;
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.chaapp.bean.ProductManageItemBean;
import com.braderex.chaapp.bean.ShopItemBean;
import com.braderex.chaapp.presenter.ApiServiceHolder;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 商品相关 Presenter
 *
 */
public class ProductPresenter extends DisposableManager {

    /**
     * Receives the product page from loadProductList as the single ProductItemBean returned by
     * getData().
     */
    private IDataCallBack<ProductItemBean> productListCallback;
    /**
     * Raw type: loadProductCategoryList hands it a List<ProductCategoryItemBean>, but nothing at
     * compile time ties the listener to that element type.
     */
    private IDataCallBack productCategoryCallback;
    private IDataCallBack<List<ShopItemBean>> shopListCallback;
    /**
     * Only the newest manage request can still deliver here, because binding a new one disposes
     * the one held in productManageRequest.
     */
    private IDataCallBack<ProductManageItemBean> productManageCallback;
    /**
     * The manage list request still out; a newer one cancels it.
     */
    private Disposable productManageRequest;
    /**
     * Raw callbacks for the three product actions. Each receives the full ResponseData object, not
     * its data.
     */
    private IDataCallBack offShelfCallback;
    private IDataCallBack deleteProductCallback;
    private IDataCallBack publishProductCallback;


    /**
     * Replaces any earlier listener. The field is read when the result arrives, so a listener
     * swapped mid-request gets that request's answer.
     */
    public void setProductListCallback(IDataCallBack<ProductItemBean> callback) {
        this.productListCallback = callback;
    }

    /**
     * Accepts any IDataCallBack; the value it will actually be given is a category list.
     */
    public void setProductCategoryCallback(IDataCallBack callback) {
        this.productCategoryCallback = callback;
    }

    public void setShopListCallback(IDataCallBack<List<ShopItemBean>> callback) {
        this.shopListCallback = callback;
    }

    /**
     * Swapping this listener does not cancel the running manage request; the new listener gets its
     * result.
     */
    public void setProductManageCallback(IDataCallBack<ProductManageItemBean> callback) {
        this.productManageCallback = callback;
    }

    /**
     * The action setters follow the same rule: the listener set when a result arrives is the one
     * that receives it.
     */
    public void setOffShelfCallback(IDataCallBack callback) {
        this.offShelfCallback = callback;
    }

    public void setDeleteProductCallback(IDataCallBack callback) {
        this.deleteProductCallback = callback;
    }

    public void setPublishProductCallback(IDataCallBack callback) {
        this.publishProductCallback = callback;
    }

    /**
     * 查询商品列表
     */
    public void loadProductList(Context context, Integer pageNo, int pageSize, String orderBy, String keyword, Integer categoryId, String categoryName, String shopIds, String enterpriseId) {
        // pageNo and categoryId are boxed Integers, so null can be passed for them. pageSize is a
        // primitive int and always has a value.
        ApiServiceHolder.getProductService()
                .getProductList(pageNo, pageSize, orderBy, keyword, categoryId, categoryName, shopIds, enterpriseId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProductItemBean>>(context) {
                    // The page payload is passed on through getData(). A null pageNo or categoryId
                    // is forwarded to getProductList as null.
                    @Override
                    public void onData(ResponseData<ProductItemBean> responseData) {
                        if (productListCallback != null) {
                            productListCallback.onSuccess(responseData.getData());
                        }
                    }

                    // Nothing happens at stream end; success and failure are already routed to the
                    // callback.
                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (productListCallback != null) {
                            // Only code and message reach the listener.
                            productListCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // No cancellation happens here. Overlapping list loads both deliver to
                        // productListCallback in the order they finish, unlike the manage list.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 查询商品分类列表
     */
    public void loadProductCategoryList(Context context, Integer parentId, String enterpriseId, Integer pageType) {
        // parentId, enterpriseId and pageType pass straight through; the boxed Integer types allow
        // null.
        ApiServiceHolder.getProductService()
                .getProductCategoryList(parentId, enterpriseId, pageType)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ProductCategoryItemBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ProductCategoryItemBean>> responseData) {
                        if (productCategoryCallback != null) {
                            // The typed list is handed to a raw callback, so the listener sees it
                            // without its generic type.
                            productCategoryCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (productCategoryCallback != null) {
                            productCategoryCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 查询店铺列表
     */
    public void loadShopList(Context context) {
        // Takes no arguments and reads no token, unlike the manage list and the product actions.
        ApiServiceHolder.getProductService()
                .getShopList()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<ShopItemBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<ShopItemBean>> responseData) {
                        if (shopListCallback != null) {
                            // The shop list is unwrapped from ResponseData before delivery.
                            shopListCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (shopListCallback != null) {
                            shopListCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 商品管理列表
     */
    public void loadProductManageList(Context context,Integer type,Integer pageNo,Integer pageSize,String orderBy,
                                      String keyword,Integer categoryId,String categoryName,Integer status) {
        // The token from PreferenceUtils is sent in front of the type argument.
        ApiServiceHolder.getProductService()
                .getProductManageList(PreferenceUtils.getTokenId(context),type,pageNo,pageSize,orderBy,keyword,categoryId,categoryName,status)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ProductManageItemBean>>(context) {
                    // Results arriving here come from the newest manage request; an older one was
                    // disposed in bindDisposable and no longer delivers.
                    @Override
                    public void onData(ResponseData<ProductManageItemBean> responseData) {
                        if (productManageCallback != null) {
                            productManageCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFinish() {
                        // 加载结束（不使用）
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (productManageCallback != null) {
                            // Failures go to the same callback as data, so a listener that is
                            // cleared or replaced also stops getting or changes who gets errors.
                            productManageCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // A first page asked (sort, filter, search, pull) while a load-more is out
                        // cancels it, so the old query's page neither replaces the new one nor
                        // moves the page on.
                        if (productManageRequest != null) {
                            // Example: a request for page 2 is still out when a request for page 1
                            // binds. The page 2 request is disposed here and the page 1 request
                            // becomes productManageRequest, so only its page reaches
                            // productManageCallback.
                            productManageRequest.dispose();
                        }
                        // The field is overwritten before addDisposable, so it always points at
                        // the most recently bound manage request.
                        productManageRequest = disposable;
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 下架商品
     */
    public void offShelfProduct(Context context, String productId) {
        // Long.parseLong runs while the call is built, before subscribing. A null or non-numeric
        // productId throws NumberFormatException to the caller, and then no request is sent and no
        // callback runs. Example: "1024" becomes 1024L.
        ApiServiceHolder.getProductService()
                .offShelves(PreferenceUtils.getTokenId(context), Long.parseLong(productId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (offShelfCallback != null) {
                            // The listener receives the ResponseData wrapper itself, not its data.
                            offShelfCallback.onSuccess(responseData);
                        }
                    }

                    // Left empty, as in the loaders.
                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (offShelfCallback != null) {
                            // Only reached once the request was actually sent, since an id parse
                            // failure throws before subscribing.
                            offShelfCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Action subscriptions are only registered and never cancelled by a later
                        // call, so two quick off-shelf calls both complete.
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * 删除商品
     */
    public void deleteProduct2(Context context, String productId) {
        // The same id rule applies as in offShelfProduct: parsing happens before the request and
        // fails synchronously on a bad id. The token is read from PreferenceUtils on each call.
        ApiServiceHolder.getProductService()
                .deleteProduct(PreferenceUtils.getTokenId(context), Long.parseLong(productId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (deleteProductCallback != null) {
                            // The whole ResponseData is passed on, as for the other actions.
                            deleteProductCallback.onSuccess(responseData);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (deleteProductCallback != null) {
                            // Reports code and message only.
                            deleteProductCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }



    /**
     * 发布商品
     */
    public void publishProduct2(Context context, String productId) {
        // Uses the token and the parsed id in the same way as the other two actions. The three
        // actions run independently, and none cancels another.
        ApiServiceHolder.getProductService()
                .publishProduct(PreferenceUtils.getTokenId(context), Long.parseLong(productId))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (publishProductCallback != null) {
                            // The whole ResponseData wrapper goes to the listener.
                            publishProductCallback.onSuccess(responseData);
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (publishProductCallback != null) {
                            publishProductCallback.onError(responeThrowable.code, responeThrowable.message);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registered only; a second publish call does not cancel the first, and
                        // both report to publishProductCallback.
                        addDisposable(disposable);
                    }
                });
    }

    @Override
    public void dispose() {
        // The base dispose runs first. The seven callback fields are then nulled, so any result
        // still in flight hits the null checks and is ignored.
        super.dispose();
        // Each field ends up null whether or not it was set.
        if (productListCallback != null) {
            productListCallback = null;
        }
        if (productCategoryCallback != null) {
            productCategoryCallback = null;
        }
        if (shopListCallback != null) {
            shopListCallback = null;
        }
        if (productManageCallback != null) {
            productManageCallback = null;
        }
        if (offShelfCallback != null) {
            offShelfCallback = null;
        }
        if (deleteProductCallback != null) {
            deleteProductCallback = null;
        }
        if (publishProductCallback != null) {
            publishProductCallback = null;
        }
    }
}
