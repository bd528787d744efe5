/*
 * Screen where a user sets a new password, confirmed by an image captcha, for the login name
 * carried in the launching intent. initData creates the presenter, registers two callbacks and
 * requests the first captcha. The captcha callback decodes the returned stream into the image
 * view, and tapping that image asks for a new one. The confirm button checks the fields locally
 * and then submits them with the device id; the result callback hides the loading dialog and, for
 * a non-null message, shows it and closes the screen. The eye icon switches the password field
 * between plain and masked text.
 */
package com.braderex.chaapp.login.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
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
import com.braderex.common.util.PasswordUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.io.InputStream;

/**
 * 重置密码
 */
public class ResetPasswordActivity extends BaseActivity {
    @BindView(R.id.back_btn)
    ImageView backBtn;
    @BindView(R.id.register_pass_txt)
    EditText registerPassTxt;
    @BindView(R.id.im_yan)
    ImageView imYan;
    @BindView(R.id.register_code_png)
    EditText registerCodePng;
    @BindView(R.id.code_png)
    ImageView codePng;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_reset_pwd_title)
    public TextView tv_reset_pwd_title;


    /**
     * Assigned only in initData; the captcha and confirm click handlers call it, so they rely on
     * initData having run first.
     */
    private LoginPresenter presenter;
    /**
     * Read from the confirmPhoneEntity intent extra; its user's login name is the mobile number
     * sent on confirm.
     */
    private ConfirmPhoneEntity confirmPhoneEntity;
    /**
     * Holds the pwdtitle extra, which only decides the heading text.
     */
    private String pwdTitle = "";
    @Override
    public int getLayoutId() {
        return R.layout.activity_resetpassword;
    }

    @Override
    public void initView() {
        confirmPhoneEntity = (ConfirmPhoneEntity) getIntent().getSerializableExtra("confirmPhoneEntity");
        pwdTitle = getIntent().getStringExtra("pwdtitle");
        // A pwdtitle value that isEmptyOrEmptyJson does not flag swaps the heading for the
        // change-password text; otherwise the layout's own heading stays.
        if(! TextFormatUtils.isEmptyOrEmptyJson(pwdTitle)){
            tv_reset_pwd_title.setText("修改密码");
        }
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        codePng.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests a fresh captcha for this device id; the image arrives through the
                // image-code callback set in initData.
                presenter.loadNewImgCode(PreferenceUtils.getDeviceId(getApplicationContext()),ResetPasswordActivity.this);
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mobile = confirmPhoneEntity.getUser().getLoginName();
                String password = registerPassTxt.getText().toString();
                String validCode = registerCodePng.getText().toString();
                // All fields must be non-empty before the password rule runs. For example,
                // password "abc" with code "12" reaches isValidPassword, and only a passing
                // password shows the loading dialog and submits.
                if(mobile.length()>0 && validCode.length()>0 && password.length()>0 && validCode.length()>0){
                    if(PasswordUtils.isValidPassword(password)){
                        showLoading();
                        presenter.submitSucceedPassword(mobile,password,validCode,PreferenceUtils.getDeviceId(getApplicationContext()),getApplicationContext());
                    }else{
                        ToastUtils.showHiddenIconToast(ResetPasswordActivity.this,"密码格式不正确");
                    }
                }else {
                    // Only the first empty field is reported, password before code; an empty
                    // mobile with both fields filled shows no message.
                    if(password.length()==0){
                        ToastUtils.showHiddenIconToast(getApplicationContext(),"密码不能为空");
                    } else if(validCode.length()==0){
                        ToastUtils.showHiddenIconToast(getApplicationContext(),"验证码不能为空");
                    }
                }

            }
        });
        imYan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The icon's selected state serves as the visibility flag: unselected means
                // masked, so a tap selects it and reveals the text, and a second tap reverses
                // both.
                if (!imYan.isSelected()) {
                    imYan.setSelected(true);
                    //将密码框的显示模式改为文本
                    registerPassTxt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());


                } else {
                    //将密码框的显示模式改为密码
                    imYan.setSelected(false);
                    registerPassTxt.setTransformationMethod(PasswordTransformationMethod.getInstance());

                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter();
        // The same device id is sent again with the submit in the confirm handler.
        String deviceId = PreferenceUtils.getDeviceId(this);
        presenter.setImgCodeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The presenter hands the captcha over as an InputStream; the cast throws if it
                // delivers any other type.
                InputStream captcha = (InputStream) data;
                onCaptchaLoaded(captcha);
            }

            public void onCaptchaLoaded(InputStream captcha){
                ResetPasswordActivity.this.showCaptcha(captcha);
            }

            @Override
            public void onError(int code, String message) {

            }
        });

        presenter.setSucceedPassWordCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // A String result is expected here; handleResetResult decides from it whether the
                // screen closes.
                String message = (String) data;
                onResetResult(message);
            }
            public void onResetResult(String message){
                ResetPasswordActivity.this.handleResetResult(message);
            }

            @Override
            public void onError(int code, String message) {
                // showLoading ran before the submit, so the dialog is hidden here too; the screen
                // stays open so the user can try again.
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), message);
            }
        });
        // The first captcha is requested only after both callbacks are registered, so its response
        // has a receiver.
        presenter.loadNewImgCode(deviceId,getApplicationContext());
    }

    public void handleResetResult(String message){
        hideLoadingDialog();
        // A null message only hides the dialog and leaves the screen open; any other message is
        // shown and the activity finishes.
        if(null!=message){
            ToastUtils.showHiddenIconToast(getApplicationContext(), message);
            finish();
        }
    }
    public void showCaptcha(InputStream captcha){
        // A null stream leaves the current image as it is; decodeStream returns null for data it
        // cannot decode, which clears the image view.
        if(null!=captcha){
            Bitmap bitmap = BitmapFactory.decodeStream(captcha);
            codePng.setImageBitmap(bitmap);
        }
    }
}
