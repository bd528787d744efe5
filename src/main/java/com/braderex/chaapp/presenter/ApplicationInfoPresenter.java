/*
 * Runs four user requests: the approval flag, the profile-completeness result, the completeness
 * count, and order submission. Each method sends one RxJava request that carries the token stored
 * by PreferenceUtils. The request runs on the IO scheduler, and its result is observed on the
 * Android main thread. Each subscription is registered through addDisposable, and the result goes
 * to the callback stored by the matching setter, so setters must be called before the load
 * methods. The callback fields are the only shared state. dispose() clears them, so a result that
 * arrives later finds a null field and is dropped by the null checks in the handlers.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.IsCompleteInfoBean;
import com.braderex.chaapp.bean.PersonCountInfoBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class ApplicationInfoPresenter extends DisposableManager {

    /**
     * Receives the untyped data of loadCompleteInfo, so the listener gets whatever data.getData()
     * holds and must cast it itself.
     */
    private IDataCallBack completeInfoCallback;//加载个人信息完整度

    private IDataCallBack<Integer> integerCallback;

    /**
     * Receives the untyped data of loadPersonCount.
     */
    private IDataCallBack personCountCallback;
    /**
     * Receives the outcome of submitOrderInfo: the raw data when the code is 1, otherwise the
     * server message.
     */
    private IDataCallBack putOrderCallback;

    /**
     * Receives the approval flag from loadApproveInfo, and through it from loadApproveStatus too.
     */
    private IDataCallBack<Boolean> approveInfoCallback;

    public void setApproveInfoCallback(IDataCallBack<Boolean> approveInfoCallback) {
        this.approveInfoCallback = approveInfoCallback;
    }

    public void setPutOrderCallback(IDataCallBack putOrderCallback) {
        this.putOrderCallback = putOrderCallback;
    }

    public void setCompleteInfoCallback(IDataCallBack completeInfoCallback) {
        this.completeInfoCallback = completeInfoCallback;
    }

    public void setIntegerCallback(IDataCallBack<Integer> integerCallback) {
        this.integerCallback = integerCallback;
    }

    public void setPersonCountCallback(IDataCallBack personCountCallback) {
        this.personCountCallback = personCountCallback;
    }

    /**
     * The parent's dispose runs first, and then every callback is cleared. A response emitted
     * after this point reaches handlers whose callback is null, so their null checks skip
     * delivery.
     */
    @Override
    public void dispose() {
        super.dispose();
        if (completeInfoCallback != null) {
            completeInfoCallback = null;
        }
        if (integerCallback != null) {
            integerCallback = null;
        }
        if (personCountCallback != null) {
            personCountCallback = null;
        }
        if (putOrderCallback != null) {
            putOrderCallback = null;
        }
        if (approveInfoCallback != null) {
            approveInfoCallback = null;
        }
    }


    /**
     * 判断用户是否通过实名认证
     */
    public void loadApproveInfo(Context context) {
        // Because the observer runs on the main thread, callbacks may update views directly. The
        // token read from preferences is the only credential sent.
        ApiServiceHolder.getApiService().getIsApproveInfo(PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<Boolean>>(context) {

            @Override
            public void onData(ResponseData<Boolean> data) {
                // Only a null response counts as an error here. A non-null response goes to
                // onSuccess whatever its code, so the listener can receive a null Boolean when the
                // server sends no data.
                if (data == null){
                    if (approveInfoCallback != null) {
                        approveInfoCallback.onError(0, "");
                    }

                }else {
                    if (approveInfoCallback != null) {
                        approveInfoCallback.onSuccess(data.getData());
                    }
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                // A failed request is reported as code 0 with an empty message, the same as a null
                // response, so the listener cannot tell the two cases apart.
                if (approveInfoCallback != null) {
                    approveInfoCallback.onError(0, "");
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void bindDisposable(Disposable d) {
                // Registering the subscription lets the presenter's dispose end it together with
                // the others.
                addDisposable(d);
            }
        });

    }

    /**
     * 创建订单
     */
    public void submitOrderInfo(Context context, String memName, String memPhone, String remark, String source) {
        ApiServiceHolder.getApiService().putOrderInfo(PreferenceUtils.getToken(context), memName, memPhone, remark, source).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData>(context) {
            @Override
            public void onData(ResponseData data) {
                // Success requires the code to be exactly 1. For example, code 0 or a missing code
                // produces onError(0, server message), and a null response produces onError(0,
                // "").
                if (data == null || data.getCode() == null || data.getCode() != 1){
                    if (putOrderCallback != null) {
                        putOrderCallback.onError(0, data == null ? "" : data.getMessage());
                    }

                }else {
                    putOrderCallback.onSuccess(data.getData());

                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (putOrderCallback != null) {
                    // Unlike loadApproveInfo, a failed submission passes the throwable's error
                    // text on to the listener.
                    putOrderCallback.onError(0, throwable.getErrorMsg());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void bindDisposable(Disposable d) {
                addDisposable(d);
            }
        });

    }

    /**
     * 判断用户的个人信息的完整度。
     */
    public void loadCompleteInfo(Context context) {
        ApiServiceHolder.getApiService().getIsCompleteInfo(PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<IsCompleteInfoBean>>(context) {

            @Override
            public void onData(ResponseData<IsCompleteInfoBean> data) {
                // As in loadApproveInfo, only a null response is treated as an error, and any
                // non-null response's data is passed on unchecked.
                if (data == null){
                    if (completeInfoCallback != null) {
                        completeInfoCallback.onError(0, "");
                    }

                }else {
                    if (completeInfoCallback != null) {
                        completeInfoCallback.onSuccess(data.getData());
                    }
                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (completeInfoCallback != null) {
                    // The failure text is forwarded, which differs from loadApproveInfo's empty
                    // message.
                    completeInfoCallback.onError(0, throwable.getErrorMsg());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void bindDisposable(Disposable d) {
                addDisposable(d);
            }
        });

    }




    /**
     * 判断用户的个人信息完整度的数量
     */
    public void loadPersonCount(Context context) {
        ApiServiceHolder.getApiService().getPersonInfoCount(PreferenceUtils.getToken(context)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<ResponseData<PersonCountInfoBean>>(context) {
            @Override
            public void onData(ResponseData<PersonCountInfoBean> data) {
                if (data == null){
                    if (personCountCallback != null) {
                        personCountCallback.onError(0, "");
                    }

                }else {
                    if (personCountCallback != null) {
                        // The PersonCountInfoBean is passed untyped, so the listener must cast it.
                        personCountCallback.onSuccess(data.getData());
                    }

                }
            }

            @Override
            public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                if (personCountCallback != null) {
                    personCountCallback.onError(0, throwable.getErrorMsg());
                }

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void bindDisposable(Disposable d) {
                addDisposable(d);
            }
        });

    }

    /**
     * 我的页面以这个名字取认证状态，同 loadApproveInfo（结果交给 setApproveInfoCallback 设的回调）
     */
    public void loadApproveStatus(Context context) {
        loadApproveInfo(context);
    }
}
