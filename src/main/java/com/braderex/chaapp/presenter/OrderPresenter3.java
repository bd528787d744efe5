/*
 * Issues order, case, refund and remittance-check requests, each carrying the token read from
 * PreferenceUtils at call time, and hands each result to a dedicated callback field. Requests
 * subscribe on the io scheduler and are observed on the main thread. Each observer reads its field
 * only when the response arrives, so the matching setter must run before a result is expected.
 * Every subscription made here goes to the inherited addDisposable. The overridden dispose() runs
 * the parent teardown first and then nulls each callback declared in this class.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CheckBankHuiKuanBean;
import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.chaapp.bean.MyCaseBean;
import com.braderex.chaapp.bean.MyOrderBean;
import com.braderex.chaapp.bean.MyOrderDetailBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * Presenter for orders, cases, refunds and the remittance check. deleteAddress repeats the request
 * AddressPresenter makes but reports to its own callback. It extends OrderPresenter2, so the order
 * confirmation screens that hold one create and pay orders through it as well.
 */
public class OrderPresenter3 extends OrderPresenter2 {

    /**
     * Receives one page of orders as MyOrderBean from loadOrderList.
     */
    private IDataCallBack<MyOrderBean> orderListCallback;
    private IDataCallBack<MyOrderDetailBean> orderDetailCallback;
    /**
     * Receives the case list directly as List<MyCaseBean> from loadCaseList.
     */
    private IDataCallBack<List<MyCaseBean>> caseListCallback;
    /**
     * Receives a case's progress as CheckScheduleBean from loadCaseDetail.
     */
    private IDataCallBack<CheckScheduleBean> caseDetailCallback;
    private IDataCallBack<String> deleteAddressCallback;
    private IDataCallBack<String> deleteOrderCallback;
    /**
     * Raw callbacks. refundCallback gets the server's message string, refundCheckCallback gets the
     * untyped data of a raw ResponseData, and huiKuanCheckCallback gets a CheckBankHuiKuanBean
     * without a generic type.
     */
    private IDataCallBack refundCallback;
    private IDataCallBack refundCheckCallback;
    private IDataCallBack huiKuanCheckCallback;

    public void setRefundCheckCallback(IDataCallBack refundCheckCallback) {
        this.refundCheckCallback = refundCheckCallback;
    }

    public void setRefundCallback(IDataCallBack refundCallback) {
        this.refundCallback = refundCallback;
    }

    public void setOrderListCallback(IDataCallBack<MyOrderBean> orderListCallback) {
        this.orderListCallback = orderListCallback;
    }

    public void setOrderDetailCallback(IDataCallBack<MyOrderDetailBean> orderDetailCallback) {
        this.orderDetailCallback = orderDetailCallback;
    }

    public void setCaseListCallback(IDataCallBack<List<MyCaseBean>> caseListCallback) {
        this.caseListCallback = caseListCallback;
    }

    public void setCaseDetailCallback(IDataCallBack<CheckScheduleBean> caseDetailCallback) {
        this.caseDetailCallback = caseDetailCallback;
    }

    public void setDeleteAddressCallback(IDataCallBack<String> deleteAddressCallback) {
        this.deleteAddressCallback = deleteAddressCallback;
    }

    public void setHuiKuanCheckCallback(IDataCallBack huiKuanCheckCallback) {
        this.huiKuanCheckCallback = huiKuanCheckCallback;
    }

    /**
     * Takes a raw IDataCallBack and stores it in the String-typed field through an unchecked
     * conversion, so a callback of any declared type is accepted while onSuccess is still called
     * with a String.
     */
    public void setDeleteOrderCallback(IDataCallBack deleteOrderCallback) {
        this.deleteOrderCallback = deleteOrderCallback;
    }

    @Override
    public void dispose() {
        // super.dispose() reaches OrderPresenter2's dispose before the fields declared here are
        // cleared.
        super.dispose();
        orderListCallback = null;
        orderDetailCallback = null;
        caseListCallback = null;
        caseDetailCallback = null;
        refundCheckCallback = null;
        deleteAddressCallback = null;
        // The null checks do not change the outcome, because each field ends up null either way.
        if (refundCallback != null) refundCallback = null;
        if (huiKuanCheckCallback != null) huiKuanCheckCallback = null;
        deleteOrderCallback = null;
    }

