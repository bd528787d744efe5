/*
 * Lets the user type a new email address, checks it locally and sends it through
 * EmailUpdatePresenter, then saves it and closes the screen on success. initView wires the toolbar
 * back arrow, the save button and a clear icon for the input, while initData builds the presenter
 * whose callback answers each request. onClick validates the trimmed text and calls updateEmail,
 * which shows a loading state that both callback paths hide again. The field newEmail is shared:
 * onClick writes it, and the success callback stores whatever it holds at that moment into the
 * user info.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.EmailUpdatePresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.EmailValidator;
import com.braderex.common.util.ToastUtil;
import com.braderex.common.util.UserInfoUtil;

public class UpdataEmailActivity extends BaseActivity implements  View.OnClickListener{

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.right_box_name)
    public TextView saveChange;

    @BindView(R.id.edittext_nickname)
    public EditText edittextNickname;

    @BindView(R.id.personinfo_img_delete)
    public ImageView personInfoImgDelete;

    /**
     * Created in initData and needed by updateEmail; onDestroy checks it for null before
     * detaching.
     */
    private EmailUpdatePresenter presenter;

    private String newEmail;

    @Override
    public void initView() {
        MobclickAgent.onEvent(getApplicationContext(), "youxiang");
        setStatusBarTransparent1(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null){
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveChange.setOnClickListener(this);

        edittextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters inserted by this edit, not the field's length,
                // so typing or pasting shows the clear icon and any deletion hides it.
                if (count > 0){
                    personInfoImgDelete.setVisibility(View.VISIBLE);
                }else {
                    personInfoImgDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {}
        });

        personInfoImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edittextNickname.setText("");
            }
        });
    }

    @Override
    public void initData() {
        presenter = new EmailUpdatePresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // The presenter's result is cast to String and used as the toast text; any other
                // type would throw ClassCastException here.
                onEmailUpdateSuccess((String) o);
            }

            @Override
            public void onError(int stu, String msg) {
                hideLoading();
                // A null message hides the loading state with no toast.
                if (msg != null){
                    ToastUtil.show(getApplicationContext(), msg);
                }
            }

            private void onEmailUpdateSuccess(String msg) {
                hideLoading();
                ToastUtil.show(getApplicationContext(), msg);
                UserInfoUtil.setEmail(UpdataEmailActivity.this, newEmail);
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_email;
    }

    @Override
    protected boolean isStatusBarTransparent() {
        return false;
    }


    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.right_box_name:
                newEmail = edittextNickname.getText().toString().trim();
                // Checks run in order: empty input first, then bad format or a length above 32
                // characters, so a well-formed 33-character address still gets the format error.
                if (newEmail.equals("")){
                    ToastUtil.show(getApplicationContext(), "请输入您要修改的邮箱");
                }else if (!EmailValidator.isEmail(newEmail) || newEmail.length() > 32){
                    ToastUtil.show(getApplicationContext(), "邮箱格式有误");
                }else {
                    updateEmail(newEmail);
                }
                break;
        }
    }

    private void updateEmail(String newEmail) {
        showLoading();
        presenter.updateEmail(newEmail, "", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null){
            presenter.detachView();
        }
    }
}
