/*
 * Runs the phone sign-up screen. It checks the form, asks the server whether the number is taken,
 * loads an image captcha that the SMS code request needs, sends the register request, then logs in
 * with the same credentials and saves the returned profile to preferences. initView wires the
 * listeners. initData creates the LoginPresenter, registers one callback per request (each plain
 * and Zs variant is handled the same way) and loads the first captcha. Results come back through
 * those callbacks into the public handle/show methods, and each of those first ends the loading
 * state. The chain runs register, then handleRegisterResult calling login2, then onLoginOk storing
 * the token, requesting the profile and finishing with result 4.
 */
package com.braderex.chaapp.login.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FirstEvent;
import com.braderex.chaapp.login.model.AccountInfoEntity;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.presenter.AccountInfoPresenter;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.chaapp.util.LoginStateUtil;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.network.callback.IUserAccountCB;
import com.braderex.common.util.PasswordUtils;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.AuthCodeTextView;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class RegiestActivity extends BaseActivity {
    //底部登录框
    @BindView(R.id.ly_logion)
    LinearLayout lyLogion;
    @BindView(R.id.line6)
    View line6;
    //手机号
    @BindView(R.id.register_name_txt)
    public EditText phoneTxt;
    @BindView(R.id.line3)
    View line3;
    //显示密码
    @BindView(R.id.im_yan)
    ImageView imYan;
    @BindView(R.id.iv_finish)
    ImageView ivFinish;
    //验证码
    @BindView(R.id.code_png)
    ImageView codePng;
    @BindView(R.id.register_code_png)
    EditText registerCodePng;
    @BindView(R.id.verification_code_btn)
    AuthCodeTextView verificationCodeBtn;
    @BindView(R.id.register_code_txt)
    public EditText codeTxt;
    //密码
    @BindView(R.id.register_pass_txt)
    public EditText passTxt;
    //注册按钮
    @BindView(R.id.register_go_btn)
    public TextView registerBtn;
    @BindView(R.id.register_doc_txt)
    TextView registerDocTxt;
    @BindView(R.id.privacy_doc_txt)
    TextView privacyDocTxt;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;

    /**
     * Created in initData. Every click and text listener from initView calls it, so it must exist
     * before the first tap.
     */
    private LoginPresenter registerPresenter;
    /**
     * A new instance is created on each successful login and holds the callback that saves the
     * profile.
     */
    private AccountInfoPresenter userInfoPresenter;
    /**
     * Read from the form when register is tapped, together with password below, and reused by
     * handleRegisterResult for the automatic login.
     */
    private String phoneNumber;
    private String password;
    /**
     * The last decoded captcha bitmap; each showCaptcha call with a stream overwrites it.
     */
    private Bitmap valitImg;
    /**
     * Set only by handleUserCheck from the last completed phone lookup. It keeps that value while
     * the number is edited until another lookup answers. While it is true, register only shows the
     * user-exists toast.
     */
    private Boolean userExists = false;

    /**
     * Receives the outcome of the JPush alias request made in setJpushAlias. Code 0 stores the
     * alias in preferences; 6002 and every other code are only logged, each with its own message.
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
                    LogHelper.logError("TAG", "极光推送设置失败，Failed with errorCode = " + code);
            }
        }

    };

    /**
     * Counts profile callbacks that reach finishIfBothDone. It is never reset, so the close there
     * happens on the second call only.
     */
    private int finishCount = 0;
    /**
     * Milliseconds stamped when the register answer contains the success text. It is sent with
     * login2 and compared with the login answer's message. It stays null until then.
     */
    private Long registerTime;

    @Override
    public void initView() {
        setStatusBarTransparent1(rlTop);
        // Transparent status bar with light (non-dark) icons, set here by hand while
        // isImmersionEnabled returns false.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false).init();
        ivFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        //注册
        registerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Values are read fresh on every tap. phoneNumber and password are kept in fields
                // because the login after registration needs them.
                phoneNumber = phoneTxt.getText().toString();
                String code = codeTxt.getText().toString();
                password = passTxt.getText().toString();
                String imgCode = registerCodePng.getText().toString();

                // Checks run in order and only the first failure is toasted: empty phone, length
                // not 11, not a mobile number, already registered, image code empty or not 4
                // characters, SMS code empty or not 6, password empty or under 6, then
                // PasswordUtils. For example, a 7-character phone stops at the format toast even
                // when every other field is empty.
                if (phoneNumber.length() == 0) {
                    ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
                } else if (phoneNumber.length() != 11) {
                    ToastUtils.showToast(getApplicationContext(), "手机号格式不正确");
                } else if (!PhoneUtils.isMobile(phoneNumber)) {
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                } else if (userExists) {
                    ToastUtils.showToast(getApplicationContext(), "用户已存在");
                } else if (imgCode.length() == 0) {
                    ToastUtils.showToast(getApplicationContext(), "图片验证码不能为空");
                } else if (imgCode.length() != 4) {
                    ToastUtils.showToast(getApplicationContext(), "图片验证码格式不正确");
                } else if (code.length() == 0) {
                    ToastUtils.showToast(getApplicationContext(), "短信验证码不能为空");
                } else if (code.length() != 6) {
                    ToastUtils.showToast(getApplicationContext(), "短信验证码格式不正确");
                } else if (password.length() == 0) {
                    ToastUtils.showToast(getApplicationContext(), "密码不能为空");
                } else if (password.length() < 6) {
                    ToastUtils.showToast(getApplicationContext(), "密码格式不正确");
                } else if (PasswordUtils.isValidPassword(password)) {
                    registerPresenter.register(phoneNumber, code, password, "", getApplicationContext());
                } else {
                    ToastUtils.showToast(RegiestActivity.this, "密码格式不正确");
                }
            }
        });
        //发送验证码
        verificationCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Sending the code needs a mobile-valid phone and a non-empty image code. The
                // image code length and userExists are not checked here, though handleUserCheck
                // makes this button unclickable for a taken number.
                String phone = phoneTxt.getText().toString();
                String imgYzm = registerCodePng.getText().toString();

                if (phone.equals("")) {
                    ToastUtils.showToast(getApplicationContext(), "请输入手机号");
                } else if (!PhoneUtils.isMobile(phone)) {
                    ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                } else if (imgYzm.equals("")) {
                    ToastUtils.showToast(getApplicationContext(), "请输入图片验证码");
                } else {
                    // Uses the same device id as the captcha requests in initData and on codePng
                    // taps.
                    registerPresenter.sendPhoneCode(phone, imgYzm, "注册验证码", PreferenceUtils.getDeviceId(getApplicationContext()), getApplicationContext());
                }
            }
        });

        //点击眼睛显示密码
        imYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The eye icon's selected state records whether the password is visible. Selecting
                // it switches to HideReturnsTransformationMethod (plain text); deselecting
                // restores the masked PasswordTransformationMethod.
                if (!imYan.isSelected()) {
                    imYan.setSelected(true);
                    passTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    imYan.setSelected(false);
                    passTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
            }
        });

        //刷新验证码
        codePng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap asks for a fresh captcha; the image arrives through the image-code
                // callbacks into showCaptcha.
                String deviceId = PreferenceUtils.getDeviceId(RegiestActivity.this);
                registerPresenter.loadNewImgCode(deviceId, RegiestActivity.this);
            }
        });

        //验证手机号是否存在
        phoneTxt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The lookup fires only when the text is exactly 11 characters. Typing a full
                // number triggers one request, and deleting and retyping the last digit triggers
                // another. Shorter or longer text changes nothing, userExists included.
                if (s.length() == 11) {
                    if (!PhoneUtils.isMobile(s.toString())) {
                        ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
                    } else {
                        String loginName = s.toString();
                        // The answer returns through the is-register callbacks into
                        // handleUserCheck.
                        registerPresenter.checkPhoneRegistered(loginName, getApplicationContext());
                    }
                }
            }
        });

        //用户注册协议
        registerDocTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both agreement links open RegistrationActivity. The type extra, 0 here and 1
                // below, is read by that activity.
                Intent intent = new Intent(RegiestActivity.this, RegistrationActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
            }
        });
        //隐私保护协议
        privacyDocTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RegiestActivity.this, RegistrationActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });

        lyLogion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opening login replaces this screen, result target included, rather than stacking on it.
                startActivity(new Intent(RegiestActivity.this, LoginActivity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();

            }
        });

    }

    @Override
    protected boolean isImmersionEnabled() {
        // Returns false; this screen's status bar is configured by hand at the start of initView.
        return false;
    }

    @Override
    public void initData() {
        registerPresenter = new LoginPresenter();

        // Both image-code callbacks cast the result to InputStream and hand it to showCaptcha.
        registerPresenter.setImgCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                InputStream ist = (InputStream) object;
                showCaptcha(ist);
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
        registerPresenter.setImgCodeZsCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                InputStream ist = (InputStream) object;
                showCaptcha(ist);
            }

            @Override
            public void onError(int code, String errorMsg) {

            }
        });
        // A successful SMS send starts the button countdown. A failure toasts the server message,
        // or a default text when that is empty.
        registerPresenter.setPhoneCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String message = (String) object;
                startCountdown();
            }

            @Override
            public void onError(int code, String errorMsg) {
                showError(errorMsg);
            }
        });
        registerPresenter.setZsPhoneCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String message = (String) object;
                startCountdown();
            }

            @Override
            public void onError(int code, String errorMsg) {
                showError(errorMsg);
            }
        });

        // An error with code 0 is treated like an answer: its message goes to handleUserCheck,
        // where the text decides whether the number is registered. Other codes only end loading
        // and leave userExists as it was.
        registerPresenter.setIsRegisterCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String message = (String) object;
                handleUserCheck(message);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (code == 0) {
                    handleUserCheck(errorMsg);
                } else {
                    endLoading();
                }
            }
        });
        registerPresenter.setIsZsRegisterCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String message = (String) object;
                handleUserCheck(message);
            }

            @Override
            public void onError(int code, String errorMsg) {
                if (code == 0) {
                    handleUserCheck(errorMsg);
                } else {
                    endLoading();
                }
            }
        });

        // Registration answers go to handleRegisterResult, which toasts them and may start the
        // login. Errors end loading and toast the message.
        registerPresenter.setRegisterCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String registerOk = (String) object;
                handleRegisterResult(registerOk);

            }

            @Override
            public void onError(int code, String errorMsg) {
                endLoading();
                ToastUtils.showToast(RegiestActivity.this.getApplicationContext(), errorMsg);
            }
        });

        registerPresenter.setRegisterZsCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                String registerOk = (String) object;
                handleRegisterResult(registerOk);

            }

            @Override
            public void onError(int code, String errorMsg) {
                endLoading();
                ToastUtils.showToast(RegiestActivity.this.getApplicationContext(), errorMsg);
            }
        });

        // The answer's data is the token and its message must parse as a long, since Long.valueOf
        // throws NumberFormatException otherwise. With registerTime 1000, a message of 1001
        // proceeds to onLoginOk and 1000 shows the expired-login toast, because the test is
        // strictly greater.
        registerPresenter.setLoginCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                ResponseData<String> response = (ResponseData<String>) object;
                // the message carries the server time; it must be later than the registration time
                if (Long.valueOf(response.getMessage()) > registerTime) {
                    onLoginOk(response.getData());
                } else {
                    ToastUtils.showToast(RegiestActivity.this, "登录失效,请重新登录");
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                endLoading();
            }
        });

        registerPresenter.setZsLoginCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                ResponseData<String> response = (ResponseData<String>) object;
                if (Long.valueOf(response.getMessage()) > registerTime) {
                    onLoginOk(response.getData());
                } else {
                    ToastUtils.showToast(RegiestActivity.this, "登录失效,请重新登录");
                }
            }

            @Override
            public void onError(int code, String errorMsg) {
                endLoading();
            }
        });
        /* 加载验证码图片 */
        registerPresenter.loadNewImgCode(PreferenceUtils.getDeviceId(getApplicationContext()), getApplicationContext());
    }

    /**
     * A null account still passes through endLoading but saves nothing.
     */
    public void handleAccountInfo(AccountInfoEntity accountInfo) {
        endLoading();
        if (accountInfo == null)
            return;
        PreferenceUtils.setUserAccount(getApplicationContext(), accountInfo);
    }

    /**
     * Stores the token, requests the profile, announces the login as LoginActivity does and
     * closes at once with result 4. The profile callbacks may arrive after finish has been called.
     */
    public void onLoginOk(String token) {
        endLoading();
        if (token == null) {
            return;
        }
        LogHelper.logDebug("-----------------getLoginOk---------------");
        PreferenceUtils.setTokenId(getApplication(), token);
        LogHelper.logDebug("-----------------getLoginOk---------------");
        // Both outcomes of the profile request end in finishIfBothDone: no data directly, data
        // after saveUserInfo.
        userInfoPresenter = new AccountInfoPresenter(new IUserAccountCB() {
            @Override
            public void getOkData(Object object) {
                AccountInfoEntity accountInfo = (AccountInfoEntity) object;
                saveUserInfo(accountInfo);
            }

            @Override
            public void getNoData(String tips) {
                finishIfBothDone();
            }

            public void saveUserInfo(AccountInfoEntity accountInfo) {

                // Each profile field is written only when it is not equal to the empty string, so
                // a null field passes the test and is written too. The level code is compared
                // after string concatenation, so a null code is checked as the text null.
                if (accountInfo != null && accountInfo.getUserInfo() != null) {
                    String LevelCode = "";
                    if (!LevelCode.equals("" + accountInfo.getUserInfo().getLevelCode())) {
                        PreferenceUtils.setVipLevel(getApplicationContext(), accountInfo.getUserInfo().getLevelCode());
                    }
                    String userOrEnt = "";
                    if (!userOrEnt.equals(accountInfo.getUserInfo().getPhone())) {
                        PreferenceUtils.setDefaultValue(getApplicationContext(), accountInfo.getUserInfo().getPhone());
                    }

                    String LevelName = "";
                    if (!LevelName.equals(accountInfo.getUserInfo().getLevelName())) {
                        PreferenceUtils.setVipName(getApplicationContext(), accountInfo.getUserInfo().getLevelName());
                    }

                    String NickName = "";
                    if (!NickName.equals(accountInfo.getUserInfo().getNickName())) {
                        PreferenceUtils.setNickName(getApplicationContext(), accountInfo.getUserInfo().getNickName());
                    }

                    String userEmail = "";
                    if (!userEmail.equals(accountInfo.getUserInfo().getEmail())) {
                        PreferenceUtils.setUserEmail(getApplicationContext(), accountInfo.getUserInfo().getEmail());
                    }

                    String nCompanyName = "";
                    if (!nCompanyName.equals(accountInfo.getUserInfo().getUserInfoCompany())) {
                        PreferenceUtils.setBindCompany(getApplicationContext(), accountInfo.getUserInfo().getUserInfoCompany());
                    }

                    String nIndutry = "";
                    if (!nIndutry.equals(accountInfo.getUserInfo().getIndustry())) {
                        PreferenceUtils.setBindIndustry(getApplicationContext(), accountInfo.getUserInfo().getIndustry());
                    }

                    String nJob = "";
                    if (!nJob.equals(accountInfo.getUserInfo().getJob())) {
                        PreferenceUtils.setBindJob(getApplicationContext(), accountInfo.getUserInfo().getJob());
                    }

                    String userLoginName = "";
                    if (!userLoginName.equals(accountInfo.getUserInfo().getLoginName())) {
                        PreferenceUtils.setLoginName(getApplicationContext(), accountInfo.getUserInfo().getLoginName());
                    }

                    String EndDate = "";
                    if (!EndDate.equals(accountInfo.getUserInfo().getEndDate())) {
                        PreferenceUtils.setEndDate(getApplicationContext(), accountInfo.getUserInfo().getEndDate());
                    }
                }
                // The push alias is read back from preferences, so it is the login name just
                // saved, or an earlier stored name if the profile lacked one.
                String alias = PreferenceUtils.getLoginName(getApplicationContext());
                setJpushAlias(alias);
                finishIfBothDone();
                // Result 4 is set once more after the profile is saved, the same code onLoginOk
                // sets before finish.
                setResult(4);
            }

        });
        userInfoPresenter.requestAccountInfo(getApplicationContext());

        // These run right after the profile request is sent, without waiting for its answer.
        LoginStateUtil.announceLogin();
        EventBus.getDefault().post(new FirstEvent("更新数据"));
        setResult(4);
        finish();
    }

    //设置别名
    private void setJpushAlias(String alias) {
        // An empty tag set goes with the alias, and the outcome is reported to aliasCallback.
        Set<String> set = new HashSet<String>();
        JPushInterface.setAliasAndTags(getApplicationContext(), alias, set, aliasCallback);

    }

    /**
     * Ends the loading state of the request that just answered (as LoginActivity does with
     * hideLoadingDialog before it finishes).
     */
    private void endLoading() {
        hideLoadingDialog();
    }

    /**
     * Closes with result 4 on the second call only. The first call takes finishCount to 1 and does
     * nothing, the second to 2 and finishes, and a third to 3 does nothing again.
     */
    private void finishIfBothDone() {
        finishCount++;
        if (finishCount == 2) {
            endLoading();
            setResult(4);
            finish();
        }
    }
    //验证手机号是否存在

    public void handleUserCheck(String errorMsg) {
        endLoading();
        if (errorMsg != null) {
            if (errorMsg.contains("用户未注册")) {
                userExists = false;
                verificationCodeBtn.setClickable(true);
            } else {
                userExists = true;
                verificationCodeBtn.setClickable(false);
                ToastUtils.showToast(RegiestActivity.this.getApplicationContext(), errorMsg);
            }
        }

    }

    /**
     * Ends loading only; the message is not used.
     */
    public void onResultIgnored(String successfulMsg) {
        endLoading();
    }

    /**
     * Every non-null message is toasted, and only one containing 注册成功 (registration succeeded)
     * continues. The stamped time is passed as text to login2 with the saved phone and password,
     * and it is checked again in the login callbacks.
     */
    public void handleRegisterResult(String registerOk) {
        endLoading();
        if (registerOk != null) {
            ToastUtils.showToast(RegiestActivity.this.getApplicationContext(), registerOk);
            if (registerOk.contains("注册成功")) {
                registerTime = System.currentTimeMillis();
                registerPresenter.login2(phoneNumber, password, PreferenceUtils.getDeviceId(this), registerTime + "", getApplicationContext());
            }
        }
    }

    /**
     * Ignores its argument and rebuilds the SMS-code request from the current form. An image code
     * that is empty or not 4 characters, or an invalid phone, each stops with a toast. With phone,
     * image code and device id all non-empty the request is sent; otherwise the phone-empty toast
     * appears.
     */
    public void handleLoginResponse(ResponseData<String> loginModel) {
        endLoading();
        String phone = phoneTxt.getText().toString();
        String img = registerCodePng.getText().toString();
        String deviceId = PreferenceUtils.getDeviceId(getApplicationContext());

        if (img.length() == 0) {
            ToastUtils.showToast(getApplicationContext(), "图片验证码不能为空");
        } else if (img.length() != 4) {
            ToastUtils.showToast(getApplicationContext(), "图片验证码格式不正确");
        } else if (!PhoneUtils.isMobile(phone)) {
            ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
        } else if (phone.length() > 0 && img.length() > 0 && deviceId.length() > 0) {
            if (!PhoneUtils.isMobile(phone)) {
                ToastUtils.showToast(getApplicationContext(), "请输入正确的手机号");
            } else {
                registerPresenter.sendPhoneCode(phone, "注册验证码", img, PreferenceUtils.getDeviceId(getApplicationContext()), getApplicationContext());
            }
        } else {
            ToastUtils.showToast(getApplicationContext(), "手机号不能为空");
        }
    }

    public void onConfirmPhone(ConfirmPhoneEntity confirm) {
        endLoading();
    }

    /**
     * A null stream only ends loading. Otherwise BitmapFactory.decodeStream decodes it and returns
     * null for data it cannot read, which leaves the image view empty.
     */
    public void showCaptcha(InputStream iStream) {
        endLoading();
        if (iStream == null) {
            return;
        }
        valitImg = BitmapFactory.decodeStream(iStream);
        codePng.setImageBitmap(valitImg);
    }

    /**
     * Looks the countdown button up again by id; it is the same view bound to verificationCodeBtn.
     */
    public void startCountdown() {
        endLoading();
        ((AuthCodeTextView) findViewById(R.id.verification_code_btn)).startTimer();
    }

    /**
     * A null or empty message becomes the generic 发送失败 (send failed) toast.
     */
    public void showError(String msg) {
        endLoading();
        if (TextUtils.isEmpty(msg)) {
            ToastUtils.showToast(getApplicationContext(), "发送失败");
        } else {
            ToastUtils.showToast(getApplicationContext(), msg);
        }
    }

    @Override
    protected void onDestroy() {
        // The null check covers a destroy that happens before initData created the presenter.
        super.onDestroy();
        if (registerPresenter != null) {
            registerPresenter.dispose();
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_regiest_layout;
    }
}
