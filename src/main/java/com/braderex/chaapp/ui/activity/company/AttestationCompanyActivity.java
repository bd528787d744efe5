package com.braderex.chaapp.ui.activity.company;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

/**
 * 企业认证
 */

public class AttestationCompanyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.btn_renzheng)
    Button btnRenzheng;


    @Override
    public int getLayoutId() {
        return R.layout.activity_attestation_company;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolBar);
        // The null check covers a window that has no support action bar.
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            bar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's navigation icon closes this screen instead of going through the default up
        // navigation.
        toolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
        // The listener is attached in initData, not initView, so the button does nothing until
        // initData has run.
        btnRenzheng.setOnClickListener(this);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_renzheng:
                // The application context is passed, which is enough here because the target class
                // is named explicitly. The form replaces this screen, result target included.
                startActivity(new Intent(getApplication(), AttestationCompany2Activity.class).addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
                finish();
                break;
        }
    }
}
