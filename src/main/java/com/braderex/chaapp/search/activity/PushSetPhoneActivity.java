/*
 * Collects a phone number, has an SMS code sent to it, checks the code and hands the number back
 * to the caller as the activity result. Tapping the code button sends the trimmed phone to
 * PolicyPresenter and remembers it in codePhone; a success message starts the button's countdown.
 * Tapping confirm checks that both fields are filled, then sends only the code; on success the
 * result extra "phone" holds codePhone and the screen closes with RESULT_OK. Both click listeners
 * and both presenter callbacks are set in initData.
 */
package com.braderex.chaapp.search.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.PolicyPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.AuthCodeTextView;

public class PushSetPhoneActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar tool_bar;
    @BindView(R.id.edit_push_set_phone)
    public EditText editPushSetPhone;
    @BindView(R.id.edit_push_authcode)
    public EditText edit_push_authcode;
    @BindView(R.id.verification_code_btn)
    public AuthCodeTextView verification_code_btn;
    @BindView(R.id.tv_confirm_subscribe)
    public TextView tvConfirmSubscribe;

    /**
     * Created in initData, which also registers both of its callbacks.
     */
    private PolicyPresenter presenter;

    private String phone = "";
    private String authCode = "";
    /**
     * Prefilled from the "cellphone" extra; it is not read again after that.
     */
    private String cellphone = "";
    /**
     * The number the last code request was sent for; empty until the code button has sent one.
     */
    private String codePhone = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_push_phone;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(tool_bar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        //设置导航栏点击事件
        tool_bar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The given number is only a starting value; the user can edit it before requesting a
        // code.
        if (getIntent() != null) {
            cellphone = getIntent().getStringExtra("cellphone");
            editPushSetPhone.setText(cellphone);
        }
    }

    @Override
    public void initData() {

        presenter = new PolicyPresenter();

        verification_code_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phone = editPushSetPhone.getText().toString().trim();
                if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, "请输入您的手机号");
                } else {
                    // Remembered only when a request is actually sent, so later edits to the field
                    // do not change it.
                    codePhone = phone;
                    presenter.requestPhoneAuthCode(PushSetPhoneActivity.this, phone);
                }
            }
        });
        presenter.setPhoneAuthCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The countdown starts only for a non-blank success message; a blank one shows
                // nothing and does not start it.
                if (!TextFormatUtils.isEmptyOrEmptyJson(data.toString())) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, data.toString());
                    resetAuthCode();
                }
            }

            @Override
            public void onError(int responseCode, String errorMsg) {
                // Server text is shown when present, otherwise a generic retry message.
                if (!TextFormatUtils.isEmptyOrEmptyJson(errorMsg)) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, errorMsg);
                } else {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, "出错了，请稍后再试~");
                }
            }
        });
        tvConfirmSubscribe.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed and checked, phone first, so only one prompt appears per
                // tap.
                authCode = edit_push_authcode.getText().toString().trim();
                phone = editPushSetPhone.getText().toString().trim();
                if (TextFormatUtils.isEmptyOrEmptyJson(phone)) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, "请输入您的手机号");
                    return;
                }
                if (TextFormatUtils.isEmptyOrEmptyJson(authCode)) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, "请输入短信验证码");
                    return;
                }
                // Only the code is sent; the phone in the field is not part of this request.
                presenter.requestPushAuthCode(PushSetPhoneActivity.this, authCode);
            }
        });
        presenter.setAuthCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A null result leaves the screen open and sets no result.
                if (data != null) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, data.toString());
                    // The caller receives the phone the code was requested for, not a later edit.
                    phone = codePhone;
                    Intent intent = new Intent();
                    intent.putExtra("phone", phone);
                    setResult(Activity.RESULT_OK, intent);
                    finish();
                }
            }

            @Override
            public void onError(int responseCode, String errorMsg) {
                if (!TextFormatUtils.isEmptyOrEmptyJson(errorMsg)) {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, errorMsg);
                } else {
                    ToastUtils.showHiddenIconToast(PushSetPhoneActivity.this, "出错了，请稍后再试~");
                }
            }
        });
    }

    /**
     * Finds the code button by id again, the same view as verification_code_btn, and starts its
     * countdown.
     */
    public void resetAuthCode() {
        AuthCodeTextView codeTextView = (AuthCodeTextView) findViewById(R.id.verification_code_btn);
        codeTextView.startCountDown();
    }

    /**
     * Hides the loading dialog and falls back to a fixed message when errorMsg is null or empty.
     */
    public void showError(String errorMsg) {
        hideLoadingDialog();
        if (TextUtils.isEmpty(errorMsg)) {
            ToastUtils.showHiddenIconToast(this, "发送失败");
        } else {
            ToastUtils.showHiddenIconToast(this, errorMsg);
        }
    }
}
