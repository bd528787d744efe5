/*
 * Screen where the user sets or resets a payment password by typing it twice and confirming with
 * an SMS code sent to loginPhone. initView reads the intent, creates the presenter and builds the
 * space-filter watcher, and initData attaches that watcher and wires the two buttons. The code
 * button validates both passwords and asks the presenter to send a code; a non-empty success
 * message starts the button's countdown. The next button repeats the checks, also requires the SMS
 * code, and submits the password; a result code of "1" closes the screen, while "-1", "-2" and
 * "-3" only show the server message.
 */
package com.braderex.chaapp.ui.activity.mywallet;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PhoneCodeBean;
import com.braderex.chaapp.presenter.PayPasswordPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PasswordUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.AuthCodeTextView;

/**
 * 说明：设置支付密码
 */
public class SettingPayPwdActivity extends BaseActivity {


    /**
     * Injected by ButterKnife from the activity layout; they are null until binding runs, so the
     * init methods can only use them after that.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_titlename)
    public TextView tv_titlename;
    @BindView(R.id.edit_phonenum)
    public EditText edit_phonenum;
    @BindView(R.id.edit_first_paypwd)
    public EditText edit_first_paypwd;
    @BindView(R.id.edit_second_paypwd)
    public EditText edit_second_paypwd;
    @BindView(R.id.edit_phone_code)
    public EditText edit_phone_code;
    @BindView(R.id.verification_code_btn)
    public AuthCodeTextView verification_code_btn;
    @BindView(R.id.tv_next_setpwd)
    public TextView tv_next_setpwd;

    private boolean loading = false;
    private String pendingCode = "";
    private String pendingPwd = "";
    private Intent intent;//界面上传递过来的数据

    private boolean isFirstSetPwd;
    private String loginPhone;
    private String firstPwd;
    private String secondPwd;
    private String phoneCode;
    private PhoneCodeDialog phoneCodeDialog;
    private PayPasswordPresenter presenter;

    private TextWatcher filterWatcher;


    /**
     * Returns false to this BaseActivity hook; the status bar is made transparent in initView
     * instead.
     */
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        //添加透明状态栏
        setStatusBarTransparent1(toolbar);
        //友盟统计
        MobclickAgent.onEvent(SettingPayPwdActivity.this, "zhifumimaactivity");
        //获取上个界面传过来的数据
        intent = getIntent();
        if (intent != null) {
            // A missing extra means false. When the flag is true, the title set below reads as a
            // reset of the payment password, otherwise as setting it.
            isFirstSetPwd = intent.getBooleanExtra("isfirst_setpwd", false);
            loginPhone = intent.getStringExtra("loginPhone");
        }
        if (isFirstSetPwd) {
            tv_titlename.setText("重置支付密码");
        } else {
            tv_titlename.setText("设置支付密码");
        }
        ActionBar actionBar = getSupportActionBar();

        presenter = new PayPasswordPresenter();


        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        filterWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {


            }

