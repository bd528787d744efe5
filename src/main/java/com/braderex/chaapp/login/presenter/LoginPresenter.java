/*
 * Runs the app's login, registration, SMS and image-code, password and WeChat requests against the
 * service from LoginServiceHolder. Each request runs on the RxJava io scheduler and delivers its
 * result on the Android main thread. Callers first hand in listeners through the setters, or a
 * LoginView through the constructor, and then start a request. Each BaseObserver reads the
 * matching field only when the response arrives and skips it when it is null. Responses are
 * unwrapped from ResponseData and passed on, some checking for code 1 and some handing the whole
 * response over, while dispose() calls the inherited dispose and clears the view and the listener
 * fields it lists.
 */
package com.braderex.chaapp.login.presenter;

import android.content.Context;

import com.braderex.chaapp.bean.UserBean;
import com.braderex.chaapp.bean.WeiXinBean;
import com.braderex.chaapp.login.LoginServiceHolder;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.presenter.view.LoginView;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.DisposableManager;
import com.braderex.common.network.api.BaseObserver;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.exception.ExceptionHandle;
import com.braderex.common.util.PreferenceUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.InputStream;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Extends DisposableManager so the subscription of a running request can be handed to the
 * inherited addDisposable. One instance can run many kinds of request at once, each reporting
 * through its own field. Two requests of the same kind, or two kinds that read one field, share
 * the listener that was last set.
 */
public class LoginPresenter extends DisposableManager {
    private static final String TAG = "LoginPresenter";

    /**
     * Read only by changePassword and signOut. It is null after the no-argument constructor, and
     * then those two requests report nothing.
     */
    private LoginView loginView;
    /**
     * Listener for login2 and passwordLogin. It gets the whole ResponseData, because onData does
     * not check the code and leaves that to the listener.
     */
    private IDataCallBack<ResponseData<String>> loginCallback;
    /**
     * Listener for phoneRapidLogin2 and quickLogin. It gets only the payload string on code 1, and
     * onError with code 1 for other server codes.
     */
    private IDataCallBack<String> rapidLoginCallback;
    /**
     * Read by loadImgCode, loadNewImgCode, requestCaptchaConfig and loadCaptchaImage, so any of
     * them delivers its stream to the same listener.
     */
    private IDataCallBack<InputStream> imgCodeCallback;
    private IDataCallBack<InputStream> imgCodeZsCallback;
    private IDataCallBack<String> phoneCodeCallback;
    /**
     * Only code 1 responses from sendZsPhoneCode reach this listener's onSuccess.
     */
    private IDataCallBack<String> zsPhoneCodeCallback;

    private IDataCallBack<String> registerCallback;
    private IDataCallBack<String> registerZsCallback;
    private IDataCallBack<String> isRegisterCallback;
    private IDataCallBack<String> isZsRegisterCallback;
    /**
     * Gets the parsed ConfirmPhoneEntity payload on code 1, otherwise the server code and message.
     */
    private IDataCallBack<ConfirmPhoneEntity> confirmPhoneCallback;
    private IDataCallBack<String> yanZhengCallback;
    private IDataCallBack<String> succeedPassWordCallback;

    private IDataCallBack<ResponseData<String>> zsLoginCallback;
    /**
     * Filled by loadUserAccount with the payload list. The server code is not checked, so a list
     * that is null or empty arrives as given.
     */
    private IDataCallBack<List<UserBean>> userListCallback;
    private IDataCallBack<List<String>> userNewAccountCallback;
    private IDataCallBack<WeiXinBean> weiXinTokenCallback;
    private IDataCallBack<String> weiXinLoginCallback;
    /**
     * Raw ResponseData listeners, such as this one, get the whole response and must read getCode
     * and getMessage themselves.
     */
    private IDataCallBack<ResponseData> weiXinBindingCallback;
    private IDataCallBack<String> sessionIdCallback;
    private IDataCallBack<ResponseData> verifyCallback;
    private IDataCallBack<ResponseData> newPhoneCodeCallback;
    private IDataCallBack<String> saoMaLoginCallback;

    /**
     * Stores the view that changePassword and signOut report to. The other requests still need
     * their callback setters.
     */
    public LoginPresenter(LoginView loginView) {
        this.loginView = loginView;
    }

    /**
     * Leaves loginView null, for callers that only use the callback setters.
     */
    public LoginPresenter() {
    }

    public void setSaoMaLoginCallback(IDataCallBack<String> saoMaLoginCallback) {
        this.saoMaLoginCallback = saoMaLoginCallback;
    }

    /**
     * The setters just store the listener. One must be called before the matching response
     * arrives, because onData and onFailure read the field at delivery time, not when the request
     * starts. Setting a field again replaces the listener for every request of that kind still
     * running.
     */
    public void setLoginCallback(IDataCallBack<ResponseData<String>> loginCallback) {
        this.loginCallback = loginCallback;
    }

