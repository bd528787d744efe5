/*
 * Shows one honour certificate using the "honorUrl" and "honorTitle" extras. The title goes
 * through trimOrDash into the text view. The image loads through ImageLoaderUtils, with one
 * resource used both while loading and on error. Nothing is fetched apart from the image, so
 * initData is empty.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

/**
 * 企业荣誉详情：显示荣誉证书图片和名称（"honorUrl"、"honorTitle"）
 */
public class HonorDetailActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.iv_honor_image)
    ImageView ivHonorImage;
    @BindView(R.id.tv_honor_title)
    TextView tvHonorTitle;

    @Override
    public int getLayoutId() {
        return R.layout.activity_honor_detail;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String honorUrl = getIntent().getStringExtra("honorUrl");
        String honorTitle = getIntent().getStringExtra("honorTitle");
        tvHonorTitle.setText(TextFormatUtils.trimOrDash(honorTitle));
        // Same placeholder as the honour rows on the brand home page.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(this, honorUrl, ivHonorImage, R.mipmap.icon_rongyu_zizhil, R.mipmap.icon_rongyu_zizhil);
    }

    @Override
    public void initData() {

    }
}
