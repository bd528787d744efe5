/*
 * Shows customs import/export credit details for one company. initView sets up the toolbar and
 * reads the company id from the intent. Only when an id is present does it create a
 * TradingCreditPresenter and add the draggable error-report button. initData then starts the load
 * if the presenter exists. A successful reply fills the text views from the first record of the
 * returned list, and both the success and error paths hide the loading indicator shown in
 * initView.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.TradingCreditBean;
import com.braderex.chaapp.search.presenter.TradingCreditPresenter;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ImportExportCreditActivity extends BaseActivity {
    @BindView(R.id.import_tv_regnum)
    public TextView import_tv_regnum;//海关注册编码

    @BindView(R.id.tv_register_customs)
    public TextView tv_register_customs;//注册海关

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;//报错按钮

    @BindView(R.id.tv_notice_people)
    public TextView tv_notice_people;

    @BindView(R.id.tv_elbusiness_type)
    public TextView tv_elbusiness_type;//电子商务类型

    @BindView(R.id.tv_industry_types)
    public TextView tv_industry_types;//行业种类

    @BindView(R.id.tv_period_validity)
    public TextView tv_period_validity;//报关有效期

    @BindView(R.id.tv_register_date)
    public TextView tv_register_date;//海关注册时间

    @BindView(R.id.tv_annual_report)
    public TextView tv_annual_report;//年报

    @BindView(R.id.tv_customs_cancellation_mark)
    public TextView tv_customs_cancellation_mark;//海关注销标识

    @BindView(R.id.tv_special_trade_area)
    public TextView tv_special_trade_area;//特殊贸易区域

    @BindView(R.id.tv_business_category)
    public TextView tv_business_category;//经营类别

    @BindView(R.id.tv_division_economic_zones)
    public TextView tv_division_economic_zones;//所属经济区划

    @BindView(R.id.tv_administrative_division)
    public TextView tv_administrative_division;//所属行政区划

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    /**
     * Null when the intent or its "id" extra is missing; initData uses that null to skip the
     * request.
     */
    private TradingCreditPresenter creditPresenter;
    /**
     * Starts as "" so it is not null if no intent arrives; otherwise it is set from the "id"
     * extra.
     */
    private String companyId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_import_export;
    }

    @Override
    public void initView() {
        // Records a Umeng analytics event when the screen is set up, before any data is requested.
        MobclickAgent.onEvent(this, "jinchukou_xinyong_activity");
        setStatusBarTransparent1(toolbar);
        showLoading();
        // Hides the action bar's title text; getSupportActionBar returns null when no action bar
        // is set, hence the check.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        // Here the navigation icon, not the whole toolbar, closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // 获取数据
        Intent intent = getIntent();
        // Returning here leaves creditPresenter null, so initData only hides the loading
        // indicator.
        if (intent == null) {
            return;
        }
        companyId = intent.getStringExtra("id");
        // Without an id the presenter is never created, and initData skips the load.
        if (companyId == null) {
            return;
        }
        creditPresenter = new TradingCreditPresenter();
        // Margins for the error button are set before addToLayout adds it to
        // linear_errorimageview; the last two are 8dp and 118dp converted to pixels.
        DraggableLogoButton.setMargins(0,0,DensityUtil.dpToPx(this,8.0F),DensityUtil.dpToPx(this,118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(ImportExportCreditActivity.this,PatentChangeErrorActivity.class);
                // Opens PatentChangeErrorActivity with fromType "3"; the registration-detail
                // screen passes "1".
                intent.putExtra("fromType","3");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // Without this, the loading indicator would stay on screen, since only the callback hides
        // it.
        if (creditPresenter == null) {
            hideLoadingDialog();
            return;
        }
        // Two empty strings fill the presenter's second and third arguments; the reply goes to the
        // callback set on the next statement.
        creditPresenter.loadTradingCredit(companyId, "", "", this);
        creditPresenter.setCallback(new IDataCallBack<TradingCreditBean>() {
            @Override
            public void onSuccess(TradingCreditBean data) {
                hideLoadingDialog();
                // Only the first record is shown; a null or empty list leaves every text view with
                // the layout's own text.
                List<TradingCreditBean.TradeCreditListBean> list = data.list;
                if (list != null && list.size() > 0) {
                    // Each value passes through TextFormatUtils.trimOrDash before it is displayed.
                    import_tv_regnum.setText(TextFormatUtils.trimOrDash(list.get(0).customsRegistNum));
                    tv_register_customs.setText(TextFormatUtils.trimOrDash(list.get(0).registCustoms));
                    tv_elbusiness_type.setText(TextFormatUtils.trimOrDash(list.get(0).eCommerceType));
                    tv_industry_types.setText(TextFormatUtils.trimOrDash(list.get(0).industryType));
                    tv_period_validity.setText(TextFormatUtils.trimOrDash(list.get(0).customsClearanceValidity));
                    tv_register_date.setText(TextFormatUtils.trimOrDash(list.get(0).registDate));
                    tv_annual_report.setText(TextFormatUtils.trimOrDash(list.get(0).annualReport));
                    tv_customs_cancellation_mark.setText(TextFormatUtils.trimOrDash(list.get(0).cancellationIdentification));
                    tv_special_trade_area.setText(TextFormatUtils.trimOrDash(list.get(0).specialTradingArea));
                    tv_business_category.setText(TextFormatUtils.trimOrDash(list.get(0).experienceClass));
                    tv_division_economic_zones.setText(TextFormatUtils.trimOrDash(list.get(0).economicDivision));
                    tv_administrative_division.setText(TextFormatUtils.trimOrDash(list.get(0).administrativeDivision));
                }
            }

            @Override
            public void onError(int errorType, String message) {
                // Errors only hide the loading indicator; no message is shown, and the fields keep
                // the layout's text.
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