    public void setVerifyCallback(IDataCallBack<ResponseData> verifyCallback) {
        this.verifyCallback = verifyCallback;
    }

    public void setNewPhoneCodeCallback(IDataCallBack<ResponseData> newPhoneCodeCallback) {
        this.newPhoneCodeCallback = newPhoneCodeCallback;
    }

    public void setZsLoginCallback(IDataCallBack<ResponseData<String>> zsLoginCallback) {
        this.zsLoginCallback = zsLoginCallback;
    }

    public void setRapidLoginCallback(IDataCallBack<String> rapidLoginCallback) {
        this.rapidLoginCallback = rapidLoginCallback;
    }

    public void setImgCodeCallback(IDataCallBack<InputStream> imgCodeCallback) {
        this.imgCodeCallback = imgCodeCallback;
    }

    public void setImgCodeZsCallback(IDataCallBack<InputStream> imgCodeZsCallback) {
        this.imgCodeZsCallback = imgCodeZsCallback;
    }

    public void setPhoneCodeCallback(IDataCallBack<String> phoneCodeCallback) {
        this.phoneCodeCallback = phoneCodeCallback;
    }

    public void setZsPhoneCodeCallback(IDataCallBack<String> zsPhoneCodeCallback) {
        this.zsPhoneCodeCallback = zsPhoneCodeCallback;
    }

    public void setRegisterCallback(IDataCallBack<String> registerCallback) {
        this.registerCallback = registerCallback;
    }

    public void setRegisterZsCallback(IDataCallBack<String> registerZsCallback) {
        this.registerZsCallback = registerZsCallback;
    }

    public void setIsRegisterCallback(IDataCallBack<String> isRegisterCallback) {
        this.isRegisterCallback = isRegisterCallback;
    }

    public void setIsZsRegisterCallback(IDataCallBack<String> isZsRegisterCallback) {
        this.isZsRegisterCallback = isZsRegisterCallback;
    }

    public void setConfirmPhoneCallback(IDataCallBack<ConfirmPhoneEntity> confirmPhoneCallback) {
        this.confirmPhoneCallback = confirmPhoneCallback;
    }

    public void setYanZhengCallback(IDataCallBack<String> yanZhengCallback) {
        this.yanZhengCallback = yanZhengCallback;
    }

    public void setSessionIdCallback(IDataCallBack<String> sessionId) {
        this.sessionIdCallback = sessionId;
    }

    public void setSucceedPassWordCallback(IDataCallBack<String> succeedPassWordCallback) {
        this.succeedPassWordCallback = succeedPassWordCallback;
    }

    public void setUserListCallback(IDataCallBack<List<UserBean>> userListCallback) {
        this.userListCallback = userListCallback;
    }

    public void setUserNewAccountCallback(IDataCallBack<List<String>> userNewAccountCallback) {
        this.userNewAccountCallback = userNewAccountCallback;
    }

    public void setWeiXinTokenCallback(IDataCallBack<WeiXinBean> weiXinTokenCallback) {
        this.weiXinTokenCallback = weiXinTokenCallback;
    }

    public void setWeiXinLoginCallback(IDataCallBack<String> weiXinLoginCallback) {
        this.weiXinLoginCallback = weiXinLoginCallback;
    }

    public void setWeiXinBindingCallback(IDataCallBack<ResponseData> weiXinBindingCallback) {
        this.weiXinBindingCallback = weiXinBindingCallback;
    }

    @Override
    public void dispose() {
        // Calls the inherited dispose first, before any field is cleared, so the subscriptions
        // handed to addDisposable are dealt with while the listeners still exist.
        super.dispose();
        // After these fields are nulled, any response still delivered meets the null checks in the
        // observers and is dropped. The presenter also stops holding the screens that set the
        // fields.
        loginView = null;
        loginCallback = null;
        rapidLoginCallback = null;
        imgCodeCallback = null;
        imgCodeZsCallback = null;
        phoneCodeCallback = null;
        zsPhoneCodeCallback = null;
        registerCallback = null;
        registerZsCallback = null;
        isRegisterCallback = null;
        isZsRegisterCallback = null;
        confirmPhoneCallback = null;
        yanZhengCallback = null;
        verifyCallback = null;
        newPhoneCodeCallback = null;
        succeedPassWordCallback = null;
        zsLoginCallback = null;
        userListCallback = null;
        userNewAccountCallback = null;
        weiXinTokenCallback = null;
        saoMaLoginCallback = null;
        weiXinBindingCallback = null;
    }

    /**
     * 获取用户登陆账号
     */

