/*
 * Sends order creation, instalment, balance payment, remainder payment and combined-order
 * requests, plus a fee lookup, and delivers each reply to its own IDataCallBack field. The order
 * requests wrap the caller's string as the form field "enc_data". They send it with an empty
 * string argument and the stored token, run on the IO scheduler, and observe the reply on the
 * Android main thread. All order and payment replies whose business code is not 1, null included,
 * go to onError even though the HTTP call itself succeeded. Network or parse failures arrive
 * through onFailure. The alias methods at the bottom forward to the same requests and setters, so
 * an alias and its original share one callback field. dispose() and cancelPay() both null every
 * callback.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.OrderBrandBean;
import com.braderex.chaapp.bean.OrderTaxesBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.disposables.Disposable;

import okhttp3.FormBody;

public class OrderPresenter2 extends DisposableManager {

    /**
     * Shared by loadBrandOrder, loadBrandOrderSecond and createOrder, and set by
     * setBrandOrderCallback, setOrderCallback and setCreateOrderCallback; whichever setter ran
     * last receives all of their replies.
     */
    private IDataCallBack<OrderBrandBean> brandOrderCallback;
    /**
     * Receives loadHuiFenQiOrder and createInstallmentOrder replies.
     */
    private IDataCallBack<OrderBrandBean> huiFenQiCallback;
    /**
     * Only loadTaxes reports here.
     */
    private IDataCallBack<OrderTaxesBean> taxesCallback;
    /**
     * Receives payByYue and payWithPassword replies, and is set also by requestPaymentStatus.
     */
    private IDataCallBack<String> payCallback;
    /**
     * Only loadHuiFenQiWeiKuan reports here.
     */
    private IDataCallBack<OrderBrandBean> weiKuanCallback;
    /**
     * Receives loadZuHeOrder and requestPayOrder replies, and is set also by requestOrderBrand.
     */
    private IDataCallBack<OrderBrandBean> zuHeCallback;


    public void setBrandOrderCallback(IDataCallBack<OrderBrandBean> brandOrderCallback) {
        this.brandOrderCallback = brandOrderCallback;
    }

    public void setTaxesCallback(IDataCallBack<OrderTaxesBean> taxesCallback) {
        this.taxesCallback = taxesCallback;
    }

    public void setHuiFenQiCallback(IDataCallBack<OrderBrandBean> huiFenQiCallback) {
        this.huiFenQiCallback = huiFenQiCallback;
    }

    public void setPayCallback(IDataCallBack<String> payCallback) {
        this.payCallback = payCallback;
    }

    public void setWeiKuanCallback(IDataCallBack<OrderBrandBean> weiKuanCallback) {
        this.weiKuanCallback = weiKuanCallback;
    }

    public void setZuHeCallback(IDataCallBack<OrderBrandBean> zuHeCallback) {
        this.zuHeCallback = zuHeCallback;
    }

    @Override
    public void dispose() {
        // Runs the inherited dispose, then clears every callback; cancelPay calls this too.
        super.dispose();
        brandOrderCallback = null;
        taxesCallback = null;
        huiFenQiCallback = null;
        payCallback = null;
        weiKuanCallback = null;
        zuHeCallback = null;
    }

    public void loadBrandOrder(Context mContext, String mOrderNum) {
        // The caller's string is the only form field, sent unchanged under the key "enc_data".
        FormBody body = new FormBody.Builder()
                .add("enc_data", mOrderNum)
                .build();
        // Positional arguments are the form body, an empty string and the stored token; the other
        // order requests follow the same pattern.
        ApiServiceHolder
                .getAppService()
                .getBrandOrder(body, "", PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderBrandBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<OrderBrandBean> data) {
                        // With no callback set, the reply is dropped whatever its code.
                        if (null != brandOrderCallback) {
                            // 业务码不是 1（如"会员权益不足"）按失败交给回调
                            if (data.getCode() == null || data.getCode() != 1) {
                                // The error code is always 0 here, as in onFailure, so the
                                // callback cannot tell a business refusal from a network failure
                                // by code; for example, a reply with code 5 and a timeout both
                                // arrive as code 0.
                                brandOrderCallback.onError(0, data.getMessage());
                                return;
                            }
                            brandOrderCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != brandOrderCallback) {
                            brandOrderCallback.onError(0, mException.message);
                        }
                    }
                });

    }

    /**
     * Same handling as loadBrandOrder, but it calls getBrandOrder1. It shares brandOrderCallback,
     * so if both are in flight, both replies reach one callback with nothing to tell them apart.
     */
    public void loadBrandOrderSecond(Context mContext, String mOrderNum) {
        FormBody body = new FormBody.Builder()
                .add("enc_data", mOrderNum)
                .build();
        ApiServiceHolder
                .getAppService()
                .getBrandOrder1(body, "", PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderBrandBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<OrderBrandBean> data) {
                        if (null != brandOrderCallback) {
                            // 业务码不是 1（如"会员权益不足"）按失败交给回调
                            if (data.getCode() == null || data.getCode() != 1) {
                                brandOrderCallback.onError(0, data.getMessage());
                                return;
                            }
                            // Code was exactly 1, so the unwrapped order bean is delivered.
                            brandOrderCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != brandOrderCallback) {
                            brandOrderCallback.onError(0, mException.message);
                        }
                    }
                });

    }

    /**
     * 获取惠分期订单
     *
     * @param mContext
     * @param mOrderNum
     */
    public void loadHuiFenQiOrder(Context mContext, String mOrderNum) {
        FormBody body = new FormBody.Builder()
                .add("enc_data", mOrderNum)
                .build();
        ApiServiceHolder
                .getAppService()
                .getHuiFenQiOrder(body, "", PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderBrandBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<OrderBrandBean> data) {
                        if (null != huiFenQiCallback) {
                            // Same rule as the brand order: any code other than 1, null included,
                            // becomes onError with code 0 and the server message.
                            if (data.getCode() == null || data.getCode() != 1) {
                                huiFenQiCallback.onError(0, data.getMessage());
                                return;
                            }
                            // Reached only when the code is 1.
                            huiFenQiCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != huiFenQiCallback) {
                            // Network failures also report code 0.
                            huiFenQiCallback.onError(0, mException.message);
                        }
                    }
                });

    }

    /**
     * @param mOrderNum   String
     * @param pwd         String
     * @param productName String
     */
    public void payByYue(Context mContext, String mOrderNum, String pwd, String productName) {
        // The order number, pwd and productName go to yuezhifu in that order, followed by the
        // token; no form body is built for this call.
        ApiServiceHolder
                .getAppService()
                .yuezhifu(mOrderNum, pwd, productName, PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<String> data) {
                        if (null != payCallback) {
                            // 业务码不是 1（支付密码错误、余额不足…）带着码交给失败回调
                            if (data.getCode() == null || data.getCode() != 1) {
                                // Unlike the order requests, the real business code is kept: a
                                // reply with code 2 yields onError(2, message), and a null code is
                                // mapped to 0 so it can be unboxed to an int.
                                payCallback.onError(data.getCode() == null ? 0 : data.getCode(), data.getMessage());
                                return;
                            }
                            // The success value is the reply's String payload.
                            payCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != payCallback) {
                            // Network failures pass the exception's own code rather than 0.
                            payCallback.onError(mException.code, mException.message);
                        }
                    }
                });
    }

    /**
     * 惠分期尾款支付
     *
     * @param mOrderNumber String
     */
    public void loadHuiFenQiWeiKuan(Context mContext, String mOrderNumber) {
        // The order number is wrapped the same way as the other order requests.
        FormBody body = new FormBody.Builder()
                .add("enc_data", mOrderNumber)
                .build();
        ApiServiceHolder
                .getAppService()
                .huiFenQiWeiKuan(body, "", PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderBrandBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<OrderBrandBean> data) {
                        if (null != weiKuanCallback) {
                            if (data.getCode() == null || data.getCode() != 1) {
                                // Keeps the business code as payByYue does, with null mapped to 0.
                                weiKuanCallback.onError(data.getCode() == null ? 0 : data.getCode(), data.getMessage());
                                return;
                            }
                            weiKuanCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != weiKuanCallback) {
                            weiKuanCallback.onError(mException.code, mException.message);
                        }
                    }
                });
    }

    /**
     * 获取托市费用
     */
    public void loadTaxes(Context mContext) {
        // Sends only the stored token, with no order data.
        ApiServiceHolder
                .getAppService()
                .getTaxes(PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderTaxesBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<OrderTaxesBean> data) {
                        if (null != taxesCallback) {
                            // Unlike the order calls, no business code check is made: any reply
                            // that reaches onData goes to onSuccess, payload as is.
                            taxesCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != taxesCallback) {
                            // Failure code is fixed at 0; only the message is meaningful.
                            taxesCallback.onError(0, mException.message);
                        }

                    }
                });
    }

    //组合工单
    public void loadZuHeOrder(Context mContext, String orderNum) {
        // Builds the combined-order request from the same single "enc_data" form field as the
        // other orders.
        FormBody body = new FormBody.Builder()
                .add("enc_data", orderNum)
                .build();
        ApiServiceHolder
                .getAppService()
                .getZuHeOrder(body, "", PreferenceUtils.getTokenId(mContext))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<OrderBrandBean>>(mContext) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<OrderBrandBean> data) {
                        if (null != zuHeCallback) {
                            if (data.getCode() == null || data.getCode() != 1) {
                                // Same code handling as the remainder payment: a non-1 code is
                                // passed through, with null becoming 0.
                                zuHeCallback.onError(data.getCode() == null ? 0 : data.getCode(), data.getMessage());
                                return;
                            }
                            zuHeCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable mException) {
                        if (null != zuHeCallback) {
                            // Network failures carry the exception's code.
                            zuHeCallback.onError(mException.code, mException.message);
                        }
                    }
                });

    }

    /*
     * The order confirmation screens and the balance pay dialog use the requests above under these
     * names as well.
     */

    /**
     * 立即购买生成订单，同 loadBrandOrder（结果交给 setOrderCallback / setCreateOrderCallback 设的回调）
     */
    public void createOrder(Context mContext, String encData) {
        // Identical to loadBrandOrder, so its reply also goes to brandOrderCallback.
        loadBrandOrder(mContext, encData);
    }

    /**
     * Accepts a raw IDataCallBack while the value delivered is an OrderBrandBean, hence the
     * suppressed unchecked warning.
     */
    @SuppressWarnings("unchecked")
    public void setOrderCallback(IDataCallBack orderCallback) {
        setBrandOrderCallback(orderCallback);
    }

    public void setCreateOrderCallback(IDataCallBack<OrderBrandBean> createOrderCallback) {
        // Writes the same field as setOrderCallback; the later call replaces the earlier callback.
        setBrandOrderCallback(createOrderCallback);
    }

    /**
     * 生成惠分期订单，同 loadHuiFenQiOrder
     */
    public void createInstallmentOrder(Context mContext, String encData) {
        // Identical to loadHuiFenQiOrder; the reply goes to huiFenQiCallback.
        loadHuiFenQiOrder(mContext, encData);
    }

    @SuppressWarnings("unchecked")
    public void setInstallmentOrderCallback(IDataCallBack installmentOrderCallback) {
        // Raw callback stored into the instalment field without a type check.
        setHuiFenQiCallback(installmentOrderCallback);
    }

    /**
     * 组合购买生成订单，同 loadZuHeOrder；requestOrderBrand 设它的回调
     */
    public void requestPayOrder(Context mContext, String encData) {
        // Runs the combined-order request, not the brand-order one, so its reply goes to
        // zuHeCallback.
        loadZuHeOrder(mContext, encData);
    }

    public void requestOrderBrand(IDataCallBack<OrderBrandBean> orderBrandCallback) {
        // Sets the combined-order callback, the one loadZuHeOrder and requestPayOrder report to.
        setZuHeCallback(orderBrandCallback);
    }

    /**
     * 余额（支付密码）支付，同 payByYue；requestPaymentStatus 设它的回调
     */
    public void payWithPassword(Context mContext, String mOrderNum, String type, String payPassword) {
        // Forwards its three strings in the same order to payByYue, which passes them to yuezhifu
        // in that order before the token.
        payByYue(mContext, mOrderNum, type, payPassword);
    }

    public void requestPaymentStatus(IDataCallBack<String> paymentStatusCallback) {
        // Sets payCallback, the target for both balance-payment entry points.
        setPayCallback(paymentStatusCallback);
    }

    /**
     * 取消支付：放弃还在进行的支付请求，之后不再回调
     */
    public void cancelPay() {
        // Calls the full dispose, which clears every callback, not only payCallback. Replies to
        // any order request still in flight are dropped as well, and each callback must be set
        // again before later requests report anywhere.
        dispose();
    }
}