    /**
     * Sends only the token, and the reply is parsed as CheckBankHuiKuanBean.
     */
    public void checkHuiKuan(Context context) {
        ApiServiceHolder.getAppService().checkHuiKuanInfo(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CheckBankHuiKuanBean>>(context) {
                    @Override
                    public void onData(ResponseData<CheckBankHuiKuanBean> responseData) {
                        // A null envelope gives onError(0, ""), and a failure gives the
                        // getErrorMsg() text. Both use code 0.
                        if (responseData == null) {
                            if (huiKuanCheckCallback != null)
                                huiKuanCheckCallback.onError(0, "");
                        } else {
                            if (huiKuanCheckCallback != null)
                                huiKuanCheckCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (huiKuanCheckCallback != null)
                            huiKuanCheckCallback.onError(0, responeThrowable.getErrorMsg());
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Registers the remittance check with the inherited addDisposable, as
                        // every request in this class does.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });

    }

    public void checkRefund(Context context, String id) {
        // Token first, then the order id. The observer uses raw ResponseData, so getData() reaches
        // refundCheckCallback as a plain Object.
        ApiServiceHolder.getAppService().getIsRefund(PreferenceUtils.getTokenId(context), id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData responseData) {
                        if (responseData == null) {
                            if (refundCheckCallback != null)
                                refundCheckCallback.onError(0, "");
                        } else {
                            if (refundCheckCallback != null)
                                refundCheckCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The failure text is not forwarded, so the screen receives an empty
                        // message.
                        if (refundCheckCallback != null)
                            refundCheckCallback.onError(0, "");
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

    /**
     * detailNum and reason are forwarded without validation.
     */
    public void applyRefund(Context context, String id, String detailNum, String reason) {
        // The token goes first, then id, detailNum and reason, in the order applyRefundInfo takes
        // them.
        ApiServiceHolder.getAppService().applyRefundInfo(PreferenceUtils.getTokenId(context), id, detailNum, reason)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        // Success hands over getMessage(), the server's text, not the data field.
                        // A null envelope becomes onError(0, "").
                        if (responseData == null) {
                            if (refundCallback != null)
                                refundCallback.onError(0, "");
                        } else {
                            refundCallback.onSuccess(responseData.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // A failure carries getErrorMsg() text with code 0.
                        if (refundCallback != null)
                            refundCallback.onError(0, responeThrowable.getErrorMsg());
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

    /**
     * orderStatus and orderNum filter the list. All four values are sent as strings.
     */
    public void loadOrderList(Context context, String orderStatus, String orderNum, String pageNo, String pageSize) {
        // The token is appended after the four caller values, so getOrderList receives five
        // strings. For example, pageNo "1" and pageSize "10" are sent exactly as written.
        ApiServiceHolder.getAppService().getOrderList(orderStatus, orderNum, pageNo, pageSize, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MyOrderBean>>(context) {
                    @Override
                    public void onData(ResponseData<MyOrderBean> responseData) {
                        // The envelope's data is handed over as received, and onSuccess gets the
                        // MyOrderBean for the requested page.
                        if (orderListCallback != null) {
                            orderListCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        // The throwable's message field becomes the error text, with code 0.
                        if (orderListCallback != null)
                            orderListCallback.onError(0, responeThrowable.message);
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

    public void loadOrderDetail(Context context, String id) {
        // The id is sent first and the token second. queryOrderDetail also ends up in this
        // request.
        ApiServiceHolder.getAppService().getOrderDetail(id, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<MyOrderDetailBean>>(context) {
                    @Override
                    public void onData(ResponseData<MyOrderDetailBean> responseData) {
                        if (orderDetailCallback != null) {
                            orderDetailCallback.onSuccess(responseData.getData());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (orderDetailCallback != null)
                            orderDetailCallback.onError(0, responeThrowable.message);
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

    public void loadCaseList(Context context, String page, String pagesize) {
        // page and pagesize are passed as strings, and the reply's data is typed List<MyCaseBean>,
        // so the cases arrive as a plain list rather than inside a page object.
        ApiServiceHolder.getAppService().getCaseList(page, pagesize, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<MyCaseBean>>>(context) {
                    @Override
                    public void onData(ResponseData<List<MyCaseBean>> responseData) {
                        if (caseListCallback != null) {
                            caseListCallback.onSuccess(responseData.getData());

                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (caseListCallback != null)
                            caseListCallback.onError(0, responeThrowable.message);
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

    public void loadCaseDetail(Context context, String id, String orderId) {
        // Sends the case id and its order id, then the token. The reply is parsed as
        // CheckScheduleBean.
        ApiServiceHolder.getAppService().getCaseDetail(id, orderId, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CheckScheduleBean>>(context) {
                    @Override
                    public void onData(ResponseData<CheckScheduleBean> responseData) {
                        // Data goes to the screen as received, and a failure reports code 0 with
                        // the throwable's message field.
                        if (caseDetailCallback != null) caseDetailCallback.onSuccess(responseData.getData());
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (caseDetailCallback != null)
                            caseDetailCallback.onError(0, responeThrowable.message);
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

    public void deleteAddress(Context context, String id) {
        // The id is sent first and the token second. Only this class's deleteAddressCallback is
        // told the outcome.
        ApiServiceHolder.getAppService().delMyAddress(id, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (deleteAddressCallback != null) {
                            deleteAddressCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (deleteAddressCallback != null)
                            deleteAddressCallback.onError(0, responeThrowable.message);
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

    public void deleteOrder(Context context, String id) {
        // Deletes an order by id. onSuccess receives the envelope's data string, and a failure
        // reports code 0 with the throwable's message field.
        ApiServiceHolder.getAppService().delOrder(id, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> responseData) {
                        if (deleteOrderCallback != null) {
                            deleteOrderCallback.onSuccess(responseData.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable responeThrowable) {
                        if (deleteOrderCallback != null)
                            deleteOrderCallback.onError(0, responeThrowable.message);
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

    /**
     * 订单详情，同 loadOrderDetail（订单确认页以这个名字调用）
     */
    public void queryOrderDetail(Context context, String orderNum) {
        // orderNum is passed as the id argument of loadOrderDetail, so it becomes the first value
        // sent to getOrderDetail, and the result reaches orderDetailCallback.
        loadOrderDetail(context, orderNum);
    }
}
