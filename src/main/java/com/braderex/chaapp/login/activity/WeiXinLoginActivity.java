/*
 * Binds a phone number to the account: the user enters a phone and an SMS code, and login_go_btn
 * sends them with deviceId and a timestamp through LoginPresenter.bindWeiXin. Codes are requested
 * with sendNewPhoneCode. A 201 reply or a "发送次数过多" error switches the code button to a captcha,
 * whose validate string goes to loadVerify, and a code-1 reply there resends the code with
 * quickLoginState "1". A successful bind stores the returned token and then loads the account tags
 * and the account info; the account-info callback saves user fields to preferences, sets the push
 * alias and closes the screen. The click handlers rely on the presenters and captcha listener that
 * initData creates.
 */
package com.braderex.chaapp.login.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.netease.nis.captcha.Captcha;
import com.netease.nis.captcha.CaptchaConfiguration;
import com.netease.nis.captcha.CaptchaListener;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.presenter.AccountInfoPresenter;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IUserAccountCB;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.view.AuthCodeTextView;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class WeiXinLoginActivity extends BaseActivity {
    @BindView(R.id.login_name_txt)
    EditText login_name_txt;
    @BindView(R.id.register_code_png)
    EditText register_code_png;
    @BindView(R.id.code_png)
    ImageView code_png;
    @BindView(R.id.login_mseeage_code)
    EditText login_mseeage_code;
    @BindView(R.id.verification_code_btn)
    AuthCodeTextView verification_code_btn;
    @BindView(R.id.login_go_btn)
    TextView login_go_btn;
    @BindView(R.id.tv_login_direct)
    TextView tv_login_direct;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.line2)
    View line2;
    @BindView(R.id.reg_password_lyy)
    RelativeLayout regPasswordLyy;
    @BindView(R.id.line5)
    View line5;
    @BindView(R.id.login_password_ly)
    RelativeLayout loginPasswordLy;
    @BindView(R.id.line4)
    View line4;


    /**
     * 网易盾相关参数
     */
    private CaptchaListener captchaListener;
    /**
     * Control-bar images for the captcha; they are assigned only when imageCaptchaEnabled is true
     * and stay null otherwise.
     */
    private String controlBarImageUrl1;
    private String controlBarImageUrl2;
    private String controlBarImageUrl3;
    /**
     * Sent as the last argument of sendNewPhoneCode: empty for the first request, then "1" or "0"
     * depending on the loadVerify reply.
     */
    private String quickLoginState = "";
    public String verifyToken;
    /**
     * Passed to the captcha builder: null unless captchaUrlEnabled is set, in which case it is
     * empty.
     */
    private String captchaUrl;
    /**
     * Filled when the code button is tapped, then reused for the resend after a captcha and for
     * the "phonenum" result extra after binding.
     */
    private String phoneNumber = "";
    private boolean imageCaptchaEnabled = false;
    private boolean captchaUrlEnabled = false;
    String captchaId = "YOUR_CAPTCHA_ID";
    private CaptchaConfiguration.LangType languageType = CaptchaConfiguration.LangType.LANG_ZH_CN;

    /**
     * Read from preferences in initView and sent with both the code request and the bind request.
     */
    private String deviceId;
    private LoginPresenter loginPresenter;
    private AccountInfoPresenter accountInfoPresenter;
    
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields through WeiXinLoginActivity_ViewBinding, so the views are
        // usable only after this call.
        ButterKnife.bind(this);
    }

    
    

    @Override
    public int getLayoutId() {
        return R.layout.activity_wei_xin_login;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        // Loaded once here, so every request from this screen carries the same device id.
        deviceId = PreferenceUtils.getDeviceId(this);
        login_go_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String phone = login_name_txt.getText().toString();
                String code = login_mseeage_code.getText().toString();

                // The legality check runs before the emptiness checks, so the "手机号不能为空" branch is
                // reached only if isLegalPhoneNumber accepts an empty string.
                if (!PhoneUtils.isLegalPhoneNumber(phone)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // With both fields filled, loading is shown and the current millisecond time is
                // sent as the timestamp; the binding callback hides the loading dialog on both
                // success and error.
                if (phone.length() > 0 && code.length() > 0) {
                    showLoading();
                    loginPresenter.bindWeiXin(getApplicationContext(), phone, code, deviceId, String.valueOf(System.currentTimeMillis()));
                } else if (phone.length() == 0) {

                    ToastUtils.showHiddenIconToast(getApplicationContext(), "手机号不能为空");
                } else if (code.length() == 0) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "验证码不能为空");
                }
            }
        });

        // 设置点发送验证码操作
        verification_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stored in the field rather than a local, because the verify callback and the
                // bind callback read it later.
                phoneNumber = login_name_txt.getText().toString();
                if (TextFormatUtils.isEmptyOrEmptyJson(phoneNumber)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "手机号码不能为空");
                    return;
                }
                if (!PhoneUtils.isLegalPhoneNumber(phoneNumber)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
                // On the first request quickLoginState is still "", and it becomes "1" only after
                // the captcha flow succeeds.
                loginPresenter.sendNewPhoneCode(getApplicationContext(), phoneNumber, "绑定手机号", deviceId, quickLoginState);
            }
        });

        login_name_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Warns only when the input reaches exactly 11 characters, so partial typing stays
                // silent; for example, a 10-digit entry never shows the toast.
                if (s.length() == 11 && !PhoneUtils.isLegalPhoneNumber(s.toString())) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入正确的手机号");
                    return;
                }
            }
        });
    }

    /**
     * 绑定极光推送别名
     */
    private void bindAlias(String alis) {
        // An empty tag set is passed, so only the alias is set; the result callback stores the
        // alias in preferences only for code 0 and only logs every other code, with 6002 logged
        // separately.
        Set<String> tags = new HashSet<String>();
        JPushInterface.setAliasAndTags(getApplicationContext(), alis, tags, new TagAliasCallback() {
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
                        LogHelper.logError("TAG", "极光推送设置失败，Failed with errorCode = " + code);
                }
            }
        });
    }

    /**
     * 开始验证码倒计时
     */
    public void startCountdown() {
        // Called after a successful code request, so it also ends any loading dialog before the
        // button starts counting down.
        hideLoadingDialog();
        AuthCodeTextView authCodeTextView = findViewById(R.id.verification_code_btn);
        authCodeTextView.startCountDownTime();
    }

    /**
     * 提示错误信息
     */
    public void showError(String errorMsg) {
        hideLoadingDialog();
        // An empty or null server message falls back to "发送失败".
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showHiddenIconToast(this, "发送失败");
        } else {
            ToastUtils.showHiddenIconToast(this, errorMsg);
        }
    }
    
    @Override
    public void initData() {
        toolBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The presenter must exist before the callbacks below are registered on it; onDestroy
        // disposes it.
        loginPresenter = new LoginPresenter();
        initCaptchaListener();
        // Receives the reply to loadVerify, which the captcha listener sends once the captcha is
        // solved.
        loginPresenter.setVerifyCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleQuickLoginCheck((ResponseData) o);
                
            }
    
            private void handleQuickLoginCheck(ResponseData responseData) {
                // A null reply leaves quickLoginState unchanged and sends nothing.
                if (responseData == null) {
                    return;
                }
                // Code 1 switches to quick-login mode and sends the binding code again, now marked
                // verified. Any other code only records "0".
                if (responseData.getCode() == 1) {
                    quickLoginState = "1";
                    loginPresenter.sendNewPhoneCode(getApplicationContext(), phoneNumber, "绑定手机号", deviceId, quickLoginState);
                } else {
                    quickLoginState = "0";
                    
                }
            }
    
            @Override
            public void onError(int errorCode, String msgs) {
    
            }
        });
        loginPresenter.setNewPhoneCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleSendCode((ResponseData) o);
            }
    
            private void handleSendCode(ResponseData responseData) {
                // Code 1 starts the countdown, 1030 is ignored, and 201 replaces the button's
                // listener, so the next tap opens the captcha instead of requesting a code
                // directly.
                if (responseData.getCode() == 1) {
                   startCountdown();
                } else if (responseData.getCode() == 1030) {
                } else if (responseData.getCode() == 201) {
                    setupCaptcha(WeiXinLoginActivity.this);
                }
            }
    
            @Override
            public void onError(int errorCode, String msgs) {
                // A "发送次数过多" message also leads to the captcha; any other message is shown through
                // showError, which hides the loading dialog first.
                if(msgs.contains("发送次数过多")){
                    setupCaptcha(WeiXinLoginActivity.this);
                } else {
                    showError(msgs);
                }
           
            }
        });
        loginPresenter.setWeiXinBindingCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleBindResult((ResponseData) o);
            }
    
            private void handleBindResult(ResponseData responseData) {
                hideLoadingDialog();
                if(responseData == null){
                    return;
                }
                // The token is saved and the account reloaded only for code 1; a refused bind
                // keeps the current token and shows the server's message, as onError does.
                if (responseData.getCode() == 1) {
                    // The response data is turned into a string by concatenation and stored as the
                    // token that later requests use.
                    PreferenceUtils.setTokenId(getApplication(), responseData.getData() + "");
                    loginPresenter.loadUserNewAccount(getApplicationContext());
                    accountInfoPresenter.requestAccountInfo(getApplicationContext());
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "绑定成功");
                    Intent intent = new Intent();
                    intent.putExtra("phonenum", phoneNumber);
                    // Result code 2 returns the bound phone under "phonenum"; the screen itself
                    // closes later, in the account-info callback.
                    setResult(2, intent);
                } else {
                    onError(responseData.getCode(), responseData.getMessage());
                }
            }
    
            @Override
            public void onError(int errorCode, String msgs) {
                // Both failure paths end here; an empty message falls back to "绑定失败".
                hideLoadingDialog();
                if (TextUtils.isEmpty(msgs)) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "绑定失败");
                } else {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), msgs);
                }
            }
        });
        loginPresenter.setUserNewAccountCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleTags((List<String>) o);
            }
    
            private void handleTags(List<String> datas) {
                // Only a non-empty tag list is passed to ClickUtil, so an empty or null reply
                // keeps the earlier list.
                if (datas != null && datas.size() > 0) {
                    ClickUtil.setDataList(datas);
                }
            }
    
            @Override
            public void onError(int errorCode, String msgs) {
    
            }
        });
        // Created in initData, before any bind can succeed, because the bind callback calls
        // requestAccountInfo on it.
        accountInfoPresenter = new AccountInfoPresenter(new IUserAccountCB() {
            @Override
            public void getOkData(Object accountInfoEntityt) {
                handleAccountInfo((AccountInfoEntity) accountInfoEntityt);
            }
    
            private void handleAccountInfo(AccountInfoEntity data) {
                // Copies each returned user field into its own preference key; a null entity or
                // null user info skips all of these writes but still sets the alias and closes the
                // screen.
                if (data != null && data.getUserInfo() != null) {
                    if ("" != data.getUserInfo().getPhone()) {
                        PreferenceUtils.setDefaultValue(getApplicationContext(), data.getUserInfo().getPhone());
                    }
                    if ("" != data.getUserInfo().getLevelCode() + "") {
                        PreferenceUtils.setVipLevel(getApplicationContext(), data.getUserInfo().getLevelCode());
                    }
                    if ("" != data.getUserInfo().getLevelName()) {
                        PreferenceUtils.setVipName(getApplicationContext(), data.getUserInfo().getLevelName());
                    }
                    if ("" != data.getUserInfo().getNickName()) {
                        PreferenceUtils.setNickName(getApplicationContext(), data.getUserInfo().getNickName());
                    }
                    if ("" != data.getUserInfo().getEmail()) {
                        PreferenceUtils.setUserEmail(getApplicationContext(), data.getUserInfo().getEmail());
                    }
                    if ("" != data.getUserInfo().getUserInfoCompany()) {
                        PreferenceUtils.setBindCompany(getApplicationContext(), data.getUserInfo().getUserInfoCompany());
                    }
                    if ("" != data.getUserInfo().getIndustry()) {
                        PreferenceUtils.setBindIndustry(getApplicationContext(), data.getUserInfo().getIndustry());
                    }
                    if ("" != data.getUserInfo().getJob()) {
                        PreferenceUtils.setBindJob(getApplicationContext(), data.getUserInfo().getJob());
                    }
                    if ("" != data.getUserInfo().getLoginName()) {
                        PreferenceUtils.setLoginName(getApplicationContext(), data.getUserInfo().getLoginName());
                    }
                    if ("" != data.getUserInfo().getAvatar()) {
                        PreferenceUtils.setLoginAvast(getApplicationContext(), data.getUserInfo().getAvatar());
                    }
                }
                String alis;
                // The alias is the login name read back from preferences, which is the value just
                // stored when the reply carried one.
                alis = PreferenceUtils.getLoginName(getApplicationContext());
                bindAlias(alis);
                // The screen closes once the bound account is stored, so whatever opens next reads
                // its phone.
                finish();
            }
            
            @Override
            public void getNoData(String msg) {
    
            }
        });

    }

    @Override
    protected void onDestroy() {
        // Both presenters are disposed before super.onDestroy.
        loginPresenter.dispose();
        accountInfoPresenter.dispose();
        super.onDestroy();
    }

    private void setupCaptcha(final Context mContext) {
        // Only rewires the button, so the captcha appears on the next tap; from then on, every tap
        // on the button opens the captcha until the screen is recreated.
        verification_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (imageCaptchaEnabled) {
                    controlBarImageUrl1 = "https://www.baidu.com/img/bd_logo1.png";
                    controlBarImageUrl2 = "https://www.baidu.com/img/bd_logo1.png";
                    controlBarImageUrl3 = "https://www.baidu.com/img/bd_logo1.png";
                }
                if (captchaUrlEnabled) {
                    captchaUrl = "";
                } else {
                    captchaUrl = null;
                }
                // A new configuration is built on each tap from the current fields, with
                // captchaListener receiving the outcome.
                CaptchaConfiguration configuration = new CaptchaConfiguration.Builder()
                        .captchaId(captchaId)
                        .position(-1, -1, 0, 0)
                        .backgroundDimAmount(0.5f)
                        .url(captchaUrl)
                        .listener(captchaListener)
                        .languageType(languageType)
                        .debug(true)
                        .controlBarImageUrl(controlBarImageUrl1, controlBarImageUrl2, controlBarImageUrl3)
                        .build(mContext);
                Captcha.getInstance().init(configuration).validate();
            }
        });
    }

    /**
     * 初始化监听者
     */
    private void initCaptchaListener() {
        captchaListener = new CaptchaListener() {
            @Override
            public void onValidate(String result, String validate, String message) {
                // An empty validate string is dropped silently, so a failed solve neither calls
                // loadVerify nor shows a message.
                if (!TextUtils.isEmpty(validate)) {
                    loginPresenter.loadVerify(WeiXinLoginActivity.this, validate);
                }
            }

            /*
             * 验证过程发生异常的回调
             */
            @Override
            public void onError(String errormsg) {
                // Shows a single generic toast regardless of errormsg.
                ToastUtils.showHiddenIconToast(getApplicationContext(), "验证出错");
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onReady() {
                // 验证图片加载完成

            }
        };
    }
}
