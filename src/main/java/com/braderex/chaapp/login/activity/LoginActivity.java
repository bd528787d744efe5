/*
 * Runs the sign-in screen, offering phone plus SMS code, account plus password, WeChat, and a
 * separate sign-in screen reached through tv_yun_login. Button handlers in initView check the
 * input and call LoginPresenter, whose answers come back through the callbacks that initData
 * registers. Every successful path reaches onLoginSuccess, which stores the token and then fires
 * two requests, the user list and the account info. finishIfReady counts their replies through the
 * shared finishedCount field and closes the screen with result 4 once both have arrived. A graphic
 * captcha step is added to SMS sending when the server asks for it.
 */
package com.braderex.chaapp.login.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gyf.barlibrary.ImmersionBar;
import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.utils.ContextUtil;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FirstEvent;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.presenter.AccountInfoPresenter;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.chaapp.presenter.ApplicationInfoPresenter;
import com.braderex.chaapp.util.ActivityUtil;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.chaapp.util.LoginStateUtil;
import com.braderex.chaapp.util.SoftKeyboardUtil;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IUserAccountCB;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.AuthCodeTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

/**
 * Moves between two panels by the loginMode field and reports a finished login to its caller with
 * result code 4, either from its own flow or passed up from screens it starts with request code 3.
 */
public class LoginActivity extends BaseActivity {

    /**
     * The signed-in user's member functions; the same list object ClickUtil fills.
     */
    public static List<String> memberFunctions = ClickUtil.memberFunctions;

