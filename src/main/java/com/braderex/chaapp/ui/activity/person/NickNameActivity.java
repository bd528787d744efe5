/*
 * Lets the user edit their nickname. The field starts with the locally stored nickname, and a
 * clear icon is shown while the field has text. The save action sends the trimmed value through
 * UserInfoPresenter. The local copy is updated only after the server reports success, using the
 * value captured at click time, and the screen then closes. On an error the loading dialog is
 * dropped and the message shown, leaving the user on the page to retry.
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
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;

/**
 * 昵称页面
 */

public class NickNameActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.right_box_name)
    public TextView saveChange;
    @BindView(R.id.edittext_nickname)
    public EditText edittextNickname;
    @BindView(R.id.personinfo_img_delete)
    public ImageView personInfoImgDelete;

    /**
     * Trimmed text from the last save click, kept so the success callback stores exactly what was
     * submitted even if the field changed meanwhile.
     */
    private String nickname;
    private UserInfoPresenter nickNamePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_nickname;
    }

    @Override
    public void initView() {
        MobclickAgent.onEvent(NickNameActivity.this,"nichengactivity");
        setStatusBarTransparent1(toolbar);
        //设置toolbar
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

        //保存昵称
        saveChange.setOnClickListener(this);
        //获取用户的昵称
        String nickNameBefore = PreferenceUtils.getNickName(this);
        // The cursor is placed after the prefilled name and the clear icon is shown because the
        // field is non-empty. With no stored name, the icon keeps its visibility from the layout.
        if (!TextUtils.isEmpty(nickNameBefore)) {
            edittextNickname.setText(nickNameBefore);
            edittextNickname.setSelection(nickNameBefore.length());
            personInfoImgDelete.setVisibility(View.VISIBLE);
        }
        //监听输入框变化
        edittextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any character, including a space, counts as text and shows the icon.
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

        //清空输入框
        personInfoImgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting empty text triggers onTextChanged with length 0, which hides the icon.
                edittextNickname.setText("");
            }
        });
    }

    @Override
    public void initData() {
        // Created in initData, and saveNickname uses it, so it must exist before the save label is
        // tapped.
        nickNamePresenter = new UserInfoPresenter(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String msg) {
                onNicknameSaved(msg);
            }

            // Steps run in order: hide the dialog, show the server's message, store the submitted
            // name locally, then close.
            public void onNicknameSaved(String msg) {
                hideLoadingDialog();
                //保存到接口拿到返回后再保存到本地，并弹框
                ToastUtils.showHiddenIconToast(NickNameActivity.this, msg);
                PreferenceUtils.setNickName(NickNameActivity.this, nickname);
                finish();
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoadingDialog();
                // A null message produces no toast, but the dialog is still hidden.
                if (errorMsg != null){
                    ToastUtils.showHiddenIconToast(NickNameActivity.this, errorMsg);
                }
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.right_box_name) {
            // Trimming happens before the empty check, so "  Tom " sends "Tom". A name made only
            // of spaces becomes "" and gets the prompt instead of a request.
            nickname = edittextNickname.getText().toString().trim();
            //非空校验
            if (nickname.equals("")) {
                ToastUtils.showHiddenIconToast(this, "请输入您要修改的昵称");
            } else {
                saveNickname(nickname);
            }

        }
    }

    private void saveNickname(String nickname) {
        // The loading dialog is shown before the request; both callbacks hide it.
        showLoading();
        nickNamePresenter.changeNickname(nickname,this);
    }

    @Override
    protected void onDestroy() {
        // The presenter is detached after the base teardown; the null check covers destruction
        // before initData ran.
        super.onDestroy();
        if (nickNamePresenter != null){
            nickNamePresenter.detach();
        }
    }
}
