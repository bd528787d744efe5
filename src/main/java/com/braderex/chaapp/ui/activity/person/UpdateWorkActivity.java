/*
 * Lets the user edit a job title and save it. initView fills the text field from the stored job
 * value, shows a clear icon while the user types and wires the save button to onClick. initData
 * builds the presenter, whose callback handles the server reply. On save, the trimmed text is kept
 * in jobName and sent with the company and industry read from the launching intent. On success the
 * value is stored locally and the screen closes, and onDestroy disposes the presenter.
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
 * Description :修改职务
 */

public class UpdateWorkActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.right_box_name)
    public TextView saveChange;
    @BindView(R.id.personinfo_img_delete)
    public ImageView personInfoImgDelete;
    @BindView(R.id.edittext_nickname)
    public EditText edittextNickname;
    /**
     * Built in initData. submitWork uses it without a null check, so a save needs initData to have
     * run first.
     */
    private UserInfoPresenter presenter;
    /**
     * Read from the intent extra "industry" and passed to the presenter unchanged; it is null if
     * the extra is absent.
     */
    private String industry;
    private String company;
    /**
     * Set in onClick before submitting, so the success callback stores exactly the value that was
     * sent.
     */
    private String jobName;

    @Override
    public void initView() {
        // Reports an analytics event each time the view is set up.
        MobclickAgent.onEvent(getApplicationContext(), "zhiwu");

        setStatusBarTransparent1(toolbar);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View. OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        saveChange.setOnClickListener(this);

        company = getIntent().getStringExtra("company");
        industry = getIntent().getStringExtra("industry");

        String bindJob = PreferenceUtils.getBindJob(this);
        // Only a non-empty stored value prefills the field. The cursor goes to its end and the
        // clear icon is shown directly, because no text change has fired yet.
        if (!TextUtils.isEmpty(bindJob)) {
            edittextNickname.setText(bindJob);
            edittextNickname.setSelection(bindJob.length());
            personInfoImgDelete.setVisibility(View.VISIBLE);
        }
        edittextNickname.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // count is the number of characters this change inserted, not the text length. The
                // icon shows after typing or pasting and hides after a change that only deletes.
                if (count > 0) {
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
                // Clearing fires onTextChanged with count 0, which hides this icon.
                edittextNickname.setText("");
            }
        });
    }

    @Override
    public void initData() {
        presenter = new UserInfoPresenter(new IDataCallBack<String>() {
            @Override
            public void onSuccess(String result) {
                // Both callbacks hide the loading dialog first, so it does not stay up after a
                // reply.
                hideLoadingDialog();
                ToastUtils.showHiddenIconToast(getApplicationContext(),result);
                // Stores the submitted title so the next visit prefills it, then closes the
                // screen.
                PreferenceUtils.setBindJob(UpdateWorkActivity.this, jobName);
                finish();
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                // A null message shows no toast. The screen stays open either way, so the user can
                // try again.
                if (msg != null) {
                    ToastUtils.showHiddenIconToast(getApplicationContext(),msg);
                }
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_work_update;
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Sets a white status bar with dark icons here, then returns false to the base class.
        ImmersionBar.with(this)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    @Override
    public void onClick(View v) {
        // Only the save button is registered with this listener.
        if (v.getId() == R.id.right_box_name) {
            jobName = edittextNickname.getText().toString().trim();
            // The text is trimmed first, so input of only spaces counts as empty and shows the
            // prompt instead of submitting.
            if(jobName.equals("")){
                ToastUtils.showHiddenIconToast(getApplicationContext(),"请输入您的职务名称");
            }else{
                submitWork(jobName);
            }
        }
    }

    private void submitWork(String jobName) {
        showLoading();
        // The parameter shadows the field, but both hold the same value because onClick sets the
        // field first.
        presenter.updateIndustry2(company, industry, jobName, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where initData never created the presenter.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
