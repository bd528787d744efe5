/*
 * Shows the locally stored profile values and opens a separate editor for each editable row.
 * onResume reads every value again from PreferenceUtils, so whatever an editor saved appears on
 * return. The click handler reads company, industry and job at the moment of the click and passes
 * the two that the chosen editor does not own.
 */
package com.braderex.chaapp.ui.activity.person;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.PreferenceUtils;

/**
 * 个人信息：昵称、手机、邮箱、公司、行业、职位；每项由各自的编辑页修改并保存到本地
 * The values are read again in onResume, so a change saved by an editor shows on return.
 */
public class PersonInfoActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.rl_nickname)
    RelativeLayout rlNickname;
    @BindView(R.id.tv_nickname)
    TextView tvNickname;
    @BindView(R.id.tv_login_name)
    TextView tvLoginName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_vip_name)
    TextView tvVipName;
    @BindView(R.id.rl_email)
    RelativeLayout rlEmail;
    @BindView(R.id.tv_email)
    TextView tvEmail;
    @BindView(R.id.rl_company)
    RelativeLayout rlCompany;
    @BindView(R.id.tv_company)
    TextView tvCompany;
    @BindView(R.id.rl_industry)
    RelativeLayout rlIndustry;
    @BindView(R.id.tv_industry)
    TextView tvIndustry;
    @BindView(R.id.rl_job)
    RelativeLayout rlJob;
    @BindView(R.id.tv_job)
    TextView tvJob;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // Null-checked because the screen may have no action bar; when one exists, its default
        // title is hidden.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Login name, phone and member name have no click rows, so they are read-only here.
        rlNickname.setOnClickListener(this);
        rlEmail.setOnClickListener(this);
        rlCompany.setOnClickListener(this);
        rlIndustry.setOnClickListener(this);
        rlJob.setOnClickListener(this);
    }

    /**
     * Left empty because onResume fills the views, which also runs on first show.
     */
    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        showInfo();
    }

    private void showInfo() {
        tvNickname.setText(orHint(PreferenceUtils.getNickName(this)));
        tvLoginName.setText(orHint(PreferenceUtils.getLoginName(this)));
        // An empty phone shows "未绑定" rather than the "未填写" used for the other fields.
        tvPhone.setText(TextUtils.isEmpty(PreferenceUtils.getDefaultValue(this)) ? "未绑定" : PreferenceUtils.getDefaultValue(this));
        tvVipName.setText(orHint(PreferenceUtils.getVipName(this)));
        tvEmail.setText(orHint(PreferenceUtils.getUserEmail(this)));
        tvCompany.setText(orHint(PreferenceUtils.getBindCompany(this)));
        tvIndustry.setText(orHint(PreferenceUtils.getBindIndustry(this)));
        tvJob.setText(orHint(PreferenceUtils.getBindJob(this)));
    }

    /**
     * Turns null or empty into "未填写", so a value never set shows the hint instead of a blank.
     */
    private static String orHint(String value) {
        return TextUtils.isEmpty(value) ? "未填写" : value;
    }

    @Override
    public void onClick(View v) {
        // Company, industry and job are saved together, so each editor gets the other two.
        String company = PreferenceUtils.getBindCompany(this);
        String industry = PreferenceUtils.getBindIndustry(this);
        String job = PreferenceUtils.getBindJob(this);
        switch (v.getId()) {
            // The nickname and email editors get no extras.
            case R.id.rl_nickname:
                startActivity(new Intent(this, NickNameActivity.class));
                break;
            case R.id.rl_email:
                startActivity(new Intent(this, UpdateEmailActivity.class));
                break;
            case R.id.rl_company:
                // Extras are read at click time, so an editor always gets the latest stored
                // values.
                startActivity(new Intent(this, UpdateCompanyActivity.class)
                        .putExtra("industry", industry)
                        .putExtra("job", job));
                break;
            case R.id.rl_industry:
                startActivity(new Intent(this, UpdateIndustryActivity.class)
                        .putExtra("company", company)
                        .putExtra("job", job));
                break;
            case R.id.rl_job:
                startActivity(new Intent(this, UpdateWorkActivity.class)
                        .putExtra("company", company)
                        .putExtra("industry", industry));
                break;
            default:
                break;
        }
    }
}
