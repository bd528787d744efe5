/*
 * Wraps six cart and order service calls in RxJava chains and reports each result to a callback
 * that the UI registers beforehand. Each request method reads the token from
 * PreferenceUtils.getTokenId, runs the call on the IO scheduler and switches back to the Android
 * main thread. It then forwards the whole ResponseData, not its unwrapped payload, to the one
 * callback field that a single setter fills. The setter-to-field pairing does not follow the field
 * names, so wire callbacks by setter name. A result that arrives before its setter is called, or
 * after dispose(), is dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.ZiXunBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Extends DisposableManager so that dispose() can clear the callbacks held here and then chain to
 * the inherited cleanup.
 */
public class CartPresenter extends DisposableManager {


    /**
     * 加入购物车
     */
    private IDataCallBack<ResponseData> ziXunCallBack;

    /**
     * Fills ziXunCallBack, which only addCart2 reads. The type is raw ResponseData, so the
     * receiver gets an untyped payload. Calling this again replaces the earlier callback.
     */
    public void setAddCartCallBack(IDataCallBack<ResponseData> ziXunCallBack) {
        this.ziXunCallBack = ziXunCallBack;
    }


    /**
     * 查询购物车数量
     */
    private IDataCallBack<ResponseData<String>> addCartCallBack;

    /**
     * Fills addCartCallBack, which only queryCartNum reads. The count arrives as the String
     * payload inside ResponseData, not as a number.
     */
    public void setCartNumCallBack(IDataCallBack<ResponseData<String>> addCartCallBack) {
        this.addCartCallBack = addCartCallBack;
    }


    /**
     * 登录数据
     */
    private IDataCallBack<ResponseData<String>> deleteCartNumCallBack;

    /**
     * Fills deleteCartNumCallBack, which only logIn reads, whatever the field name says.
     */
    public void setLogInCallBack(IDataCallBack<ResponseData<String>> deleteCartNumCallBack) {
        this.deleteCartNumCallBack = deleteCartNumCallBack;
    }


    /**
     * 删除购物车
     */
    private IDataCallBack<ResponseData<String>> cartNumCallBack;

    /**
     * Fills cartNumCallBack, which only deleteCartNum2 reads.
     */
    public void setDeleteCartNumCallBack(IDataCallBack<ResponseData<String>> cartNumCallBack) {
        this.cartNumCallBack = cartNumCallBack;
    }


    /**
     * 查询购物车列表
     */
    private IDataCallBack<Object> cartListCallBack;

    /**
     * Fills cartListCallBack for queryCartList. Its type is Object because that request's observer
     * is typed BaseObserver<Object>, so the receiver has to cast what it gets.
     */
    public void setCartListCallBack(IDataCallBack<Object> cartListCallBack) {
        this.cartListCallBack = cartListCallBack;
    }


    /**
     * 查询咨询信息
     */
    private IDataCallBack<ResponseData<ZiXunBean>> logInCallBack;

    /**
     * Fills logInCallBack, which only queryZiXun reads. The result arrives as
     * ResponseData<ZiXunBean>.
     */
    public void setZiXunCallBack(IDataCallBack<ResponseData<ZiXunBean>> logInCallBack) {
        this.logInCallBack = logInCallBack;
    }


