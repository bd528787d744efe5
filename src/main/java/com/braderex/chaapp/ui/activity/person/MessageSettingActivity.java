/*
 * Shows a settings page whose only behaviour is logging an analytics event on entry and a toolbar
 * back arrow that closes the page.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

/**
 * 消息设置界面
 */

public class MessageSettingActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @Override
    protected boolean isImmersionEnabled() {
        // Unlike the other pages here, no ImmersionBar styling is applied before false is
        // returned.
        return false;
    }


    @Override
    public void initView() {
        MobclickAgent.onEvent(getApplicationContext(), "xinxiaoxitongzhi");
        setStatusBarTransparent1(toolbar);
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
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.message_setting;
    }
}
