/*
 * Runs a phone-verification screen that leads to ResetPasswordActivity. The user types an image
 * captcha to request an SMS code for the phone carried in the incoming intent, then submits that
 * SMS code for verification. initView reads the intent extras and sets up click handlers; initData
 * creates the LoginPresenter, registers three callbacks on it and loads the first captcha. Each
 * button handler validates input, shows a loading dialog and calls the presenter, and the matching
 * callback later hides the dialog and updates the screen. The confirm and send handlers read
 * confirmPhoneEntity, so they rely on the intent having supplied it.
 */
package com.braderex.chaapp.login.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.AuthCodeTextView;

import java.io.InputStream;

public class ModifyPwdDoneAvtivity extends BaseActivity {

    @BindView(R.id.back_btn)
    ImageView backBtn;

    @BindView(R.id.code_png)
    ImageView codePng;

    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    /**
     * Passed in by the previous screen and forwarded unchanged to ResetPasswordActivity. Its
     * user's phone is the number used in both SMS requests.
     */
    private ConfirmPhoneEntity confirmPhoneEntity;
    /**
     * Starts empty but is overwritten in initView by the pwdtitle extra, which is null when that
     * extra is absent. It is only forwarded, never read here.
     */
    private String pwdTitle = "";

    @BindView(R.id.register_code_png)
    EditText registerCodePng;

    @BindView(R.id.register_code_txt)
    EditText registerCodeTxt;
    /**
     * Created in initData, yet the click handlers set up in initView call it, so both setup
     * methods must have run before any click.
     */
    private LoginPresenter presenter;

    @BindView(R.id.tv_phone)
    TextView tvPhone;

    @BindView(R.id.verification_code_btn)
    AuthCodeTextView verificationCodeBtn;

    @Override
    public int getLayoutId() {
        return R.layout.modify_pwd_sure_layout;
    }

    @Override
    public void initData() {
        this.presenter = new LoginPresenter();
        this.verificationCodeBtn.setTextSb("发送验证码");
        // Captcha errors are ignored, so a failed load leaves the current image in place until the
        // user taps it to retry.
        this.presenter.setCaptchaImageCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The presenter delivers the image through an untyped callback; this cast throws
                // if anything other than an InputStream arrives.
                handleCaptcha((InputStream) data);
            }

            public void handleCaptcha(InputStream inputStream) {
                ModifyPwdDoneAvtivity.this.showCaptcha(inputStream);
            }

