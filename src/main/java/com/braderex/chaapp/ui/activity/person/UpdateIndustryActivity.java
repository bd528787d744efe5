/*
 * Lets the user edit their industry, prefilled from the industry saved in preferences. initView
 * wires the toolbar to close the screen and the save text to onClick. It also adds a clear icon
 * that follows whether the input has text, and reads company and job from the launching intent. A
 * save click trims the input into inputText and sends it with that company and job through the
 * UserInfoPresenter from initData, behind a loading dialog. Success toasts the returned message,
 * stores inputText as the industry and finishes. Error closes the dialog and leaves the screen
 * open.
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

public class UpdateIndustryActivity extends BaseActivity implements View.OnClickListener {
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
     * Written on each save click and read by the success callback, so the stored industry is the
     * one captured by the last click.
     */
    private String inputText;//输入框中的值
    /**
     * Company and job come from the intent and are sent back unchanged with the new industry. Each
     * is null when its extra is absent.
     */
    private String company;
    private String job;

    @Override
    public void initView() {
        // Records an analytics event each time the views are set up.
        MobclickAgent.onEvent(getApplicationContext(), "hangye");
        setStatusBarTransparent1(toolbar);
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayHomeAsUpEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveChange.setOnClickListener(this);
        // getStringExtra yields null for a missing key, and that null reaches the presenter
        // untouched.
        company = getIntent().getStringExtra("company");
        job = getIntent().getStringExtra("job");
        String bindIndustry = PreferenceUtils.getBindIndustry(this);
        // The watcher is attached after this, so it does not react to the prefill. The clear icon
        // is made visible here directly, and the cursor is placed at the end.
        if (!TextUtils.isEmpty(bindIndustry)) {
            edittextNickname.setText(bindIndustry);
            edittextNickname.setSelection(bindIndustry.length());
            personInfoImgDelete.setVisibility(View.VISIBLE);
        }

        edittextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Any non-empty text shows the icon. Empty text hides it with INVISIBLE, which keeps
            // its space.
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
                // Emptying the field triggers onTextChanged, which hides the icon.
                edittextNickname.setText("");
            }
        });
    }

    @Override
    public void initData() {
        // Must run before a save click, because submitIndustry calls the presenter without
        // checking it.
        presenter = new UserInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // Casts the result to String. A non-String result throws ClassCastException.
                handleSuccess((String) data);
            }

            public void handleSuccess(String data) {
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(), data);
                // Stores the trimmed text captured at the click, not the field's current contents.
                PreferenceUtils.setBindIndustry(UpdateIndustryActivity.this, inputText);
                finish();
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();
                // A null message closes the dialog without a toast. The screen is not finished on
                // error.
                if (message != null)
                    ToastUtils.showHiddenIconToast(getApplicationContext(), message);
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Configures a white status bar with dark icons here, then returns false.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)//状态栏字体是深色，不写默认为亮色
                .init();
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_industry_update;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.right_box_name:
                // After trimming, input of only spaces becomes "" and gets the toast instead of a
                // request.
                inputText = edittextNickname.getText().toString().trim();
                if (inputText.equals("")) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入您的行业名称");
                } else {
                    submitIndustry(inputText);
                }
                break;
            default:
                break;
        }
    }

    private void submitIndustry(String industry) {
        showLoading();//显示加载动画
        // Uses the same argument order as the company screen (company, industry, job). Here only
        // the industry is new.
        presenter.updateIndustry2(company, industry, job, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy before initData created the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
