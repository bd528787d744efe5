/*
 * Screen where the user enters a phone number to start a password change. initView reads the
 * intent extras and wires the buttons and the text watcher. initData creates the LoginPresenter
 * that the confirm button uses and registers its confirm callback. Tapping confirm sends an
 * 11-character number to confirmPhone2. On success the screen opens ModifyPwdDoneAvtivity with the
 * returned entity and closes itself; on error it shows the message as a toast.
 */
package com.braderex.chaapp.login.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.login.model.ConfirmPhoneEntity;
import com.braderex.chaapp.login.presenter.LoginPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.PreferenceUtils;

/**
 * @description 确认手机号
 */
public class ConfirmPhoneActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.forget_phone_edit)
    EditText forgetPhoneEdit;
    @BindView(R.id.im_delete)
    ImageView imDelete;
    @BindView(R.id.confirm_btn)
    Button confirmBtn;
    @BindView(R.id.tv_forget_pwd_title)
    public TextView tv_forget_pwd_title;

    private Intent intent;
    private LoginPresenter presenter;
    /**
     * Both fields start empty but are replaced by getStringExtra, which yields null when the extra
     * is absent.
     */
    private String pwdTitle = "";
    private String sourceFlag = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirmphone;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        intent = getIntent();
        if (null != intent) {
            pwdTitle = intent.getStringExtra("pwdtitle");
            sourceFlag = intent.getStringExtra("sourceFlag");
            // Any non-empty title extra switches the heading to the fixed change-password text;
            // the extra itself is never shown.
            if (!TextFormatUtils.isEmptyOrEmptyJson(pwdTitle)) {
                tv_forget_pwd_title.setText("修改密码");
            }
            // The field is filled and locked only when sourceFlag is "2" and the stored login name
            // passes the phone check, so that number cannot be edited.
            if ("2".equals(sourceFlag)
                    && !TextUtils.isEmpty(PreferenceUtils.getLoginName(getApplicationContext()))
                    && PhoneUtils.isValidPhone(PreferenceUtils.getLoginName(getApplicationContext()))) {
                forgetPhoneEdit.setText(PreferenceUtils.getLoginName(getApplicationContext()));
                forgetPhoneEdit.setEnabled(false);
            }
        }

        imDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires afterTextChanged below, which hides this delete icon
                // again.
                forgetPhoneEdit.setText("");
            }
        });
        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String phone = forgetPhoneEdit.getText().toString();
                // Only a length of exactly 11 is sent; 10 or 12 characters, or an empty field,
                // give the toast instead. Either callback hides the loading dialog shown here.
                if (phone.length() > 0 && phone.length() == 11) {
                    showLoading();
                    presenter.confirmPhone2(phone, sourceFlag, getApplicationContext());
                } else {
                    ToastUtils.showHiddenIconToast(ConfirmPhoneActivity.this.getApplicationContext(), "请输入正确的手机号码");
                }

            }
        });
        //忘记密码输入监听
        forgetPhoneEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The delete icon is visible only while the field holds text.
                if (editable.toString().length() > 0) {
                    imDelete.setVisibility(View.VISIBLE);
                } else {
                    imDelete.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter = new LoginPresenter();
        // Success and error both hide the loading dialog that the confirm button showed.
        presenter.setConfirmPhoneCallback(new IDataCallBack<ConfirmPhoneEntity>() {
            @Override
            public void onSuccess(ConfirmPhoneEntity confirmPhoneEntity) {
                handleConfirmSuccess(confirmPhoneEntity);
            }

            void handleConfirmSuccess(ConfirmPhoneEntity data) {
                hideLoadingDialog();
                onPhoneConfirmed(data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), errorMsg);
            }
        });
    }

    /**
     * 手机号校验之后
     *
     * @param confirmPhoneEntity 手机号信息
     */
    public void onPhoneConfirmed(final ConfirmPhoneEntity confirmPhoneEntity) {
        hideLoadingDialog();
        // A null entity only hides the dialog and leaves this screen open.
        if (null != confirmPhoneEntity) {
            Intent intent = new Intent(ConfirmPhoneActivity.this, ModifyPwdDoneAvtivity.class);
            // The entity goes as an extra, so ConfirmPhoneEntity must be Serializable or
            // Parcelable for putExtra to accept it.
            intent.putExtra("confirmPhoneEntity", confirmPhoneEntity);
            intent.putExtra("pwdtitle", "修改密码");
            startActivity(intent);
            // Finishing removes this screen, so pressing Back on the next screen skips it.
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData has created the presenter.
        if (null != presenter) {
            presenter.dispose();
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Sets a white status bar with dark icons through ImmersionBar directly, then returns
        // false.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }
}
