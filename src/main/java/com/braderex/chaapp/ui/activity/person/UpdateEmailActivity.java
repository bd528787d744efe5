/*
 * Lets the user change their email address, prefilled from the email saved in preferences.
 * initView wires the toolbar to close the screen and the save text to onClick, and adds a clear
 * icon that shows while the input has text. A save click trims the text and rejects it if it is
 * empty, if KeyboardUtils.isEmail refuses it, or if it is longer than 32 characters. Otherwise it
 * sends the text through the UserInfoPresenter created in initData, behind a loading dialog. On
 * success the returned message is toasted, the email is saved to preferences and the screen
 * finishes. On error only the dialog closes.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.gyf.barlibrary.ImmersionBar;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.presenter.UserInfoPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;

public class UpdateEmailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.right_box_name)
    public TextView saveChange;
    @BindView(R.id.edittext_nickname)
    public EditText edittextNickname;

    @BindView(R.id.personinfo_img_delete)
    public ImageView personInfoImgDelete;

    private UserInfoPresenter presenter;

    /**
     * Captured at each save click and read by the success callback, so preferences get the address
     * that was submitted last.
     */
    private String inputText;//输入框中的值

    @Override
    public void initView() {
        // Records an analytics event each time the views are set up.
        MobclickAgent.onEvent(getApplicationContext(), "youxiang");
        setStatusBarTransparent1(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(false);
        }
        // Tapping the toolbar's navigation closes the screen without saving.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveChange.setOnClickListener(this);
        String bindEmail = PreferenceUtils.getUserEmail(this);
        // The prefill runs before the watcher is attached, so it does not change the clear icon's
        // visibility.
        if (!TextUtils.isEmpty(bindEmail)) {
            edittextNickname.setText(bindEmail);
            edittextNickname.setSelection(bindEmail.length());
        }

        edittextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // The icon shows for any non-empty text. INVISIBLE keeps its space, so the row layout
            // does not shift.
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                //可以在这监听输入框如果输入的字不为空就设置显示删除按钮
                if (s.length() > 0) {
                    personInfoImgDelete.setVisibility(View.VISIBLE);
                } else {
                    personInfoImgDelete.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {


            }
        });
        personInfoImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which hides the icon again.
                edittextNickname.setText("");
            }
        });
    }

    @Override
    public void initData() {
        // Must run before a save click, since submitEmail uses the presenter without a null check.
        presenter = new UserInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Expects a String result. Any other type throws ClassCastException.
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), data);
                // Saves inputText as captured at the click, even if the field was edited while the
                // request was pending.
                PreferenceUtils.setUserEmail(UpdateEmailActivity.this, inputText);
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                // The screen stays open after any error, so the user can correct the address and
                // resubmit.
                if (message != null)
                    ToastUtils.showHiddenIconToast(getApplicationContext(), message);
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Sets a white status bar with dark icons itself, then returns false.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_email;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_box_name:
                inputText = edittextNickname.getText().toString().trim();
                // The check runs after trimming, so input made only of spaces counts as empty.
                if (inputText.equals("")) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入您要修改的邮箱");
                } else {
                    // Both conditions must hold. A 33-character address is refused even if isEmail
                    // accepts it, while one of 32 characters goes on to submitEmail.
                    if (KeyboardUtils.isEmail(inputText) && inputText.length()<=32) {
                        submitEmail(inputText);
                    } else {
                        ToastUtils.showHiddenIconToast(getApplicationContext(), "邮箱格式有误");
                    }
                }
                break;
            default:
                break;
        }
    }

    private void submitEmail(String email) {
        showLoading();//显示加载动画
        // Sends the email with an empty string as the second argument and this activity as the
        // third.
        presenter.updateUserInfo(email, "", this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that runs before initData created the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