    @BindView(R.id.login_go_btn)
    public TextView loginGoBtn;
    @BindView(R.id.login_name_txt)
    public EditText nameTxt;
    @BindView(R.id.login_password_txt)
    public EditText passwordTxt;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    @BindView(R.id.login_name_phone)
    EditText loginNamePhone;
    @BindView(R.id.login_password_txt_code)
    EditText loginPasswordTxtCode;
    @BindView(R.id.verification_code_btn)
    AuthCodeTextView verificationCodeBtn;
    @BindView(R.id.tv_yun_login)
    TextView tvYunLogin;
    @BindView(R.id.tv_wx_login)
    TextView tvWxLogin;
    @BindView(R.id.tv_no_account)
    TextView tvNoAccount;
    @BindView(R.id.tv_sign_up_now)
    TextView tvSignUpNow;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.im_yan)
    ImageView imYan;
    @BindView(R.id.rl_weixin)
    RelativeLayout rlWeixin;
    @BindView(R.id.ll_shouji)
    LinearLayout llShouji;
    @BindView(R.id.rl_shouji)
    RelativeLayout rlShouji;
    @BindView(R.id.login_password_ly)
    RelativeLayout loginPasswordLy;
    @BindView(R.id.ll_mima)
    LinearLayout llMima;
    @BindView(R.id.rl_mima)
    RelativeLayout rlMima;
    @BindView(R.id.login_zhanghao)
    TextView loginZhanghao;
    @BindView(R.id.login_shouji)
    TextView loginShouji;
    @BindView(R.id.login_sj_line)
    View loginSjLine;
    @BindView(R.id.login_zh_line)
    View loginZhLine;

    /**
     * Filled by the token callback registered in initData with the string the presenter's
     * requestToken call returns.
     */
    private String token;
    /**
     * Set by each tap on the code button; handleVerifyResult reuses it to resend the SMS after the
     * captcha passes.
     */
    private String phoneNumber;
    private LoginPresenter loginPresenter;
    /**
     * Cached device id from initData; sendSmsCode calls use it, while the login calls read
     * PreferenceUtils.getDeviceId afresh.
     */
    private String deviceId;
    /**
     * Starts as "" and goes with every sendSmsCode call; handleVerifyResult sets it to "1" when
     * the captcha passes and "0" when it does not.
     */
    private String quickLoginState = "";//快速登录状态
    private ApplicationInfoPresenter approveInfoPresenter;
    private AccountInfoPresenter accountPresenter;
    private CaptchaConfiguration.LangType languageType = CaptchaConfiguration.LangType.LANG_ZH_CN;// 语言类型
    private CaptchaListener captchaListener;
    private boolean useControlBarImages = false;// 控制条图片切换
    private boolean useEmptyCaptchaUrl = false;// 设置空的图片地址
    /**
     * Passed to the captcha builder in showCaptcha as the captcha id.
     */
    String captchaId = "YOUR_CAPTCHA_ID";//验证码id
    private String controlBarImageUrl1, controlBarImageUrl2, controlBarImageUrl3, captchaUrl;
    /**
     * Stamped just before each quick or password login request; handleLoginResult accepts the
     * reply only if the server's time is later than this.
     */
    private Long requestTime;
    /**
     * Mirrors the last non-null flag from the approve-info callback, which also writes it to
     * preferences with setFlagC.
     */
    boolean infoApproved = false;
    /**
     * Created and registered in registerWeChat; sendWeChatAuth skips the request while it is still
     * null.
     */
    private IWXAPI wxApi;

    /**
     * 两种登录方式 0 快速登录；1 密码登录
     */
    private int loginMode = 0;

    /**
     * Turns off the base class's immersion option; initView sets up the status bar itself through
     * ImmersionBar.
     */
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_layout;
    }

    @Override
    public void initView() {
        // Lays out rl_top under a transparent status bar with light status bar text.
        setStatusBarTransparent1(rlTop);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        // Adds this screen to ActivityUtil's set of activities.
        ActivityUtil.addActivity(this);
        loginPresenter = new LoginPresenter();
        approveInfoPresenter = new ApplicationInfoPresenter();
        registerWeChat();
        // Always opens in phone plus SMS code mode, whatever mode the layout shows first.
        resetLoginMode();
        // Dispatches on loginMode. Phone mode trims its inputs and needs a non-empty phone that
        // PhoneUtils.isValidPhone accepts plus a non-empty code. Password mode checks only that
        // the untrimmed fields are non-empty. Each path stores requestTime just before the request
        // so that handleLoginResult can compare the server's reply time with it.
        loginGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (loginMode) {
                    case 0://快速登录:
                        String phone = loginNamePhone.getText().toString().trim();
                        String code = loginPasswordTxtCode.getText().toString().trim();
                        if (TextUtils.isEmpty(phone)) {
                            ToastUtils.showHiddenIconToast(LoginActivity.this, "手机号不能为空");
                            return;
                        }
                        if (!PhoneUtils.isValidPhone(phone)) {
                            ToastUtils.showHiddenIconToast(LoginActivity.this, "请输入正确的手机号");
                            return;
                        }
                        if (TextUtils.isEmpty(code)) {
                            ToastUtils.showHiddenIconToast(LoginActivity.this, "请输入短信验证码");
                            return;
                        }
                        showLoading();
                        requestTime = System.currentTimeMillis();
                        loginPresenter.quickLogin(phone, code, PreferenceUtils.getDeviceId(LoginActivity.this), requestTime + "", getApplicationContext());
                        break;
                    case 1://密码登录
                        String username = nameTxt.getText().toString();
                        String password = passwordTxt.getText().toString();
                        if (TextUtils.isEmpty(username)) {
                            ToastUtils.showHiddenIconToast(LoginActivity.this, "账号不能为空");
                            return;
                        }
                        if (TextUtils.isEmpty(password)) {
                            ToastUtils.showHiddenIconToast(LoginActivity.this, "密码不能为空");
                            return;
                        }
                        showLoading();
                        requestTime = System.currentTimeMillis();
                        loginPresenter.passwordLogin(username, password, PreferenceUtils.getDeviceId(LoginActivity.this), requestTime + "", getApplicationContext());
                        break;
                    default:
                        break;
                }

            }
        });

        // This first listener sends SMS codes directly; showCaptcha replaces it with one that
        // opens the captcha instead, and nothing restores it later.
        verificationCodeBtn.setOnClickListener(new View.OnClickListener() {

            @Override

            public void onClick(View view) {

                phoneNumber = loginNamePhone.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isValidPhone(phoneNumber)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // Moves focus to the code field so the user can type the SMS code while it is on
                // its way.
                loginPasswordTxtCode.setFocusable(true);
                loginPasswordTxtCode.setFocusableInTouchMode(true);
                loginPasswordTxtCode.requestFocus();
                // On the first tap quickLoginState is still "" and goes out as such.
                loginPresenter.sendSmsCode(getApplicationContext(), phoneNumber, "快捷登录", deviceId, quickLoginState);
            }

        });

        // The icon's selected state tracks visibility: selected means the password is shown as
        // plain text, unselected means it is masked.
        imYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!imYan.isSelected()) {
                    imYan.setSelected(true);
                    passwordTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imYan.setSelected(false);
                    passwordTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        loginNamePhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Checks only when exactly 11 characters have been typed, so a shorter or longer
            // number triggers no toast until the login or code button checks it.
            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() == 11) {
                    if (!PhoneUtils.isValidPhone(s.toString())) {
                        ToastUtils.showHiddenIconToast(LoginActivity.this, "请输入正确的手机号");
                        return;
                    }
                }

            }
        });

        // One tap does two things. It sends a direct WeChat SDK auth request, and it asks
        // UMShareAPI for the WeChat profile. Only the profile's unionid, openid and name, with the
        // device id and the current time, are passed to weChatLogin.
        tvWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                sendWeChatAuth();

                UMShareAPI.get(getApplicationContext()).getPlatformInfo(LoginActivity.this, SHARE_MEDIA.WEIXIN, new UMAuthListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                        String openid = map.get("openid");//openid
                        String unionId = map.get("unionid");
                        String gender = map.get("gender");
                        String username = map.get("name");
                        String icon = map.get("iconurl");
                        loginPresenter.weChatLogin(getApplicationContext(), unionId, openid, username, PreferenceUtils.getDeviceId(getApplicationContext()), String.valueOf(System.currentTimeMillis()));
                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media, int i) {
                    }

                });
            }
        });
    }

    /**
     * 把微信api注册到微信
     */
    private void registerWeChat() {
        // Registers with the same app id it was created with; sendWeChatAuth depends on wxApi
        // being set here.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
    }

    /***
     * 拉起微信授权登录界面
     */
    public void sendWeChatAuth() {
        SendAuth.Req req = new SendAuth.Req();
        // snsapi_userinfo asks for the user's profile rather than only the openid.
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        if (wxApi != null) {
            wxApi.sendReq(req);
        }
    }

    /**
     * Releases the presenters before super.onDestroy; accountPresenter exists only after a
     * successful login, hence the null check.
     */
    @Override
    protected void onDestroy() {
        if (loginPresenter != null) {
            loginPresenter.release();
        }
        if (accountPresenter != null) {
            accountPresenter.release();
        }
        super.onDestroy();
    }

    @Override
    public void initData() {
        // Runs first so captchaListener is in place before any send-code failure can call
        // showCaptcha.
        initCaptcha();
        deviceId = PreferenceUtils.getDeviceId(this);
        loginPresenter.requestToken(PreferenceUtils.getDeviceId(this), getApplicationContext());
        loginPresenter.setTokenCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleToken((String) data);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            private void handleToken(String data) {
                token = data;
            }

        });
        // A send-code error whose text contains "发送次数过多" (too many sends) leads to the captcha
        // step; any other error is shown through showSendCodeError.
        loginPresenter.setSendCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleSendCodeResult((ResponseData) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                if (msg.contains("发送次数过多")) {
                    //次数过多，需要通过图形验证码才能继续发送
                    showCaptcha(LoginActivity.this);
                } else {
                    showSendCodeError(msg);
                }
            }

            // Code 1 starts the countdown, 201 asks for the graphic captcha, and 1030 is
            // deliberately silent. Any other code is a refusal whose message is shown.
            private void handleSendCodeResult(ResponseData data) {
                if (data.getCode() == 1) {
                    //验证码发送成功
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "短信验证码发送成功");
                    onCodeSent();
                } else if (data.getCode() == 1030) {

                } else if (data.getCode() == 201) {
                    showCaptcha(LoginActivity.this);
                } else {
                    showSendCodeError(data.getMessage());
                }
            }
        });

        // Both the password and quick login replies can come through here; a transport error only
        // hides the dialog and shows the message.
        loginPresenter.setLoginCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleLoginResult((ResponseData<String>) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                showErrorMessage(msg);
            }

            private void handleLoginResult(ResponseData<String> responseData) {
                // The reply's message field carries the server's time as decimal text; a message
                // that is not a number makes Long.valueOf throw. Example: requestTime 1000 and
                // reply 1500 means the login is accepted, while a reply of 900 shows "登录失效,请重新登录"
                // (login expired, please log in again).
                Long replyTime = Long.valueOf(responseData.getMessage());
                if (replyTime > requestTime) {
                    onLoginSuccess(responseData.getData());
                } else {
                    ToastUtils.showHiddenIconToast(LoginActivity.this, "登录失效,请重新登录");
                }
            }
        });

        loginPresenter.setRapidLoginCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleRapidLoginToken((String) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                showErrorMessage(msg);
            }

            private void handleRapidLoginToken(String token) {
                onLoginSuccess(token);
            }
        });
        // Both branches call finishIfReady, so the user-list request always counts as one of the
        // two replies the screen waits for, even when it fails.
        loginPresenter.setUserNewAccountCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleUserListResult((List<String>) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // On failure any aliases saved earlier are cleared, so none from an earlier
                // session are left behind.
                ClickUtil.clearAliases();
                finishIfReady();
            }

            private void handleUserListResult(List<String> list) {
                // An empty or null list keeps whatever aliases ClickUtil already holds.
                if (list != null && list.size() > 0) {
                    ClickUtil.saveAliases(list);
                }
                finishIfReady();
            }
        });
        // Reached after the captcha listener sends a non-empty validate string to verifyCaptcha.
        loginPresenter.setVerifyCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleVerifyResult((ResponseData) data);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            private void handleVerifyResult(ResponseData responseData) {
                if (responseData != null) {
                    if (responseData.getCode() == 1) {
                        // With the captcha passed, the SMS is sent again at once for the number
                        // from the last tap, now with state "1".
                        quickLoginState = "1";
                        loginPresenter.sendSmsCode(getApplicationContext(), phoneNumber, "快捷登录", deviceId, quickLoginState);
                    } else {
                        quickLoginState = "0";
                    }
                }
            }
        });

        loginPresenter.setWeChatLoginCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {

                handleWeiXinToken((String) data);
            }

            @Override
            public void onError(int errorCode, String msg) {

            }

            private void handleWeiXinToken(String token) {
                // A token that TextFormatUtils.isEmptyOrEmptyJson flags is dropped without a
                // message, and the loading state is left as it is.
                if (!TextFormatUtils.isEmptyOrEmptyJson(token)) {
                    onLoginSuccess(token);
                }
            }
        });
    }

    /**
     * 显示验证码
     *
     * @param context
     */
    private void showCaptcha(Context context) {
        // Does not show a captcha right away. It swaps the code button's listener so that the
        // user's next tap opens the captcha, and every later tap does too.
        verificationCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both flags are false as declared, so captchaUrl is null and the three
                // control-bar URLs stay null unless the flags are changed.
                if (useControlBarImages) {
                    controlBarImageUrl1 = "https://www.baidu.com/img/bd_logo1.png";
                    controlBarImageUrl2 = "https://www.baidu.com/img/bd_logo1.png";
                    controlBarImageUrl3 = "https://www.baidu.com/img/bd_logo1.png";
                }
                if (useEmptyCaptchaUrl) {
                    captchaUrl = "";
                } else {
                    captchaUrl = null;
                }
                CaptchaConfiguration config = new CaptchaConfiguration.Builder()
                        .captchaId(captchaId) // 验证码id
                        .url(captchaUrl)    // 服务器地址（可选）
                        .listener(captchaListener) // 验证回调
                        .languageType(languageType) // 语言类型
                        .debug(true) // 是否开启调试
                        .position(-1, -1, 0, 0) // 控件出现位置，x,y为正整数，表示绝对位置；x,y为负数，表示相对父View的位置（-1 为屏幕居中）。 top,right,bottom,left，表示四边偏移量
                        .controlBarImageUrl(controlBarImageUrl1, controlBarImageUrl2, controlBarImageUrl3)
                        .backgroundDimAmount(0.5f) //隐藏蒙层的不透明度,
                        .build(context);

                // The result goes to captchaListener.onValidate set up in initCaptcha.
                Captcha.getInstance().init(config).validate();
            }
        });

    }

    /**
     * 快速登录或者账号登录成功；或者微信验证成功
     *
     * @param token
     */
    public void onLoginSuccess(String token) {
        // A null token is a refused login, whose reply carries no text of its own.
        if (token == null) {
            showErrorMessage("账号或密码错误");
        } else {
            // The token is stored before either request below.
            PreferenceUtils.setTokenId(getApplication(), token);
            // Must be reset here so a second login in the same screen again waits for two fresh
            // replies.
            finishedCount = 0;
            loginPresenter.requestUserList(getApplicationContext());

            // Its result only updates infoApproved and the stored flag; finishIfReady does not
            // wait for it.
            approveInfoPresenter.loadApproveInfo(ContextUtil.getContext());
            approveInfoPresenter.setApproveInfoCallback(new IDataCallBack() {
                @Override
                public void onSuccess(Object data) {
                    handleApproveInfo((Boolean) data);
                }

                @Override
                public void onError(int errorCode, String msg) {

                }

                private void handleApproveInfo(Boolean flag) {
                    // A null flag leaves both the stored flag and the field as they were.
                    if (flag != null) {
                        infoApproved = flag;
                        PreferenceUtils.setFlagC(ContextUtil.getContext(), infoApproved);
                    }
                }
            });
            // A new presenter is built for each successful login; onDestroy releases the one held
            // last.
            accountPresenter = new AccountInfoPresenter(new IUserAccountCB() {
                @Override
                public void getOkData(Object data) {
                    handleAccountInfo((AccountInfoEntity) data);
                }

                @Override
                public void getNoData(String errorMessage) {
                    finishIfReady();
                }

                private void handleAccountInfo(AccountInfoEntity accountInfoEntity) {
                    if (null != accountInfoEntity && null != accountInfoEntity.getUserInfo()) {
                        // Each non-blank profile field is copied into preferences one by one, so a
                        // field missing from the reply keeps any value stored earlier.
                        if ("" != "" + accountInfoEntity.getUserInfo().getLevelCode()) {
                            PreferenceUtils.setVipLevel(LoginActivity.this, accountInfoEntity.getUserInfo().getLevelCode());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getPhone()) {
                            PreferenceUtils.setDefaultValue(LoginActivity.this, accountInfoEntity.getUserInfo().getPhone());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getLevelName()) {
                            PreferenceUtils.setVipName(LoginActivity.this, accountInfoEntity.getUserInfo().getLevelName());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getNickName()) {
                            PreferenceUtils.setNickName(LoginActivity.this, accountInfoEntity.getUserInfo().getNickName());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getEmail()) {
                            PreferenceUtils.setUserEmail(LoginActivity.this, accountInfoEntity.getUserInfo().getEmail());
                        }

                        if ("" != accountInfoEntity.getUserInfo().getUserInfoCompany()) {
                            PreferenceUtils.setBindCompany(LoginActivity.this, accountInfoEntity.getUserInfo().getUserInfoCompany());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getIndustry()) {
                            PreferenceUtils.setBindIndustry(LoginActivity.this, accountInfoEntity.getUserInfo().getIndustry());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getJob()) {
                            PreferenceUtils.setBindJob(LoginActivity.this, accountInfoEntity.getUserInfo().getJob());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getLoginName()) {
                            PreferenceUtils.setLoginName(LoginActivity.this, accountInfoEntity.getUserInfo().getLoginName());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getEndDate()) {
                            PreferenceUtils.setEndDate(LoginActivity.this, accountInfoEntity.getUserInfo().getEndDate());
                        }
                        if ("" != accountInfoEntity.getUserInfo().getAvailableMoney()) {
                            PreferenceUtils.setAvailableMonth(LoginActivity.this, accountInfoEntity.getUserInfo().getAvailableMoney());
                        }

                        // Tells subscribers to refresh ("更新数据", update data), then uses commit to
                        // write isFirstIn = false synchronously to the huijucha2 preferences.
                        EventBus.getDefault().post(new FirstEvent("更新数据"));
                        SharedPreferences preferences = getSharedPreferences("huijucha2", MODE_PRIVATE);
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putBoolean("isFirstIn", false);
                        editor.commit();
                    }

                    // Runs even when the entity or its user info is null, and then uses whatever
                    // login name preferences already hold.
                    String loginName = PreferenceUtils.getLoginName(getApplicationContext());
                    setPushAlias(loginName);
                    finishIfReady();
                }
            });
            accountPresenter.requestAccountInfo(getApplicationContext());
        }
    }

    //登录时设置别名
    private void setPushAlias(String serviceId) {
        // An empty tag set goes along with the alias; the outcome arrives in aliasCallback.
        Set set = new HashSet<String>();
        JPushInterface.setAliasAndTags(this, serviceId, set, aliasCallback);
    }

    /**
     * Both message helpers hide the loading dialog first; a null message only hides it.
     */
    public void showErrorMessage(String msg) {
        hideLoadingDialog();
        if (msg != null)
            ToastUtils.showHiddenIconToast(getApplicationContext(), msg);
    }

    public void showMessage(String msg) {
        hideLoadingDialog();
        if (null != msg) {
            ToastUtils.showHiddenIconToast(this, msg);
        }
    }

    public void onConfirmPhone(ConfirmPhoneEntity confirmPhoneEntity) {
        hideLoadingDialog();

    }

    /**
     * Starts the countdown on the code button only after the server confirms the send (code 1).
     */
    public void onCodeSent() {
        hideLoadingDialog();
        AuthCodeTextView authBt = (AuthCodeTextView) findViewById(R.id.verification_code_btn);
        authBt.startCountdown();
    }

    /**
     * An empty server message falls back to "发送失败" (send failed).
     */
    public void showSendCodeError(String msg) {
        hideLoadingDialog();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showHiddenIconToast(this, "发送失败");
        } else {
            ToastUtils.showHiddenIconToast(this, msg);
        }
    }

    /**
     * Only code 0 saves the alias to preferences; 6002 and every other code are only logged, so a
     * failed alias leaves the stored one unchanged.
     */
    private final TagAliasCallback aliasCallback = new TagAliasCallback() {
        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            switch (code) {
                case 0:
                    LogHelper.logError("TAG", "设置别名成功" + alias);
                    PreferenceUtils.setUserAlias(getApplicationContext(), alias.toString());
                    break;
                case 6002:
                    LogHelper.logError("TAG", "设置别名失败");
                    break;
                default:
                    String logs = "极光推送设置失败，Failed with errorCode = " + code;
                    LogHelper.logError("TAG", logs);
            }

        }
    };

    /**
     * Counts replies from the user-list and account-info requests and reaches 2 only when both are
     * in. It is reset in onLoginSuccess.
     */
    private int finishedCount = 0;

    //两个回调都返回后才结束登录页面，二者返回的先后顺序不确定
    private void finishIfReady() {
        finishedCount++;
        // Checks for exactly 2, so any extra reply after that does not finish the screen a second
        // time.
        if (finishedCount == 2) {
            hideLoadingDialog();
            SoftKeyboardUtil.hideSoftInput(loginGoBtn);
            //发送登录成功状态
            LoginStateUtil.announceLogin();
            // Result code 4 is the value this screen and its parent treat as a completed login,
            // the same one onActivityResult looks for.
            setResult(4);
            this.finish();
        }
    }

    //初始化验证码
    private void initCaptcha() {
        captchaListener = new CaptchaListener() {
            //验证结果
            @Override
            public void onValidate(String result, String validate, String message) {
                // An empty validate string, meaning a failed or unfinished check, sends nothing to
                // the server.
                if (!TextUtils.isEmpty(validate)) {
                    loginPresenter.verifyCaptcha(LoginActivity.this, validate);
                }
            }

            //验证出错
            @Override
            public void onError(String error) {
                ToastUtils.showHiddenIconToast(getApplicationContext(), "验证出错");
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onReady() {
            }
        };

        // Asks the presenter for the captcha configuration for this device id.
        loginPresenter.requestCaptchaConfig(PreferenceUtils.getDeviceId(getApplicationContext()), getApplicationContext());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Requests from sign-up and tv_yun_login both use code 3; the forgot-password screen is
        // started without a result, so it never reaches here.
        switch (requestCode) {
            case 3:
                // Only result 4 from a screen started with request 3 counts as a login. The steps
                // match finishIfReady and the account info's 更新数据 event, except there is no
                // dialog or keyboard handling.
                if (resultCode == 4) {
                    LoginStateUtil.announceLogin();
                    EventBus.getDefault().post(new FirstEvent("更新数据"));
                    setResult(4);
                    finish();
                }
                break;
        }
    }

    @OnClick({R.id.iv_finish, R.id.rl_shouji, R.id.rl_mima, R.id.tv_sign_up_now, R.id.tv_yun_login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_finish:
                // Hides the keyboard before closing; this exit sets no result code.
                KeyboardUtils.hideKeyboard(this, loginGoBtn);
                finish();
                break;
            case R.id.rl_shouji://手机号登录
                loginMode = 0;
                switchLoginMode();
                break;
            case R.id.rl_mima:
                loginMode = 1;
                switchLoginMode();
                break;
            case R.id.tv_sign_up_now:
                onSignUpClicked();
                break;
            case R.id.tv_yun_login:
                // Started for result 3 so that its result 4 closes this screen too.
                Intent intent2 = new Intent(this, HuijuYunLoginActivity.class);
                startActivityForResult(intent2, 3);
                break;
        }
    }

    private void onSignUpClicked() {
        // The text under the form changes meaning with the mode: sign-up in phone mode, forgot
        // password in password mode.
        switch (loginMode) {
            case 0://快速登录
                // The bundle is empty, so the registration screen gets no extras.
                Intent intent = new Intent(this, RegiestActivity.class);
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                startActivityForResult(intent, 3);
                break;
            case 1://密码登录:忘记密码
                Intent intent1 = new Intent(this, ConfirmPhoneActivity.class);
                // sourceFlag "1" is the only extra sent to ConfirmPhoneActivity.
                intent1.putExtra("sourceFlag", "1");
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    /**
     * Shows one panel and hides the other, moves the highlight colour and underline to the active
     * tab, and sets the text under the form. Values other than 0 and 1 change nothing.
     */
    private void switchLoginMode() {
        switch (loginMode) {
            case 0:
                llShouji.setVisibility(View.VISIBLE);
                llMima.setVisibility(View.GONE);
                loginShouji.setTextColor(getResources().getColor(R.color.main_color));
                loginZhanghao.setTextColor(Color.parseColor("#666666"));
                loginZhLine.setVisibility(View.GONE);
                loginSjLine.setVisibility(View.VISIBLE);
                tvNoAccount.setVisibility(View.VISIBLE);
                tvSignUpNow.setText("立即注册");
                break;
            case 1:
                llMima.setVisibility(View.VISIBLE);
                llShouji.setVisibility(View.GONE);
                loginShouji.setTextColor(Color.parseColor("#666666"));
                loginZhanghao.setTextColor(getResources().getColor(R.color.main_color));
                loginZhLine.setVisibility(View.VISIBLE);
                loginSjLine.setVisibility(View.GONE);
                tvNoAccount.setVisibility(View.GONE);
                tvSignUpNow.setText("忘记密码?");
                break;
        }
    }

    /**
     * Sets phone mode and redraws the panels, the same steps as tapping rl_shouji.
     */
    private void resetLoginMode() {
        loginMode = 0;
        switchLoginMode();
    }
}
