/*
 * Shows the activity_settlement_agreement layout, and its toolbar back button finishes the
 * activity. It loads no data and returns no result.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

public class SettlementAgreementActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    android.support.v7.widget.Toolbar toolbar;

    @Override
    public void initView() {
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
        return R.layout.activity_settlement_agreement;
    }
}
