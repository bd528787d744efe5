/*
 * Loads policy filter conditions, a city list and a policy's detail, and sends and checks SMS
 * verification codes, each reporting to its own callback. Requests read the token from
 * PreferenceUtils, run on the io scheduler, and deliver on the main thread. Every subscription is
 * handed to addDisposable from bindDisposable. The callbacks are raw IDataCallBack, so onSuccess
 * receives the payload with no compile-time type and the receiver must cast it. dispose() runs the
 * parent disposal first and then clears every callback.
 */
package com.braderex.chaapp.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.CityListBean;
import com.braderex.chaapp.bean.PolicyConditionBean;
import com.braderex.chaapp.bean.PolicyDetailListBean;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PolicyPresenter extends DisposableManager {

    /**
     * Raw type, so onSuccess is handed the PolicyDetailListBean from getData() as an unchecked
     * object and the receiver casts it.
     */
    private IDataCallBack policyDetailCallback;

    private IDataCallBack cityListCallback;

    /**
     * Receives the server message after requestPhoneAuthCode. On refusal it gets the server's own
     * code rather than 0.
     */
    private IDataCallBack phoneAuthCodeCallback;

    /**
     * Receives the result of requestPushAuthCode, under the same success and code rules as
     * phoneAuthCodeCallback.
     */
    private IDataCallBack authCodeCallback;

    private IDataCallBack policyConditionCallback;

    private Disposable disposable;

    public void setAuthCodeCallback(IDataCallBack authCodeCallback) {
        this.authCodeCallback = authCodeCallback;
    }

    public void setPhoneAuthCodeCallback(IDataCallBack phoneAuthCodeCallback) {
        this.phoneAuthCodeCallback = phoneAuthCodeCallback;
    }

    public void setPolicyDetailCallback(IDataCallBack policyDetailCallback) {
        this.policyDetailCallback = policyDetailCallback;
    }

    public void setCityListCallback(IDataCallBack cityListCallback) {
        this.cityListCallback = cityListCallback;
    }

    public void setPolicyConditionCallback(IDataCallBack policyConditionCallback) {
        this.policyConditionCallback = policyConditionCallback;
    }

    @Override
    public void dispose() {
        // With the callbacks cleared, any onData or onFailure that still runs finds null at its
        // check and does nothing.
        super.dispose();
        policyDetailCallback = null;
        cityListCallback = null;
        phoneAuthCodeCallback = null;
        authCodeCallback = null;
        policyConditionCallback = null;
    }

    public void loadPolicyCondition(Context context) {
        // Sends only the current token; no other filter input goes with the request.
        ApiServiceHolder.getAppService().getPolicyCondition(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PolicyConditionBean>>(context) {
                    @Override
                    public void onData(ResponseData<PolicyConditionBean> tResponseData) {
                        // A non-null response goes to onSuccess with getData(), whatever its code.
                        // Only a null response counts as an error.
                        if (tResponseData != null) {
                             if (policyConditionCallback != null) {
                                 policyConditionCallback.onSuccess(tResponseData.getData());
                             }
                        } else {
                            if (policyConditionCallback != null) {
                                // The message is empty here and in onFailure, so the callback gets
                                // code 0 and no text for both a null response and a request
                                // failure.
                                policyConditionCallback.onError(0, "");
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (policyConditionCallback != null) {
                            policyConditionCallback.onError(0, "");
                        }
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void bindDisposable(Disposable d) {
                        // Hands the subscription to addDisposable inherited from
                        // DisposableManager, as every request in this class does.
                        addDisposable(d);
                    }
                });
    }

    /**
     * Checks the given SMS code through checkPushAuthCode, reporting to authCodeCallback.
     */
    public void requestPushAuthCode(Context context, String smsCode) {
        // Reports one of three outcomes. A null response gives onError(0, ""), code 1 gives
        // onSuccess with the server message, and any other code gives onError with that code and
        // message.
        ApiServiceHolder.getAppService().checkPushAuthCode(PreferenceUtils.getTokenId(context), smsCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> tResponseData) {
                        if (tResponseData == null) {
                            if (authCodeCallback != null) {
                                authCodeCallback.onError(0, "");
                            }
                        } else {
                            if (authCodeCallback != null) {
                                // getCode() is compared with 1 only after the null check above,
                                // since a null response would otherwise throw here.
                                if (tResponseData.getCode() == 1) {
                                    authCodeCallback.onSuccess(tResponseData.getMessage());
                                } else {
                                    // The server's code is forwarded as is: a response with code 3
                                    // reaches the callback as onError(3, message). This differs
                                    // from CertificationPresenter, which maps every refusal to 0.
                                    authCodeCallback.onError(tResponseData.getCode(), tResponseData.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // Unlike the load methods, a request failure here forwards the
                        // ResponeThrowable's message instead of an empty string.
                        if (authCodeCallback != null) {
                            authCodeCallback.onError(0, e.getErrorMsg());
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

    public void requestPhoneAuthCode(Context context, String phone) {
        // Asks the server to send a verification code to phone. The outcome rules match
        // requestPushAuthCode, and success carries the server message rather than any data.
        ApiServiceHolder.getAppService().getPushPhoneAuthCode(PreferenceUtils.getTokenId(context), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            if (phoneAuthCodeCallback != null) {
                                phoneAuthCodeCallback.onError(0, "");
                            }
                        } else {
                            if (phoneAuthCodeCallback != null) {
                                if (data.getCode() == 1) {
                                    phoneAuthCodeCallback.onSuccess(data.getMessage());
                                } else {
                                    phoneAuthCodeCallback.onError(data.getCode(), data.getMessage());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        // A null throwable is also skipped here, so no error is reported in that
                        // case.
                        if (phoneAuthCodeCallback != null && e != null) {
                            phoneAuthCodeCallback.onError(0, e.getErrorMsg());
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

    public void loadCityList(Context context) {
        // Non-null responses pass getData() to cityListCallback regardless of code. A null
        // response and a request failure both give onError(0, ""), which drops the failure
        // message.
        ApiServiceHolder.getAppService().getTecFilterCityList(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<CityListBean>>(context) {
                    @Override
                    public void onData(ResponseData<CityListBean> tResponseData) {
                        if (tResponseData == null) {
                            if (cityListCallback != null) {
                                cityListCallback.onError(0, "");
                            }
                        } else {
                            if (cityListCallback != null) {
                                cityListCallback.onSuccess(tResponseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (cityListCallback != null) {
                            cityListCallback.onError(0, "");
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

    public void loadPolicyDetail(Context context, String policyId) {
        // policyId is forwarded unchanged. As in loadCityList, a null response or a failure yields
        // onError(0, ""), and any other response yields onSuccess(getData()).
        ApiServiceHolder.getAppService().getPolicyDetailInfo(PreferenceUtils.getTokenId(context), policyId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<PolicyDetailListBean>>(context) {
                    @Override
                    public void onData(ResponseData<PolicyDetailListBean> tResponseData) {
                        if (tResponseData == null) {
                            if (policyDetailCallback != null) {
                                policyDetailCallback.onError(0, "");
                            }
                        } else {
                            if (policyDetailCallback != null) {
                                policyDetailCallback.onSuccess(tResponseData.getData());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable e) {
                        if (policyDetailCallback != null) {
                            policyDetailCallback.onError(0, "");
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
}
