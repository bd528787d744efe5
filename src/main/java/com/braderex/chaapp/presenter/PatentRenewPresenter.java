/*
 * Adds two requests to the inherited order-number request, each with its own callback field: renew
 * details and the pre-order fee quote. createOrder and setCreateOrderCallback only rename the
 * parent's requestOrderNum and setOrderNumCallback, so the order number still arrives through the
 * parent's field. All three replies are handled on the main thread, and dispose() clears every
 * callback so late replies are dropped.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.login.model.PatentRenewInfo;
import com.braderex.chaapp.ui.mine.PatentRenewBeforehand;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 专利续费下单：续费订单详情、续费预下单（费用），以及申请续费订单号（同 OrderPresenter）。
 */
public class PatentRenewPresenter extends OrderPresenter {

    // 收到 PatentRenewInfo
    private IDataCallBack renewInfoCallback;
    // 收到 PatentRenewBeforehand
    private IDataCallBack beforehandCallback;

    public void setRenewInfoCallback(IDataCallBack renewInfoCallback) {
        this.renewInfoCallback = renewInfoCallback;
    }

    public void setBeforehandCallback(IDataCallBack beforehandCallback) {
        this.beforehandCallback = beforehandCallback;
    }

    /**
     * 生成续费订单号的回调，同 setOrderNumCallback
     */
    public void setCreateOrderCallback(IDataCallBack createOrderCallback) {
        // Writes the parent's private field, so this and setOrderNumCallback replace each other;
        // whichever is called last wins.
        setOrderNumCallback(createOrderCallback);
    }

    @Override
    public void dispose() {
        // The parent's dispose() runs first, which also clears the order-number callback; this
        // then clears the two fields declared here.
        super.dispose();
        renewInfoCallback = null;
        beforehandCallback = null;
    }

    /**
     * 生成续费订单号，同 requestOrderNum
     */
    public void createOrder(Context context) {
        // Shares the parent's request, observer and null checks.
        requestOrderNum(context);
    }

    /**
     * 续费订单详情
     *
     * @param patentNumber 专利号
     * @param patentType   专利类型
     * @param patentId     专利 id
     */
    public void getRenewInfo(String patentNumber, String patentType, String patentId, Context context) {
        // Arguments go to renewOrderDetail as token, patent number, type, id, so the context
        // argument only supplies the token and the observer's context.
        ApiServiceHolder.getAppService().renewOrderDetail(PreferenceUtils.getTokenId(context), patentNumber, patentType, patentId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentRenewInfo>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Ties this request to the same inherited store as the parent's request.
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<PatentRenewInfo> data) {
                        if (renewInfoCallback == null) {
                            return;
                        }
                        // 业务码不是 1（如"专利不存在"）按失败交给回调
                        if (data == null || data.getCode() == null || data.getCode() != 1) {
                            // Example: a reply with code 3 and a message gives onError(0, that
                            // message); a null reply gives onError(0, "").
                            renewInfoCallback.onError(0, data == null ? "" : data.getMessage());
                        } else {
                            // Only on code 1 does the PatentRenewInfo payload reach the page;
                            // getData() may still be null if the server sent none.
                            renewInfoCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (renewInfoCallback != null) {
                            // Failures before a business reply also use code 0.
                            renewInfoCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 续费预下单：按申请日、类型、法律状态、滞纳日期和年份计算费用
     */
    public void getRenewBeforehand(String ipNumber, String applyDate, String patentType, String lawStatus,
                                   String backwardDate, String annuals, Context context) {
        // Order matters: the patent number comes before the token here, unlike renewOrderDetail
        // where the token leads; all values are passed as strings.
        ApiServiceHolder.getAppService().orderBeforehand(ipNumber, PreferenceUtils.getTokenId(context), applyDate, patentType, lawStatus, backwardDate, annuals)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PatentRenewBeforehand>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        addDisposable(disposable);
                    }

                    @Override
                    public void onData(ResponseData<PatentRenewBeforehand> data) {
                        if (beforehandCallback == null) {
                            return;
                        }
                        // 业务码不是 1（如"专利不存在"）按失败交给回调
                        if (data == null || data.getCode() == null || data.getCode() != 1) {
                            beforehandCallback.onError(0, data == null ? "" : data.getMessage());
                        } else {
                            // The payload is the PatentRenewBeforehand fee quote for the page to
                            // show.
                            beforehandCallback.onSuccess(data.getData());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (beforehandCallback != null) {
                            // Skipped quietly if dispose() has already cleared the callback.
                            beforehandCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }
}
