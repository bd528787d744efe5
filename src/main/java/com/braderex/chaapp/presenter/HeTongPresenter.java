/*
 * Sends contract requests for the order screens: two list queries, a detail query, an agreement
 * call, and four form posts that each carry one enc_data field. Every request reads the token with
 * PreferenceUtils.getTokenId, runs on the IO scheduler, delivers on the Android main thread and
 * registers its Disposable through addDisposable. Each one hands only data.getData() to the
 * callback its setter filled: lists go to IListCallBack and single results to IDataCallBack. The
 * methods at the end are second names that forward to the same requests and setters. Because of
 * that, several setters write the same field, and the last one called wins.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.HeTongDetailBean;
import com.braderex.chaapp.bean.HeTongListBean;
import com.braderex.chaapp.bean.HeTongListBean1;
import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import okhttp3.FormBody;

public class HeTongPresenter extends DisposableManager {
    /**
     * Read by queryHeTongList. setContractListCallback also writes this field, so whichever setter
     * runs last is the one that hears the result.
     */
    private IListCallBack<HeTongListBean> heTongListCallBack;

    public void setHeTongListCallBack(IListCallBack<HeTongListBean> heTongListCallBack) {
        this.heTongListCallBack = heTongListCallBack;
    }


    /**
     * Read only by queryHeTongList1. Its items are HeTongListBean1, not HeTongListBean.
     */
    private IListCallBack<HeTongListBean1> heTongList1CallBack;

    public void setHeTongList1CallBack(IListCallBack<HeTongListBean1> heTongList1CallBack) {
        this.heTongList1CallBack = heTongList1CallBack;
    }


    /**
     * Receives the unwrapped detail bean from queryHeTongDetail.
     */
    private IDataCallBack<HeTongDetailBean> heTongDetailCallBack;

    public void setHeTongDetailCallBack(IDataCallBack<HeTongDetailBean> heTongDetailCallBack) {
        this.heTongDetailCallBack = heTongDetailCallBack;
    }


    /**
     * Written by setModifyHeTongCallBack and by setBindContractCallback, and read by
     * modifyHeTong3. The later setter call replaces the earlier callback.
     */
    private IDataCallBack<String> modifyHeTongCallBack;

    public void setModifyHeTongCallBack(IDataCallBack<String> modifyHeTongCallBack) {
        this.modifyHeTongCallBack = modifyHeTongCallBack;
    }


    /**
     * Read only by modifyHeTong22. This callback and huiFenQiWeiKuanCallBack are the only ones
     * here that receive the failure's own code instead of 0.
     */
    private IDataCallBack<String> modifyHeTong2CallBack;

    public void setModifyHeTong2CallBack(IDataCallBack<String> modifyHeTong2CallBack) {
        this.modifyHeTong2CallBack = modifyHeTong2CallBack;
    }


    /**
     * Shared by setCartHeTongCallBack, setSubmitOrderCallback and requestInvoice. cartHeTong2
     * reports to whichever of them was called last.
     */
    private IDataCallBack<String> cartHeTongCallBack;

    /**
     * Fills huiFenQiWeiKuanCallBack, which is declared below and read by huiFenQiWeiKuan2.
     */
    public void setHuiFenQiWeiKuanCallBack(IDataCallBack<OrderBrandBean> huiFenQiWeiKuanCallBack) {
        this.huiFenQiWeiKuanCallBack = huiFenQiWeiKuanCallBack;
    }


    /**
     * Receives the OrderBrandBean returned after huiFenQiWeiKuan2 succeeds.
     */
    private IDataCallBack<OrderBrandBean> huiFenQiWeiKuanCallBack;

    /**
     * Fills cartHeTongCallBack, which is declared above. This replaces a callback set through
     * setSubmitOrderCallback or requestInvoice.
     */
    public void setCartHeTongCallBack(IDataCallBack<String> cartHeTongCallBack) {
        this.cartHeTongCallBack = cartHeTongCallBack;
    }


    /**
     * Receives the String payload of tongYiHeTong2.
     */
    private IDataCallBack<String> tongYiHeTongCallBack;

    public void setTongYiHeTongCallBack(IDataCallBack<String> tongYiHeTongCallBack) {
        this.tongYiHeTongCallBack = tongYiHeTongCallBack;
    }


    /**
     * Runs the inherited cleanup, then nulls all eight callback fields. Replies that arrive later
     * hit the null checks and go nowhere.
     */
    @Override
    public void dispose() {
        super.dispose();
        heTongListCallBack = null;
        heTongDetailCallBack = null;
        modifyHeTongCallBack = null;
        modifyHeTong2CallBack = null;
        huiFenQiWeiKuanCallBack = null;
        heTongList1CallBack = null;
        tongYiHeTongCallBack = null;
        cartHeTongCallBack = null;
    }


    /**
     * 查询合同列表
     *
     * @param context   上下文
     * @param orderType 订单类型
     */
    public void queryHeTongList(Context context, String orderType) {
        // Sends orderType and then the token. The list inside ResponseData is handed to the
        // IListCallBack as is.
        ApiServiceHolder.getAppService()
                .getHeTongList(orderType, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<HeTongListBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<HeTongListBean>> data) {
                        if (heTongListCallBack != null) {
                            heTongListCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (heTongListCallBack != null) {
                            // The code is always 0 here, so the receiver has only the message
                            // text.
                            heTongListCallBack.onError(0, throwable.message);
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
     * 查询合同列表（getHeTongList1 接口）
     *
     * @param context   上下文
     * @param orderType 订单类型
     */
    public void queryHeTongList1(Context context, String orderType) {
        // Same flow as queryHeTongList, but through getHeTongList1 and with results typed as
        // HeTongListBean1 for its own callback.
        ApiServiceHolder.getAppService()
                .getHeTongList1(orderType, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<HeTongListBean1>>>(context) {
                    @Override
                    public void onData(ResponseData<List<HeTongListBean1>> data) {
                        if (heTongList1CallBack != null) {
                            heTongList1CallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (heTongList1CallBack != null) {
                            heTongList1CallBack.onError(0, throwable.message);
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
     * 修改合同
     *
     * @param context    上下文
     * @param orderType  以 enc_data 表单字段提交的数据
     *
     */
    public void modifyHeTong3(Context context, String orderType) {
        // The caller's string becomes the only form field of the body, named enc_data. No other
        // field is added.
        FormBody postParam = new FormBody.Builder()
                .add("enc_data", orderType).build();
        // The middle argument is a fixed empty string and the token comes last. The three other
        // form posts below use the same argument pattern.
        ApiServiceHolder.getAppService()
                .modifyHeTong(postParam,"", PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (modifyHeTongCallBack != null) {
                            modifyHeTongCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (modifyHeTongCallBack != null) {
                            // Failures here always carry code 0, which modifyHeTong22 does not do.
                            modifyHeTongCallBack.onError(0, throwable.message);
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
     * 修改合同（modifyHeTong2 接口），错误回调带错误码
     *
     * @param context    上下文
     * @param orderType  以 enc_data 表单字段提交的数据
     *
     */
    public void modifyHeTong22(Context context, String orderType) {
        // Builds the same single-field body as modifyHeTong3.
        FormBody postParam = new FormBody.Builder()
                .add("enc_data", orderType).build();
        // Posts to modifyHeTong2 rather than modifyHeTong, with the same empty middle argument and
        // the token last.
        ApiServiceHolder.getAppService()
                .modifyHeTong2(postParam,"", PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (modifyHeTong2CallBack != null) {
                            modifyHeTong2CallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (modifyHeTong2CallBack != null) {
                            // Passes throwable.code through, so the receiver can branch on the
                            // kind of failure.
                            modifyHeTong2CallBack.onError(throwable.code, throwable.message);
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
     * 合同购物车请求
     *
     * @param context    上下文
     * @param orderType  以 enc_data 表单字段提交的数据
     *
     */
    public void cartHeTong2(Context context, String orderType) {
        // Sends the same enc_data form post shape to cartHeTong. The result goes to whichever of
        // the three setters sharing cartHeTongCallBack ran last.
        FormBody postParam = new FormBody.Builder()
                .add("enc_data", orderType).build();
        ApiServiceHolder.getAppService()
                .cartHeTong(postParam,"", PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (cartHeTongCallBack != null) {
                            cartHeTongCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (cartHeTongCallBack != null) {
                            // Failure code is fixed at 0 for this request.
                            cartHeTongCallBack.onError(0, throwable.message);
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
     * 提交汇分期尾款信息
     *
     * @param context    上下文
     * @param orderType  以 enc_data 表单字段提交的数据
     *
     */
    public void huiFenQiWeiKuan2(Context context, String orderType) {
        // Posts enc_data to huiFenQiWeiKuan. On success the result is an OrderBrandBean rather
        // than a String.
        FormBody postParam = new FormBody.Builder()
                .add("enc_data", orderType).build();
        ApiServiceHolder.getAppService()
                .huiFenQiWeiKuan(postParam,"", PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderBrandBean>>(context) {
                    @Override
                    public void onData(ResponseData<OrderBrandBean> data) {
                        if (huiFenQiWeiKuanCallBack != null) {
                            huiFenQiWeiKuanCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (huiFenQiWeiKuanCallBack != null) {
                            // Keeps throwable.code, in the same way modifyHeTong22 does.
                            huiFenQiWeiKuanCallBack.onError(throwable.code, throwable.message);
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
     * 查询合同详情
     *
     * @param context    上下文
     * @param contractId  合同ID
     */
    public void queryHeTongDetail(Context context,
                                  String contractId,
                                  String orderNum,
                                  String accountNum,
                                  String accountName,
                                  String conName,
                                  String bankName,
                                  String address) {
        // All strings are passed with the contract id, in the order the service method expects.
        ApiServiceHolder.getAppService()
                .getHeTongDetail(contractId,orderNum,accountNum,accountName,conName,bankName,address, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<HeTongDetailBean>>(context) {
                    // Only the unwrapped HeTongDetailBean is handed on. The seven strings sent
                    // with the request are not passed back to the callback.
                    @Override
                    public void onData(ResponseData<HeTongDetailBean> data) {
                        if (heTongDetailCallBack != null) {
                            heTongDetailCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (heTongDetailCallBack != null) {
                            // Code is always 0 on failure.
                            heTongDetailCallBack.onError(0, throwable.message);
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
     * Sends agreementId and then the token. The String payload of the reply goes to
     * tongYiHeTongCallBack.
     */
    public void tongYiHeTong2(Context context, String agreementId) {
        ApiServiceHolder.getAppService()
                .tongYiHeTong(agreementId, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (tongYiHeTongCallBack != null) {
                            tongYiHeTongCallBack.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (tongYiHeTongCallBack != null) {
                            // Code 0 on every failure, the same as most requests in this class.
                            tongYiHeTongCallBack.onError(0, throwable.message);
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

    /*
     * The order confirmation screens use the contract requests above under these names as well.
     */

    /**
     * 合同列表，同 queryHeTongList
     */
    public void getContractList(Context context, String encData) {
        // encData becomes the orderType argument of queryHeTongList unchanged. It is not wrapped
        // in a form body here, unlike bindContract.
        queryHeTongList(context, encData);
    }

    public void setContractListCallback(IListCallBack<HeTongListBean> contractListCallback) {
        // Writes heTongListCallBack, so it and setHeTongListCallBack replace each other's
        // callback.
        setHeTongListCallBack(contractListCallback);
    }

    /**
     * 订单绑定合同（新增合同），同 modifyHeTong3
     */
    public void bindContract(Context context, String encData) {
        // Posts encData exactly as modifyHeTong3 does. The result goes to modifyHeTongCallBack.
        modifyHeTong3(context, encData);
    }

    /**
     * Takes a raw IDataCallBack and hands it to the typed setter, which is why the unchecked
     * warning is suppressed. The callback then receives a String payload.
     */
    @SuppressWarnings("unchecked")
    public void setBindContractCallback(IDataCallBack bindContractCallback) {
        setModifyHeTongCallBack(bindContractCallback);
    }

    /**
     * 提交订单生成合同（cartHeTong2）的结果回调，同 setCartHeTongCallBack
     */
    public void setSubmitOrderCallback(IDataCallBack<String> submitOrderCallback) {
        // Writes cartHeTongCallBack, so calling this replaces a callback set with requestInvoice
        // or setCartHeTongCallBack, and the reverse.
        setCartHeTongCallBack(submitOrderCallback);
    }

    /**
     * 组合购买页以这个名字设同一个回调（生成合同后接着开票），同 setCartHeTongCallBack
     */
    public void requestInvoice(IDataCallBack<String> invoiceCallback) {
        // Sends no request of its own. It only replaces cartHeTongCallBack, so the next
        // cartHeTong2 result goes to invoiceCallback instead of any callback set earlier through
        // setSubmitOrderCallback.
        setCartHeTongCallBack(invoiceCallback);
    }
}