    /**
     * 加入购物车
     *
     * @param uniqueKey
     */
    public void addCart2(Context context, String uniqueKey, String cdId, String productId, String categoryId1,
                        String categoryId2, String buyNum, String id) {
        // The stored token id goes first. The uniqueKey argument is a separate parameter that the
        // caller supplies.
        ApiServiceHolder.getAppService()
                .addCart(PreferenceUtils.getTokenId(context), uniqueKey, cdId, productId, categoryId1, categoryId2, buyNum, id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    // Hands over the response exactly as received. Nothing here checks a status or
                    // payload inside ResponseData, so the receiver must inspect it itself.
                    @Override
                    public void onData(ResponseData data) {
                        // When no callback has been set, the reply is discarded. The request still
                        // runs either way.
                        if (ziXunCallBack != null) {
                            ziXunCallBack.onSuccess(data);
                        }
                    }

                    // Every failure is reported with code 0 and the text from getErrorMsg(). The
                    // receiver can tell failures apart only by message.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (ziXunCallBack != null) {
                            ziXunCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }

                });
    }


    /**
     * 查询购物车数量
     *
     * @param uniqueKey
     */
    public void queryCartNum(Context context, String uniqueKey) {
        // Sends the token and uniqueKey to getCartNum. The reply goes to the callback given to
        // setCartNumCallBack.
        ApiServiceHolder.getAppService()
                .getCartNum(PreferenceUtils.getTokenId(context), uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {

                        if (addCartCallBack != null) {
                            addCartCallBack.onSuccess(data);
                        }


                    }

                    // As with the other requests in this class, the error code passed on is always
                    // 0.
                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (addCartCallBack != null) {
                            addCartCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }

                });
    }


    /**
     * 登录数据
     *
     * @param context
     * @param uniqueKey
     */
    public void logIn(Context context, String uniqueKey) {
        // Sends the token and uniqueKey to logInData. The reply reaches the callback given to
        // setLogInCallBack, which is stored in deleteCartNumCallBack.
        ApiServiceHolder.getAppService()
                .logInData(PreferenceUtils.getTokenId(context), uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {

                        // The String payload is not unwrapped here; the full ResponseData is
                        // passed on.
                        if (deleteCartNumCallBack != null) {
                            deleteCartNumCallBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (deleteCartNumCallBack != null) {
                            deleteCartNumCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }
                });
    }


    /**
     * 删除购物车
     *
     * @param context
     * @param ids
     */
    public void deleteCartNum2(Context context, String ids) {
        // ids goes to deleteCartNum as one string, exactly as given. Nothing here splits, trims or
        // checks it, so null or empty values go to the service call unchanged.
        ApiServiceHolder.getAppService()
                .deleteCartNum(PreferenceUtils.getTokenId(context), ids)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {


                    @Override
                    public void onData(ResponseData<String> data) {
                        // Reaches the callback given to setDeleteCartNumCallBack.
                        if (cartNumCallBack != null) {
                            cartNumCallBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (cartNumCallBack != null) {
                            cartNumCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }

                });
    }

    /**
     * 查询购物车列表
     *
     * @param context
     * @param uniqueKey
     */
    public void queryCartList(Context context, String uniqueKey) {
        // Unlike the other requests, this observer is typed Object rather than ResponseData.
        // Whatever getCartList emits is handed over unconverted.
        ApiServiceHolder.getAppService()
                .getCartList(PreferenceUtils.getTokenId(context), uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<Object>(context) {
                    // The value is not wrapped or unwrapped, so the receiver sees the same object
                    // the service emitted.
                    @Override
                    public void onData(Object data) {
                        if (cartListCallBack != null) {
                            cartListCallBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (cartListCallBack != null) {
                            cartListCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }

                });
    }


    /**
     * 查询咨询信息
     *
     * @param context
     * @param productId
     * @param productTypeId
     */
    public void queryZiXun(Context context, String productId, String productTypeId) {
        // Sends productId and productTypeId together with the token. No uniqueKey is used here,
        // unlike the other cart requests.
        ApiServiceHolder.getAppService()
                .getZiXun(PreferenceUtils.getTokenId(context), productId, productTypeId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ZiXunBean>>(context) {
                    @Override
                    public void onData(ResponseData<ZiXunBean> data) {
                        // Reaches the callback given to setZiXunCallBack, which is held in
                        // logInCallBack.
                        if (logInCallBack != null) {
                            logInCallBack.onSuccess(data);
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (logInCallBack != null) {
                            logInCallBack.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                    }

                });
    }


    /**
     * Clears all six callbacks before the inherited cleanup. Any reply still in flight then finds
     * null fields and is dropped by the observers' null checks instead of reaching the old
     * receiver.
     */
    @Override
    public void dispose() {


        if (ziXunCallBack != null) {
            ziXunCallBack = null;
        }

        if (addCartCallBack != null) {
            addCartCallBack = null;
        }

        if (cartListCallBack != null) {
            cartListCallBack = null;
        }
        if (deleteCartNumCallBack != null) {
            deleteCartNumCallBack = null;
        }
        if (cartNumCallBack != null) {
            cartNumCallBack = null;
        }
        if (logInCallBack != null) {
            logInCallBack = null;
        }


        // Runs the inherited cleanup last, after every callback field is already null.
        super.dispose();
    }

}