            @Override
            public void onError(int code, String message) {
            }
        });
        this.presenter.setSendCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleSendResult((String) data);
            }

            public void handleSendResult(String result) {
                // A null result counts as no outcome: the loading dialog stays up and the
                // countdown does not start.
                if (result != null) {
                    ModifyPwdDoneAvtivity.this.hideLoadingDialog();
                    ((AuthCodeTextView) ModifyPwdDoneAvtivity.this.findViewById(R.id.verification_code_btn)).startCountDown();
                }
            }

            @Override
            public void onError(int code, String message) {
                // Errors always close the dialog, then toast either the server message or a
                // generic failure text when the message is empty.
                ModifyPwdDoneAvtivity.this.hideLoadingDialog();
                ModifyPwdDoneAvtivity.this.showSendError(message);
            }
        });
        this.presenter.setVerifyCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleVerifyResult((String) data);
            }

            public void handleVerifyResult(String result) {
                // Success goes through goToResetPassword, which hides the dialog itself.
                ModifyPwdDoneAvtivity.this.goToResetPassword(result);
            }

            @Override
            public void onError(int code, String message) {
                ModifyPwdDoneAvtivity.this.hideLoadingDialog();
                ToastUtils.show(ModifyPwdDoneAvtivity.this.getApplicationContext(), message);
            }
        });
        // load the first captcha image
        this.presenter.loadCaptchaImage(PreferenceUtils.getCaptchaId(getApplicationContext()), getApplicationContext());
    }

    /**
     * The dialog is hidden in every case, but navigation happens only on a non-null result.
     * Finishing after startActivity removes this screen, so going back from the reset screen skips
     * it.
     */
    public void goToResetPassword(String result) {
        hideLoadingDialog();
        if (result != null) {
            Intent intent = new Intent(this, ResetPasswordActivity.class);
            // The extras use the same keys this activity reads in initView, so the entity and
            // title pass through each step.
            intent.putExtra("confirmPhoneEntity", this.confirmPhoneEntity);
            intent.putExtra("pwdtitle", this.pwdTitle);
            startActivity(intent);
            finish();
        }
    }

    public void showCaptcha(InputStream inputStream) {
        if (inputStream != null) {
            // decodeStream returns null for data it cannot decode, and setting a null bitmap
            // clears the image view.
            this.codePng.setImageBitmap(BitmapFactory.decodeStream(inputStream));
        }
    }

    public void onCodeSent() {
        hideLoadingDialog();
        ((AuthCodeTextView) findViewById(R.id.verification_code_btn)).startCountDown();
    }

    public void showSendError(String message) {
        hideLoadingDialog();
        if (TextUtils.isEmpty(message)) {
            ToastUtils.show(this, "发送失败");
        } else {
            ToastUtils.show(this, message);
        }
    }

    @Override
    public void initView() {
        // The extras are read with the keys goToResetPassword writes. A missing entity leaves the
        // phone label below unset.
        this.confirmPhoneEntity = (ConfirmPhoneEntity) getIntent().getSerializableExtra("confirmPhoneEntity");
        this.pwdTitle = getIntent().getStringExtra("pwdtitle");
        this.backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ModifyPwdDoneAvtivity.this.finish();
            }
        });
        this.confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = ModifyPwdDoneAvtivity.this.confirmPhoneEntity.getUser().getPhone();
                String code = ModifyPwdDoneAvtivity.this.registerCodeTxt.getText().toString();
                // Both phone and code must be non-empty. An empty phone with a filled code, for
                // example phone "" and code "1234", matches neither branch and does nothing.
                if (phone.length() > 0 && code.length() > 0) {
                    ModifyPwdDoneAvtivity.this.showLoading();
                    // The same fixed purpose string is passed here and to sendSmsCode below.
                    ModifyPwdDoneAvtivity.this.presenter.verifySmsCode(phone, code, "修改密码", ModifyPwdDoneAvtivity.this.getApplicationContext());
                } else if (code.length() == 0) {
                    ToastUtils.show(ModifyPwdDoneAvtivity.this.getApplicationContext(), "验证码不能为空");
                }
            }
        });
        if (this.confirmPhoneEntity != null) {
            // The label shows getPhonecode, not the user's phone that the requests use.
            this.tvPhone.setText(this.confirmPhoneEntity.getPhonecode());
        }
        this.codePng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping the image reloads a captcha for the stored captcha id; this is the only
                // retry after a failed load.
                ModifyPwdDoneAvtivity.this.presenter.loadCaptchaImage(PreferenceUtils.getCaptchaId(ModifyPwdDoneAvtivity.this.getApplicationContext()), ModifyPwdDoneAvtivity.this.getApplicationContext());
            }
        });
        this.verificationCodeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = ModifyPwdDoneAvtivity.this.confirmPhoneEntity.getUser().getPhone();
                String imageCode = ModifyPwdDoneAvtivity.this.registerCodePng.getText().toString();
                // The checks run in order, so an empty image code is reported before an empty
                // phone, and the final condition always holds once both earlier checks have
                // failed.
                if (imageCode.length() == 0) {
                    ToastUtils.show(ModifyPwdDoneAvtivity.this.getApplicationContext(), "图片验证码不能为空");
                } else if (phone.length() == 0) {
                    ToastUtils.show(ModifyPwdDoneAvtivity.this.getApplicationContext(), "手机号不能为空");
                } else if (phone.length() > 0 && imageCode.length() > 0) {
                    ModifyPwdDoneAvtivity.this.showLoading();
                    // The stored captcha id that loaded the image is sent along with the typed
                    // image code.
                    ModifyPwdDoneAvtivity.this.presenter.sendSmsCode(phone, imageCode, "修改密码", PreferenceUtils.getCaptchaId(ModifyPwdDoneAvtivity.this.getApplicationContext()), ModifyPwdDoneAvtivity.this.getApplicationContext());
                }
            }
        });
    }
}