    public void loadUserAccount(Context context) {
        // The token id stored in preferences for this context is sent. subscribeOn(io) runs the
        // call off the main thread, and observeOn(mainThread) brings onData and onFailure back to
        // the thread where views may be changed.
        LoginServiceHolder.getService().getUserAccount(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<UserBean>>>(context) {
                    // Each BaseObserver is built with the context and overrides four hooks: onData
                    // for a parsed response, onFailure for a ResponeThrowable, bindDisposable for
                    // the subscription, and onFinish.
                    @Override
                    public void onData(ResponseData<List<UserBean>> data) {
                        // A null response is dropped without calling the listener, so the caller
                        // hears neither success nor error in that case.
                        if (data == null) {
                            return;
                        }
                        if (userListCallback != null) {
                            // Only the payload list is passed on. The server code is not checked,
                            // so a response with any code reaches onSuccess with whatever getData
                            // holds.
                            userListCallback.onSuccess(data.getData());
                        }

                    }

                    // The subscription is not passed to addDisposable here, so the inherited
                    // dispose has no handle on it. After dispose, only the null check on
                    // userListCallback keeps its result from going anywhere.
                    @Override
                    public void bindDisposable(Disposable disposable) {
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (userListCallback != null) {
                            // Failures use the fixed code 0 and the text from getErrorMsg.
                            userListCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                    // The observers in this class leave onFinish empty, so any end-of-request work
                    // has to happen in the listener's onSuccess or onError.
                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 登陆请求
     */

    public void login2(String loginName, String password, String uniqueKey, String requestTime, Context context) {


        // Sends an empty string as the third argument. zsLogin uses the same service call with
        // "zsLogin" in that slot, and that is the only difference in what is sent.
        LoginServiceHolder.getService().login(loginName, password, "", uniqueKey, requestTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            return;
                        }

                        // The whole ResponseData goes to the listener unchecked, so the caller
                        // decides from getCode whether the login succeeded.
                        if (loginCallback != null) {
                            loginCallback.onSuccess(data);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        // Hands the subscription to the inherited addDisposable, so the manager
                        // holds it with the other subscriptions this presenter starts.
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (loginCallback != null) {
                            // Transport failures arrive here as onError(0, msg), while a server
                            // rejection arrives through onSuccess inside the ResponseData.
                            loginCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                });
    }


    /**
     * 登陆
     */

    public void zsLogin(String loginName, String password, String uniqueKey, String requestTime, Context context) {


        // Same service call as login2 but with "zsLogin" as the third argument. Results go to
        // zsLoginCallback instead of loginCallback.
        LoginServiceHolder.getService().login(loginName, password, "zsLogin", uniqueKey, requestTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            return;
                        }

                        if (zsLoginCallback != null) {
                            zsLoginCallback.onSuccess(data);
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (zsLoginCallback != null) {
                            zsLoginCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                });
    }

    /**
     * 手机号快速登陆
     *
     * @param phone
     * @param smsCode
     * @param uniqueKey
     * @param context
     */
    public void phoneRapidLogin2(String phone, String smsCode, String uniqueKey, String requestTime, Context context) {

        // requestTime is passed through as a fourth parameter after uniqueKey. This presenter does
        // not interpret it.
        LoginServiceHolder.getService().phoneRapidLogin(phone, smsCode, uniqueKey, requestTime).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            return;
                        }
                        // Code 1 hands the payload string to onSuccess, and any other code becomes
                        // onError with code 1 and the server message. That lets the listener tell
                        // a rejected login (1) from a transport failure (0). For example, a
                        // response with code 3 and message m calls onError(1, m).
                        if (rapidLoginCallback != null && data.getCode() != 1) {
                            rapidLoginCallback.onError(1, data.getMessage());
                        } else if (rapidLoginCallback != null && data.getCode() == 1) {
                            rapidLoginCallback.onSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (rapidLoginCallback != null) {
                            rapidLoginCallback.onError(0, throwable.getErrorMsg());
                        }
                    }
                });


    }

    /**
     * 获取验证码
     */

    public void sendPhoneCode(String phone, String imgCode, String type, String uniqueKey, Context context) {
        // All four arguments go to the service in this order. The reply is read as a raw
        // ResponseData because only its code and message are used.
        LoginServiceHolder.getService().getPhoneCode(phone, imgCode, type, uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {

                        // Code 1 is forwarded as success with the server message, other codes as
                        // an error with it.
                        if (data == null || phoneCodeCallback == null) {
                            return;
                        }
                        if (data.getCode() == 1) {
                            phoneCodeCallback.onSuccess(data.getMessage());
                        } else {
                            // Unlike most requests here, the server's own code is passed on. A
                            // response with code 2 and message m calls onError(2, m), while
                            // transport failures below use 0.
                            phoneCodeCallback.onError(data.getCode(), data.getMessage());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (phoneCodeCallback != null) {
                            phoneCodeCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                });
    }


    /**
     * 注册获取验证码
     */

    public void sendNewPhoneCode(Context context, String phone, String type, String uniqueKey, String verified) {

        // Sends phone, type, uniqueKey and verified. Unlike sendPhoneCode, no image code is part
        // of the call.
        LoginServiceHolder.getService().getNewPhoneCode(phone, type, uniqueKey, verified)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (newPhoneCodeCallback != null) {
                            // The whole response goes to onSuccess whatever its code, so the
                            // listener checks getCode itself. A listener set through
                            // setSendCodeCallback also gets plain message strings from
                            // sendPhoneCode, so its onSuccess must accept both types.
                            newPhoneCodeCallback.onSuccess(data);
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (newPhoneCodeCallback != null) {
                            newPhoneCodeCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                });
    }


    /**
     * 职索获取验证码
     */

    public void sendZsPhoneCode(String imgCode, String phone, String uniqueKey, Context context) {

        // Here the image code comes first and the phone second, the reverse of the order in
        // sendPhoneCode.
        LoginServiceHolder.getService().getZsPhoneCode(imgCode, phone, uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        // Only code 1 reaches the listener, as onSuccess with the server message.
                        // A response with another code calls neither onSuccess nor onError.
                        if (data.getCode() == 1 && zsPhoneCodeCallback != null) {
                            zsPhoneCodeCallback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (zsPhoneCodeCallback != null) {
                            zsPhoneCodeCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                });
    }

    /**
     * 注册
     */

    public void register2(String phone, String smsCode, String uniqueKey, String password, Context context) {


        // Sends phone, SMS code, uniqueKey and password in that order. The register alias reorders
        // its own last two arguments to match.
        LoginServiceHolder.getService().register(phone, smsCode, uniqueKey, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            return;
                        }
                        if (registerCallback != null) {
                            // The server message goes to onSuccess whatever the response code, so
                            // the listener judges the outcome from the message. Failures pass the
                            // exception's own code rather than 0.
                            registerCallback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (registerCallback != null) {
                            registerCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                });

    }


    /**
     * 职索注册
     */

    public void registerZs2(String phone, String smsCode, String uniqueKey, String password, String url, String imgCode, Context context) {

        // Sends the register2 fields plus url and imgCode, and reports to registerZsCallback. As
        // in register2, onData forwards the message without checking the code.
        LoginServiceHolder.getService().registerZs(phone, smsCode, uniqueKey, password, url, imgCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {

                        if (data == null) {
                            return;
                        }

                        if (registerZsCallback != null) {
                            registerZsCallback.onSuccess(data.getMessage());
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (registerZsCallback != null) {
                            registerZsCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                });

    }


    /**
     * 设置新密码
     */

    public void changePassword(String phone, String password, String code, Context context) {
        // Reports through loginView instead of a callback field, so it needs the view constructor.
        // With the no-argument constructor, the response is received but nothing is told.
        LoginServiceHolder.getService().getPhoneChangePassword(phone, password, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }
                        if (loginView != null) {
                            // Code 1 calls getOkData with the server message, and any other code
                            // calls getNoData with it.
                            if (data.getCode() == 1) {
                                loginView.getOkData(data.getMessage());
                            } else {
                                loginView.getNoData(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (loginView != null) {
                            // Takes the exception's message field directly rather than
                            // getErrorMsg, which the callback-based requests use.
                            loginView.getNoData(throwable.message);
                        }
                    }

                });
    }

    /**
     * 退出登陆
     */

    public void signOut(Context context) {

        // Sends the stored token id for this context. Like changePassword it reports through
        // loginView, with code 1 to getOkData and other codes to getNoData.
        LoginServiceHolder.getService().getSignOut(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        if (data == null) {
                            return;
                        }

                        if (loginView != null) {
                            if (data.getCode() == 1) {
                                loginView.getOkData(data.getMessage());
                            } else {
                                loginView.getNoData(data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (loginView != null) {
                            loginView.getNoData(throwable.message);
                        }
                    }

                });
    }

    /**
     * VIP
     */

    public void loadVipLimits(Context context) {
        // Sends the stored token id read from preferences for this context.
        LoginServiceHolder.getService().getVIPLimits(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);

                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                    }

                });
    }

    /**
     * 第三方获取图片验证码
     */

    public void loadNewImgCode(String uniqueKey, Context context) {
        // Fetches the image as a raw ResponseBody instead of a ResponseData, so there is no server
        // code to check.
        LoginServiceHolder.getService().getNewImgCode(uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(context) {
                    @Override
                    public void onData(ResponseBody data) {

                        if (data == null) {
                            return;
                        }

                        if (imgCodeCallback != null) {
                            // byteStream() gives the listener a stream over the body as received.
                            // Nothing here reads or closes it, so the listener has to consume it.
                            imgCodeCallback.onSuccess(data.byteStream());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (imgCodeCallback != null) {
                            // Failures report code 0 with the exception's message field.
                            imgCodeCallback.onError(0, throwable.message);
                        }


                    }

                });
    }

    /**
     * ITS获取图片验证码
     */

    public void loadImgCode(String uniqueKey, Context context) {
        // Same handling as loadNewImgCode but a different service call. Both report to
        // imgCodeCallback, so a listener set for one also receives the other's image.
        LoginServiceHolder.getService().getImgCode(uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(context) {
                    @Override
                    public void onData(ResponseBody data) {

                        if (data == null) {
                            return;
                        }

                        if (imgCodeCallback != null) {
                            imgCodeCallback.onSuccess(data.byteStream());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (imgCodeCallback != null) {
                            imgCodeCallback.onError(0, throwable.message);
                        }


                    }

                });
    }

    /**
     * 职索获取图片验证码
     */

    public void loadZsImgCode(String uniqueKey, Context context) {

        // Reports to imgCodeZsCallback, a field separate from imgCodeCallback, so this image never
        // reaches the listener of the other two image requests.
        LoginServiceHolder.getService().getImgCodeZs(uniqueKey)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseBody>(context) {
                    @Override
                    public void onData(ResponseBody data) {

                        if (data == null) {
                            return;
                        }

                        if (imgCodeZsCallback != null) {
                            imgCodeZsCallback.onSuccess(data.byteStream());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (imgCodeZsCallback != null) {
                            imgCodeZsCallback.onError(0, throwable.message);
                        }

                    }

                });
    }


    /**
     * 检测用户是否已经注册
     *
     * @param mobileStr
     * @param context
     */

    public void checkRegistered(String mobileStr, Context context) {
        // Only the mobile number is sent.
        LoginServiceHolder.getService().IsRegister(mobileStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {

                        if (data == null) {
                            return;
                        }

                        if (isRegisterCallback != null) {
                            // Only the server message is passed on and the code is not checked.
                            // Failures below carry the exception's own code.
                            isRegisterCallback.onSuccess(data.getMessage());

                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (isRegisterCallback != null) {

                            isRegisterCallback.onError(throwable.code, throwable.getErrorMsg());
                        }

                    }
                });

    }

    /**
     * 职索 检测用户是否已经注册
     *
     * @param mobileStr
     * @param context
     */

    public void checkZsRegistered(String mobileStr, Context context) {
        LoginServiceHolder.getService().IszsRegister(mobileStr).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {

                        if (data == null) {
                            return;
                        }

                        if (isZsRegisterCallback != null) {
                            isZsRegisterCallback.onSuccess(data.getMessage());

                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        // Turns the transport code around for the listener: an exception with code
                        // 0 becomes onError(1, msg), and any other code becomes onError(0, msg).
                        // For example, a failure with code 7 gives onError(0, m), and one with
                        // code 0 gives onError(1, m).
                        if (throwable.code == 0) {
                            if (isZsRegisterCallback != null) {

                                isZsRegisterCallback.onError(1, throwable.getErrorMsg());
                            }
                        } else {
                            if (isZsRegisterCallback != null) {

                                isZsRegisterCallback.onError(0, throwable.getErrorMsg());
                            }
                        }
                    }
                });

    }

    /**
     * 用户确认注册ITS手机号
     *
     * @param mobileStr
     * @param context
     */
    public void confirmPhone2(String mobileStr, String imei, Context context) {
        // Sends the mobile number, the imei and the stored token id. The reply's payload is parsed
        // into a ConfirmPhoneEntity.
        LoginServiceHolder.getService().confirmPhone(mobileStr, imei, PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<ConfirmPhoneEntity>>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData<ConfirmPhoneEntity> data) {

                        if (data == null) {
                            return;
                        }
                        if (confirmPhoneCallback != null) {
                            // A non-1 server code is reported as an error with the server message.
                            if (data.getCode() == 1) {
                                confirmPhoneCallback.onSuccess(data.getData());
                            } else {
                                confirmPhoneCallback.onError(data.getCode(), data.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (confirmPhoneCallback != null) {
                            // Transport failures use code 0 with the text from getErrorMsg.
                            confirmPhoneCallback.onError(0, throwable.getErrorMsg());
                        }
                    }
                });

    }


    /**
     * 校验手机号与验证码
     *
     * @param mobileStr
     * @param smsCode
     * @param context
     */

    public void checkYanZheng(String mobileStr, String smsCode, String imei, Context context) {
        // Sends the mobile number, the SMS code and the imei. verifySmsCode reaches this method
        // with its uniqueKey in the imei slot.
        LoginServiceHolder.getService().IsYanZheng(mobileStr, smsCode, imei).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {

                        if (data == null) {
                            return;
                        }
                        if (yanZhengCallback != null) {
                            // Only code 1 passes the check; another code is an error with the
                            // server's message.
                            if (data.getCode() == 1) {
                                yanZhengCallback.onSuccess(data.getMessage());
                            } else {
                                yanZhengCallback.onError(data.getCode(), data.getMessage());
                            }
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (yanZhengCallback != null) {

                            // Failures pass the exception's own code, while server rejections
                            // above pass the server code. Both arrive through onError.
                            yanZhengCallback.onError(throwable.code, throwable.getErrorMsg());
                        }

                    }
                });

    }


    /**
     * 提交新密码
     *
     * @param loginName
     * @param password
     * @param imgCode
     * @param context
     */
    public void submitSucceedPassword(String loginName, String password, String imgCode, String uniqueKey, Context context) {
        // Sends loginName, password, imgCode and uniqueKey in that order, and reports to
        // succeedPassWordCallback.
        LoginServiceHolder.getService().succeedPassWord(loginName, password, imgCode, uniqueKey).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onData(ResponseData data) {

                        if (data == null) {
                            return;
                        }
                        if (succeedPassWordCallback != null) {
                            // Only code 1 sets the password; another code is an error with the
                            // server's message.
                            if (data.getCode() == 1) {
                                succeedPassWordCallback.onSuccess(data.getMessage());
                            } else {
                                succeedPassWordCallback.onError(data.getCode(), data.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        // Failures pass the exception's code and the text from getErrorMsg.
                        if (succeedPassWordCallback != null) {
                            succeedPassWordCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }
                });

    }

    /**
     * 用户试用
     *
     * @param imei
     * @param context
     */
    public void loadSessionId(String imei, Context context) {
        // Only the device identifier is sent. requestToken reaches this method with its uniqueKey
        // in that slot.
        LoginServiceHolder.getService().getSessionId(imei).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {
                    }

                    @Override
                    public void onData(ResponseData data) {
                        // A response with no payload is dropped just like a null response, so
                        // toString below never meets null. The payload, whatever type it was
                        // parsed into, is passed on in its string form.
                        if (data == null || data.getData() == null) {
                            return;
                        }
                        if (sessionIdCallback != null) {
                            sessionIdCallback.onSuccess(data.getData().toString());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (sessionIdCallback != null) {
                            sessionIdCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }
                });

    }


    /**
     * 获取微信token
     */

    public void getWeiXinToken(Context context, String code) {


        // Exchanges the caller's authorization code for a WeiXinBean. The endpoint and app
        // parameters are fixed in this call, only code comes from the caller, and the grant type
        // is authorization_code, as the OAuth 2.0 code exchange requires. The reply is read as a
        // bare WeiXinBean, not wrapped in ResponseData.
        LoginServiceHolder.getService().getweixintoken("https://api.weixin.qq.com/sns/oauth2/access_token", "YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET", code, "authorization_code")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<WeiXinBean>(context) {
                    @Override
                    public void onData(WeiXinBean data) {

                        // A null bean is dropped. The bean carries no code field for this method
                        // to check.
                        if (weiXinTokenCallback != null) {
                            if (data != null) {
                                weiXinTokenCallback.onSuccess(data);
                            }
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {

                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (weiXinTokenCallback != null) {
                            // Failures always use the fixed code 1110 with the text from
                            // getErrorMsg.
                            weiXinTokenCallback.onError(1110, throwable.getErrorMsg());
                        }
                    }

                });
    }


    /**
     * 微信登陆
     * <p>
     * 返回的数据直接放在data节点上
     */

    public void weiXinLogin2(Context context, String unionId, String openId, String nickName,
                            String uniqueKey, String requestTime) {


        // Sends unionId, openId, nickName, uniqueKey and requestTime in that order.
        LoginServiceHolder.getService().weiXinLogin(unionId, openId, nickName, uniqueKey, requestTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {

                        // Only getData is passed on, without the server code or message. A
                        // response with any code therefore reaches onSuccess with whatever its
                        // data holds.
                        if (weiXinLoginCallback != null && data != null) {
                            weiXinLoginCallback.onSuccess(data.getData());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (weiXinLoginCallback != null) {
                            weiXinLoginCallback.onError(throwable.code, throwable.getErrorMsg());
                        }
                    }

                });
    }


    /**
     * 绑定微信
     */

    public void bindWeiXin(Context context, String phone, String smsCode, String uniqueKey, String requestTime) {
        // The stored token identifies the current user for binding. phone, smsCode, uniqueKey and
        // requestTime are passed through as given.
        LoginServiceHolder.getService().weixinBinding(PreferenceUtils.getTokenId(context), phone, smsCode, uniqueKey, requestTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {
                        // The whole response goes to onSuccess, so the listener checks its code.
                        // Failures pass the exception's code.
                        if (weiXinBindingCallback != null && data != null) {
                            weiXinBindingCallback.onSuccess(data);
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (weiXinBindingCallback != null) {
                            weiXinBindingCallback.onError(throwable.code, throwable.getErrorMsg());
                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取用户登陆账号
     */

    public void loadUserNewAccount(Context context) {
        // Same flow as loadUserAccount, with the stored token id sent, but the payload is a list
        // of account strings for userNewAccountCallback.
        LoginServiceHolder.getService().getUserNewAccount(PreferenceUtils.getTokenId(context))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<List<String>>>(context) {
                    @Override
                    public void onData(ResponseData<List<String>> data) {

                        if (data == null) {
                            return;
                        }

                        if (userNewAccountCallback != null) {
                            userNewAccountCallback.onSuccess(data.getData());
                        }

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {

                        if (userNewAccountCallback != null) {
                            userNewAccountCallback.onError(0, throwable.getErrorMsg());
                        }


                    }

                    // The subscription is not passed to addDisposable, so only the null check on
                    // userNewAccountCallback stops a result that arrives after dispose.
                    @Override
                    public void bindDisposable(Disposable disposable) {
                    }

                    @Override
                    public void onFinish() {

                    }
                });
    }

    /**
     * 获取验证状态
     *
     * @param context
     */
    public void loadVerify(Context context, String validate) {
        // Sends the validate value with the fixed value "android". The whole response goes to
        // verifyCallback, and failures use code 0.
        LoginServiceHolder.getService().getVerify(validate, "android")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData>(context) {
                    @Override
                    public void onData(ResponseData data) {

                        if (data == null) {
                            return;
                        }
                        if (verifyCallback != null) {
                            verifyCallback.onSuccess(data);
                        }


                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (verifyCallback != null) {
                            verifyCallback.onError(0, throwable.getErrorMsg());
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
     * 扫码登陆
     */
    public void saoMaLogin2(String token, Context context) {


        // Sends only the token, which comes from the caller rather than from preferences.
        LoginServiceHolder.getService().saoMaLogin(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ResponseData<String>>(context) {
                    @Override
                    public void onData(ResponseData<String> data) {
                        if (data == null) {
                            return;
                        }
                        // Code 1 passes the server message to onSuccess. Other codes call no
                        // listener, and only transport failures reach onError, with code 0.
                        if (saoMaLoginCallback != null && data.getCode() == 1) {
                            saoMaLoginCallback.onSuccess(data.getMessage());

                        }

                    }

                    @Override
                    public void bindDisposable(Disposable disposable) {
                        LoginPresenter.this.addDisposable(disposable);
                    }

                    @Override
                    public void onFinish() {

                    }

                    @Override
                    public void onFailure(ExceptionHandle.ResponeThrowable throwable) {
                        if (saoMaLoginCallback != null) {
                            saoMaLoginCallback.onError(0, throwable.getErrorMsg());
                        }
                    }

                });

    }

    /*
     * The login screens call the requests above under these names as well; each one runs the
     * request of the same meaning and reports to the same callback.
     */

    /**
     * 账号密码登录，同 login2
     */
    public void passwordLogin(String loginName, String password, String uniqueKey, String requestTime, Context context) {
        // Forwards unchanged. Results go to the listener set with setLoginCallback.
        login2(loginName, password, uniqueKey, requestTime, context);
    }

    /**
     * 手机快速登录，同 phoneRapidLogin2（结果交给 rapidLoginCallback）
     */
    public void quickLogin(String phone, String smsCode, String uniqueKey, String requestTime, Context context) {
        // Forwards unchanged. Results go to the listener set with setRapidLoginCallback.
        phoneRapidLogin2(phone, smsCode, uniqueKey, requestTime, context);
    }

    /**
     * 快捷登录获取短信验证码，同 sendNewPhoneCode：整个响应交给 setSendCodeCallback 设的回调
     */
    public void sendSmsCode(Context context, String phone, String type, String uniqueKey, String verified) {
        // The two sendSmsCode overloads differ by argument order. With Context first the call runs
        // sendNewPhoneCode, and with Context last it runs sendPhoneCode.
        sendNewPhoneCode(context, phone, type, uniqueKey, verified);
    }

    /**
     * 凭图形验证码获取短信验证码，同 sendPhoneCode：成功时把服务器消息交给 setSendCodeCallback 设的回调
     */
    public void sendSmsCode(String phone, String imgCode, String type, String uniqueKey, Context context) {
        sendPhoneCode(phone, imgCode, type, uniqueKey, context);
    }

    /**
     * Both send-code requests report here: sendSmsCode(Context, ...) hands over the whole response,
     * sendSmsCode(..., Context) the server message.
     */
    @SuppressWarnings("unchecked")
    public void setSendCodeCallback(IDataCallBack sendCodeCallback) {
        // The raw IDataCallBack lets one listener fill two fields of different element types. Its
        // onSuccess must therefore accept a ResponseData from sendNewPhoneCode and a String from
        // sendPhoneCode, or the unchecked value fails its cast where the listener uses it.
        setNewPhoneCodeCallback(sendCodeCallback);
        setPhoneCodeCallback(sendCodeCallback);
    }

    /**
     * 微信登录，同 weiXinLogin2
     */
    public void weChatLogin(Context context, String unionId, String openId, String nickName, String uniqueKey, String requestTime) {
        // Forwards unchanged to weiXinLogin2, so results go to weiXinLoginCallback.
        weiXinLogin2(context, unionId, openId, nickName, uniqueKey, requestTime);
    }

    @SuppressWarnings("unchecked")
    public void setWeChatLoginCallback(IDataCallBack weChatLoginCallback) {
        // Stores the raw listener in weiXinLoginCallback, whose onSuccess receives the String
        // payload.
        setWeiXinLoginCallback(weChatLoginCallback);
    }

    /**
     * 按设备标识取会话，同 loadSessionId
     */
    public void requestToken(String uniqueKey, Context context) {
        // uniqueKey is sent as the imei argument of loadSessionId.
        loadSessionId(uniqueKey, context);
    }

    @SuppressWarnings("unchecked")
    public void setTokenCallback(IDataCallBack tokenCallback) {
        // Stores the raw listener in sessionIdCallback, whose onSuccess receives the payload's
        // string form.
        setSessionIdCallback(tokenCallback);
    }

    /**
     * 登录账号列表，同 loadUserNewAccount（结果交给 userNewAccountCallback）
     */
    public void requestUserList(Context context) {
        // Calls loadUserNewAccount, not loadUserAccount, so results arrive as strings in
        // userNewAccountCallback.
        loadUserNewAccount(context);
    }

    /**
     * 滑块验证结果校验，同 loadVerify
     */
    public void verifyCaptcha(Context context, String validate) {
        loadVerify(context, validate);
    }

    /**
     * 按设备标识申请图形验证码，同 loadNewImgCode
     */
    public void requestCaptchaConfig(String uniqueKey, Context context) {
        // Both this method and loadCaptchaImage run loadNewImgCode, so either one delivers the
        // image stream to imgCodeCallback.
        loadNewImgCode(uniqueKey, context);
    }

    /**
     * 图形验证码图片，同 loadNewImgCode（结果交给 setCaptchaImageCallback 设的回调）
     */
    public void loadCaptchaImage(String uniqueKey, Context context) {
        loadNewImgCode(uniqueKey, context);
    }

    @SuppressWarnings("unchecked")
    public void setCaptchaImageCallback(IDataCallBack captchaImageCallback) {
        // Stores the raw listener in imgCodeCallback, whose onSuccess receives an InputStream.
        setImgCodeCallback(captchaImageCallback);
    }

    /**
     * 找回密码时校验短信验证码，同 checkYanZheng
     */
    public void verifySmsCode(String phone, String smsCode, String uniqueKey, Context context) {
        // uniqueKey fills the imei argument of checkYanZheng.
        checkYanZheng(phone, smsCode, uniqueKey, context);
    }

    @SuppressWarnings("unchecked")
    public void setVerifyCodeCallback(IDataCallBack verifyCodeCallback) {
        // Stores the raw listener in yanZhengCallback. On code 1 its onSuccess receives the server
        // message as a String.
        setYanZhengCallback(verifyCodeCallback);
    }

    /**
     * 注册，同 register2（参数按含义对应：手机号、短信验证码、密码、设备标识）
     */
    public void register(String phone, String smsCode, String password, String uniqueKey, Context context) {
        // Swaps the last two arguments: register(p, s, "pw", "key", c) calls register2(p, s,
        // "key", "pw", c), matching register2's order of uniqueKey before password.
        register2(phone, smsCode, uniqueKey, password, context);
    }

    /**
     * 检测手机号是否已注册，同 checkRegistered
     */
    public void checkPhoneRegistered(String phone, Context context) {
        // Forwards to checkRegistered, so results go to the listener set with
        // setIsRegisterCallback.
        checkRegistered(phone, context);
    }
}
