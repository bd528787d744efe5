/*
 * Shows a company's introduction text from the serializable INFOBean passed under the extra key
 * "jieShaoBean", with a toolbar whose navigation button closes the screen.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandHomeAllBean;

/**
 * 企业简介
 */
public class CompanyIntroductionActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.tv_company_text)
    TextView tvCompanyText;
    private BrandHomeAllBean.INFOBean infoBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_introduction;
    }


    @Override
    public void initView() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        infoBean = (BrandHomeAllBean.INFOBean) getIntent().getSerializableExtra("jieShaoBean");
        // Without the extra the text view keeps whatever text the layout gives it.
        if (infoBean != null) {
            tvCompanyText.setText(infoBean.getContent());
        }
    }

    /**
     * Nothing to load here; all content comes from the intent in initView.
     */
    @Override
    public void initData() {

    }
}