            // Once the field holds text, spaceFilter is installed as the Editable's only filter,
            // replacing any filters it had. It applies from the next edit, so the character that
            // triggered this call is not filtered.
            @Override
            public void afterTextChanged(Editable s) {
                if (!TextFormatUtils.isEmptyOrEmptyJson(s.toString())) {
                    InputFilter[] filters = new InputFilter[1];
                    filters[0] = spaceFilter;//设置过滤空格
                    s.setFilters(filters);
                }
            }
        };

    }

    /**
     * Does nothing while filterWatcher is null, so initView has to run before this. The same
     * watcher instance serves all three fields.
     */
    private void addWatchers() {
        if (filterWatcher != null) {
            edit_first_paypwd.addTextChangedListener(filterWatcher);
            edit_second_paypwd.addTextChangedListener(filterWatcher);
            edit_phone_code.addTextChangedListener(filterWatcher);
        }
    }

    @Override
    public void initData() {
        addWatchers();//添加必要的监听

        // Only an 11-character number is masked: the first three and last four characters are kept
        // around four asterisks, e.g. 13812345678 becomes 138****5678. Any other length leaves the
        // field unchanged.
        if (!TextFormatUtils.isEmptyOrEmptyJson(loginPhone)) {
            if (loginPhone.length() == 11) { //必须是11位的数据
                String etphoneStr = loginPhone.substring(0, 3) + "****" + loginPhone.substring(7, loginPhone.length());
                edit_phonenum.setText(etphoneStr);
            }
        }
        //设置验证码获取监听事件
        verification_code_btn.setOnClickListener(new View.OnClickListener() {
            // Checks run in order and stop at the first failure: first password present, accepted
            // by PasswordUtils.isValidPassword, between 6 and 14 characters inclusive; then the
            // confirmation present and equal to it. Both values are trimmed, so a 5-character
            // password is rejected and a 14-character one passes the length check.
            @Override
            public void onClick(View v) {
                firstPwd = edit_first_paypwd.getText().toString().trim();
                secondPwd = edit_second_paypwd.getText().toString().trim();
                if (TextFormatUtils.isEmptyOrEmptyJson(firstPwd)) {
                    ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "请输入支付密码");
                    return;
                } else {
                    if (!PasswordUtils.isValidPassword(firstPwd)) {
                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "密码格式不正确");
                        return;
                    }
                    if (firstPwd.length() < 6 || firstPwd.length() > 14) {
                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "密码格式不正确");
                        return;
                    }
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(secondPwd)) {
                    ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "请确认支付密码");
                    return;
                } else {
                    if (!firstPwd.equals(secondPwd)){
                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "密码输入不一致");
                        return;
                    }
                }
                //发送验证码请求
                presenter.sendCode(SettingPayPwdActivity.this, loginPhone);
                presenter.setSendCallback(new IDataCallBack() {
                    // The result is cast to PhoneCodeBean. The countdown starts and the message is
                    // shown only when the message is non-empty; otherwise nothing visible happens.
                    @Override
                    public void onSuccess(Object obj) {
                        PhoneCodeBean phoneCodeBean = (PhoneCodeBean) obj;
                        String info = phoneCodeBean.message;
                        if (!TextFormatUtils.isEmptyOrEmptyJson(info)) {
                            onCodeSent();
                            ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, info);
                        }
                    }

                    // Only a non-empty info triggers the toast and onSendFailed; an empty one
                    // leaves the screen unchanged.
                    @Override
                    public void onError(int errorCode, String info) {
                        if (!TextFormatUtils.isEmptyOrEmptyJson(info)) {
                            ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, info);
                            onSendFailed(info);
                        }
                    }
                });

            }
        });

        tv_next_setpwd.setOnClickListener(new View.OnClickListener() {
            // Uses the same password checks as the code button, then requires a non-empty SMS code
            // before showing the loading indicator and submitting the first password, the code and
            // loginPhone.
            @Override
            public void onClick(View v) {
                firstPwd = edit_first_paypwd.getText().toString().trim();
                secondPwd = edit_second_paypwd.getText().toString().trim();
                phoneCode = edit_phone_code.getText().toString().trim();
                if (TextFormatUtils.isEmptyOrEmptyJson(firstPwd)) {
                    ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "请输入支付密码");
                    return;
                } else {
                    if (!PasswordUtils.isValidPassword(firstPwd)) {
                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "密码格式不正确");
                        return;
                    }
                    if (firstPwd.length() < 6 || firstPwd.length() > 14) {
                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "密码格式不正确");
                        return;
                    }
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(secondPwd)) {
                    ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "请确认支付密码");
                    return;
                } else {
                    if (!firstPwd.equals(secondPwd)){
                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "密码输入不一致");
                        return;
                    }
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(phoneCode)) {
                    ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, "请输入短信验证码");
                    return;
                }
                showLoading();
                //设置密码请求
                presenter.setPayPassword(SettingPayPwdActivity.this, firstPwd, phoneCode, loginPhone);
                presenter.setPayPasswordCallback(new IDataCallBack() {
                    // Every outcome hides the loading dialog first. Codes "-1", "-2" and "-3" show
                    // a non-empty message and keep the screen open; "1" shows the message if there
                    // is one and finishes in both cases. A null bean, an empty code or any other
                    // value does nothing further.
                    @Override
                    public void onSuccess(Object obj) {
                        PhoneCodeBean phoneCodeBean = (PhoneCodeBean) obj;
                        hideLoadingDialog();
                        if (phoneCodeBean != null) {
                            String code = phoneCodeBean.code;
                            //code==-1,-2,-3,1
                            if (!TextFormatUtils.isEmptyOrEmptyJson(code)) {
                                if ("-1".equals(code)) {
                                    if (!TextFormatUtils.isEmptyOrEmptyJson(phoneCodeBean.message)) {
                                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, phoneCodeBean.message);
                                    }
                                } else if ("-2".equals(code)) {
                                    if (!TextFormatUtils.isEmptyOrEmptyJson(phoneCodeBean.message)) {
                                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, phoneCodeBean.message);
                                    }
                                } else if ("-3".equals(code)) {
                                    if (!TextFormatUtils.isEmptyOrEmptyJson(phoneCodeBean.message)) {
                                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, phoneCodeBean.message);
                                    }
                                } else if ("1".equals(code)) {
                                    if (!TextFormatUtils.isEmptyOrEmptyJson(phoneCodeBean.message)) {
                                        ToastUtils.showHiddenIconToast(SettingPayPwdActivity.this, phoneCodeBean.message);
                                        finish();
                                    } else {
                                        finish();
                                    }

                                }
                            }
                        }
                    }

                    // Errors only hide the loading dialog and show no message.
                    @Override
                    public void onError(int errorCode, String info) {
                        hideLoadingDialog();
                    }
                });

            }
        });
    }

    //验证码发送成功
    public void onCodeSent() {
        hideLoadingDialog();
        // Looks the countdown button up again by id; it is the same view as the bound
        // verification_code_btn.
        AuthCodeTextView authCodeTextView = (AuthCodeTextView) findViewById(R.id.verification_code_btn);
        authCodeTextView.startCountdown();

    }

    //验证码发送失败
    public void onSendFailed(String error) {
        hideLoadingDialog();
        // Shows a generic send-failed text when the error is empty, otherwise the error itself.
        if (TextUtils.isEmpty(error)) {
            ToastUtils.showHiddenIconToast(getApplicationContext(), "发送失败");
        } else {
            ToastUtils.showHiddenIconToast(getApplicationContext(), error);
        }
    }

    //设置过滤空格
    private InputFilter spaceFilter = new InputFilter() {
        // Returning "" drops an insertion equal to a single space; returning null keeps the
        // inserted text as it is.
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            if (source.equals(" ")) {

                return "";
            }
            return null;
        }
    };


    /**
     * Layout resource id that BaseActivity receives for this screen.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_paypwd;
    }
}
