/*
 * Menu screen that opens one of three product-list activities, depending on which entry is tapped,
 * and has a back arrow that closes it.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

public class HxProductManageActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    /**
     * Convenience launcher; it passes no extras, so the screen needs no input.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, HxProductManageActivity.class));
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(mToolbar);
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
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
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hx_product_manage;
    }

    /**
     * Only these three ids are wired to this handler, so the switch sees no other id; a new entry
     * needs its id added to both the annotation and the switch.
     */
    @OnClick({R.id.tv_waiting, R.id.tv_under_check, R.id.tv_on_sale})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_waiting:
                HxProductWaitingSaleActivity.launch(this);
                break;
            case R.id.tv_under_check:
                HxProductOnCheckActivity.start(this);
                break;
            case R.id.tv_on_sale:
                HxProductOnSaleActivity.start(this);
                break;
        }
    }
}
