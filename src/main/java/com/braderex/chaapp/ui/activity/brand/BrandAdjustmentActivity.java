/*
 * Shows a fixed message chosen by the "bindCode" intent extra, with a toolbar whose navigation
 * button closes the screen; it loads no data.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;

public class BrandAdjustmentActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_text)
    TextView tvText;

    private int bindCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand_adjustment;
    }

    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // A missing extra reads as 0, which shows the first text; any other value shows the
        // second.
        bindCode = getIntent().getIntExtra("bindCode",0);
        if(bindCode == 0){
            tvText.setText("品牌调整中");
        }else{
            tvText.setText("该企业暂无品牌主页");
        }
    }

    @Override
    public void initData() {

    }
}
