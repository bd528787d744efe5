/*
 * Shown after a payment completes, offering three exits: the toolbar back arrow and tv_go_back
 * both close this screen and open MainActivity, while tv_brand_order closes it and opens
 * TransactionRecordActivity with the "ordertype" extra set to "1". Butter Knife routes the two
 * button clicks to the @OnClick methods, and initData has nothing to load.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.MainActivity;
import com.braderex.chaapp.R;

public class ZhiFuSuccessActivity extends BaseActivity  {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        MobclickAgent.onEvent(ZhiFuSuccessActivity.this, "zhifu_chenggong_activity");

        ActionBar ab = getSupportActionBar();
        // The title is hidden only when an action bar is attached, since getSupportActionBar
        // returns null otherwise.
        if (null != ab) {
            ab.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ZhiFuSuccessActivity.this, MainActivity.class);
                finish();
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_to_complete;
    }
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
    @OnClick({R.id.tv_go_back})
    void onClick() {
        Intent intent = new Intent(ZhiFuSuccessActivity.this, MainActivity.class);
        finish();
        startActivity(intent);
    }


    @OnClick({R.id.tv_brand_order})
    void onClick1() {
        Intent intent = new Intent(ZhiFuSuccessActivity.this, TransactionRecordActivity.class);
        // TransactionRecordActivity picks its start page from POSITION_KEY and does not read this
        // extra.
        intent.putExtra("ordertype","1");
        startActivity(intent);
        finish();
    }
}
