/*
 * Displays the activity_zsz_info layout with a toolbar whose navigation button finishes the
 * activity. initData is empty, so the page loads nothing.
 */
package com.braderex.chaapp.search.activity;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

/**
 * 什么是知产证：智能体检页的说明页，只有静态文字
 */
public class ZSZInfoActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_zsz_info;
    }

    @Override
    public void initView() {
        // Relies on toolbar already being set by ZSZInfoActivity_ViewBinding; if it were unbound,
        // the field would be null here.
        setStatusBarTransparent1(toolbar);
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
}
