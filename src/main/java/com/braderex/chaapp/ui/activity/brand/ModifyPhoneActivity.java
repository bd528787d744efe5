/*
 * Lets the user edit a phone number passed in through the "phone" extra and returns a checked
 * value to the caller as an activity result. initView fills the field in, and the submit click
 * runs submit(). submit() requires the trimmed text to be non-empty and to pass
 * PhoneUtils.isMobileNumber, then returns it under "newPhone" with RESULT_OK. Leaving by the
 * toolbar back button finishes without setting a result.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.PhoneUtils;
import com.braderex.common.util.ToastUtils;

public class ModifyPhoneActivity extends BaseActivity {
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.tool_bar)
    Toolbar  toolBar;
    @BindView(R.id.et_new_phone)
    EditText etNewPhone;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_phone;
    }

    @Override
    public void initView() {
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // A missing extra yields null, and setText(null) leaves the field empty rather than
        // failing.
        String phone = getIntent().getStringExtra("phone");
        etNewPhone.setText(phone);
    }

    @Override
    public void initData() {

    }

    @OnClick(R.id.tv_submit)
    public void onViewClicked(View view) {
        // Only tv_submit is bound to this handler, so the switch has a single case.
        switch (view.getId()) {
            case R.id.tv_submit:
                submit();
                break;
        }
    }

    /**
     * Checks stop at the first failure with a toast and leave the activity open, so the caller
     * never receives an empty or rejected value. Surrounding spaces are stripped before both
     * checks and before the value is returned.
     */
    private void submit() {
        String newPhone = etNewPhone.getText().toString().trim();
        if (TextUtils.isEmpty(newPhone)) {
            ToastUtils.showHiddenIconToast(this, "请输入手机号码");
            return;
        }
        if (!PhoneUtils.isMobileNumber(newPhone)) {
            ToastUtils.showHiddenIconToast(this, "请输入正确的手机号码");
            return;
        }
        Intent data = new Intent();
        data.putExtra("newPhone", newPhone);
        setResult(RESULT_OK, data);
        finish();
    }
}
