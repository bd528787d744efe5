/*
 * Hosts the message list screen. It shows the activity_message_list layout under a toolbar whose
 * navigation button closes the screen, sets a white status bar with dark icons, and opens
 * MessageSettingActivity when the settings icon is tapped. Its view fields and the click handler
 * are wired by MessageActivity_ViewBinding.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.barlibrary.ImmersionBar;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.person.MessageSettingActivity;

public class MessageActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    public Toolbar mToolBar;

    @BindView(R.id.right_message_setting)
    public ImageView mRightSetting;

    @Override
    protected boolean isImmersionEnabled() {
        // Applies the white status bar and dark font itself on each call, then returns false.
        ImmersionBar.with(this).statusBarColor(R.color.white)
                .statusBarDarkFont(true)
                .init();
        return false;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setStatusBarTransparent1(mToolBar);
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * Invoked through the binding's debounced listener on the settings icon, which passes in the
     * tapped view.
     */
    @OnClick(R.id.right_message_setting)
    public void onRightSettingClick(View view) {
        startActivity(new Intent(MessageActivity.this, MessageSettingActivity.class));
    }
}
