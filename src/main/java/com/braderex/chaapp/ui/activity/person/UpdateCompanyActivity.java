/*
 * Lets the user edit their company name, prefilled from the company saved in preferences. initView
 * wires the toolbar to close the screen and the save text to onClick. It also sets up a clear icon
 * whose visibility follows whether the input has text, and reads industry and job from the
 * launching intent. A save click trims the input, keeps it in inputText, and sends it with that
 * industry and job through the UserInfoPresenter built in initData, behind a loading dialog. On
 * success the returned message is toasted, inputText is stored as the company, and the screen
 * finishes. On error only the dialog closes, so the user can try again.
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

public class UpdateCompanyActivity extends BaseActivity implements View.OnClickListener {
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
     * Set on every save click and read later by the success callback, so preferences receive the
     * value captured by the most recent click.
     */
    private String inputText;//输入框中的值
    /**
     * Industry and job come from the intent and are sent back unchanged with the new company. Each
     * is null when its extra is missing.
     */
    private String industry;
    private String job;

    @Override
    public void initView() {
        // Records an analytics event each time this screen's views are set up.
        MobclickAgent.onEvent(getApplicationContext(), "gongshi");
        setStatusBarTransparent1(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The action bar's up arrow stays off. The toolbar's navigation click below closes the
            // screen instead.
            bar.setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveChange.setOnClickListener(this);
        // getStringExtra returns null for a missing extra, and that null is passed to the
        // presenter as it is.
        industry = getIntent().getStringExtra("industry");
        job = getIntent().getStringExtra("job");
        String bindCompany = PreferenceUtils.getBindCompany(this);
        // The saved text is set before the watcher is attached, so the watcher never sees it. That
        // is why the clear icon is shown here by hand and the cursor is moved to the end.
        if (!TextUtils.isEmpty(bindCompany)) {
            edittextNickname.setText(bindCompany);
            edittextNickname.setSelection(bindCompany.length());
            personInfoImgDelete.setVisibility(View.VISIBLE);
        }

        edittextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any non-empty text, even spaces only, shows the icon. INVISIBLE hides it but keeps
            // its layout space.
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
                // Setting empty text fires onTextChanged, which then hides the icon.
                edittextNickname.setText("");
            }
        });
    }

    @Override
    public void initData() {
        // Must run before any save click, because submitCompany calls the presenter without a null
        // check.
        presenter = new UserInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The presenter is expected to deliver a String message. Any other type throws
                // ClassCastException here.
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), data);
                // Stores the trimmed text captured at the click, not what the field holds now.
                PreferenceUtils.setBindCompany(UpdateCompanyActivity.this, inputText);
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                // A null message just closes the dialog. The screen stays open in every error
                // case.
                if (message != null)
                    ToastUtils.showHiddenIconToast(getApplicationContext(), message);
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Configures a white status bar with dark icons directly, then returns false.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_update;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_box_name:
                // Trimming turns "  " into "", which is rejected with a toast, while " ab " is
                // sent as "ab".
                inputText = edittextNickname.getText().toString().trim();
                if (inputText.equals("")) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入您的公司名称");
                } else {
                    submitCompany(inputText);
                }
                break;
            default:
                break;
        }
    }

    private void submitCompany(String company) {
        showLoading();//显示加载动画
        // Passes company, industry and job in that order, with this activity as the last argument.
        // Only the company is new here.
        presenter.updateIndustry2(company, industry, job, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before initData created the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
