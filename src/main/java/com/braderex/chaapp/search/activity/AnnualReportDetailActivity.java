/*
 * Shows one annual report of a company on a detail screen. initView reads the company id and a
 * list index from the launching intent and opens the loading dialog. initData hands an
 * IDataCallBack to an AnnualReportPresenter and asks it to load that company's reports. The
 * callback either fills the text views and partner list from the report at that index or shows the
 * empty panel. Both callback paths hide the loading dialog, and onDestroy disposes the presenter.
 */
package com.braderex.chaapp.search.activity;

import android.app.Dialog;
import android.os.Build;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AnnualReportsBean;
import com.braderex.chaapp.search.adapter.ReportPartnerAdapter;
import com.braderex.chaapp.search.presenter.AnnualReportPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.LoadingDialog;

import java.util.List;

public class AnnualReportDetailActivity extends BaseActivity {
    @BindView(R.id.annualinfo_tv_title)
    public TextView annualInfoTvTitle;
    @BindView(R.id.report_partner_recycler)
    public RecyclerView reportPartnerRecycler;
    @BindView(R.id.reportdetail_creditcode)
    public TextView reportDetailCreditcode;
    @BindView(R.id.reportdetail_companyname)
    public TextView reportDetailCompanyname;
    @BindView(R.id.reportdetail_companyphone)
    public TextView reportDetailCompanyphone;
    @BindView(R.id.reportdetail_postalcode)
    public TextView reportDetailPostalcode;
    @BindView(R.id.reportdetail_companystatus)
    public TextView reportDetailCompanystatus;
    @BindView(R.id.reportdetail_companywork_peoplenum)
    public TextView reportDetailCompanywork_peoplenum;
    @BindView(R.id.reportdetail_companyemail)
    public TextView reportDetailCompanyemail;
    @BindView(R.id.reportdetail_iswebsite)
    public TextView reportDetailIswebsite;
    @BindView(R.id.reportdetail_company_address)
    public TextView reportDetailCompanyAddress;
    @BindView(R.id.reportdetail_isother_equity)
    public TextView reportdetailIsotherEquity;
    @BindView(R.id.linear_empty_annual)
    public LinearLayout linearEmptyAnnual;
    @BindView(R.id.linear_annual_data)
    public LinearLayout linearAnnualData;
    @BindView(R.id.comstatus_allmoney)
    public TextView comstatusAllmoney;
    @BindView(R.id.comstatus_reportinterests)
    public TextView comstatusReportinterests;
    @BindView(R.id.comstatus_totalsales)
    public TextView comstatusMotalsales;
    @BindView(R.id.comstatus_totalprofit)
    public TextView comstatusTotalprofit;
    @BindView(R.id.comstatus_main_income)
    public TextView comstatusMain_income;
    @BindView(R.id.comstatus_allprofit)
    public TextView comstatusAllprofit;
    @BindView(R.id.comstatus_totaltax)
    public TextView comstatusTotaltax;
    @BindView(R.id.comstatus_liabilities)
    public TextView comstatusLiabilities;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    private ReportPartnerAdapter reportAdapter;
    private AnnualReportPresenter presenter;
    /**
     * Id of the company whose reports are loaded; initView replaces it with the "id" intent extra.
     */
    private String companyId = "";
    /**
     * Index into the loaded report list that picks which report is shown; it is 0 when the intent
     * has no "position" extra.
     */
    private int position = 0;

    /**
     * Created on the first showLoading call and reused after that.
     */
    private Dialog loadingDialog;

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // The loading dialog opens before any request is made and stays up until one of the
        // presenter callbacks hides it.
        showLoading();
        // Nested scrolling is turned off so these views don't take part in a nested scroll with
        // their parent.
        reportPartnerRecycler.setNestedScrollingEnabled(false);
        // View.setNestedScrollingEnabled exists only from API 21 (Lollipop), hence the check; the
        // RecyclerView call above comes from the support library and needs no check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            linearAnnualData.setNestedScrollingEnabled(false);
        }
        ActionBar bar = getSupportActionBar();
        if (bar != null) {
            // The screen title is written into annualInfoTvTitle in onSuccess, so the default
            // action bar title is hidden.
            bar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toolbar's navigation button closes this screen.
                finish();
            }
        });
        // companyId and position are read here, and initData uses them, so initView has to run
        // before initData.
        companyId = getIntent().getStringExtra("id");
        position = getIntent().getIntExtra("position", 0);
    }

    @Override
    protected void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog.create(this);
        }
        loadingDialog.show();
    }

    @Override
    protected void hideLoadingDialog() {
        // The guard makes this harmless before showLoading has ever run or when the dialog is
        // already gone.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void initData() {
        // Logs a Umeng analytics event each time the data setup runs.
        MobclickAgent.onEvent(getApplicationContext(), "nianbaoxiangqing");
        presenter = new AnnualReportPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The presenter passes the result as a plain Object, which is cast here to the
                // report list.
                List<AnnualReportsBean> annualReportsBeen = (List<AnnualReportsBean>) data;
                // A null list counts as no data and shows the empty panel; otherwise the entry at
                // position fills every field.
                if (annualReportsBeen != null) {
                    // The title is the trimmed report year followed by a fixed text suffix.
                    annualInfoTvTitle.setText(TextFormatUtils.trimOrDash(annualReportsBeen.get(position).reportYear) + "年年报详情");
                    // Each text field goes through TextFormatUtils.trimOrFallbackText before it is
                    // displayed.
                    reportDetailCreditcode.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).creditCode));
                    reportDetailCompanyname.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).orgName));
                    reportDetailCompanyphone.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).telphone));
                    reportDetailPostalcode.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).areaCode));
                    reportDetailCompanystatus.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).enterpriseStatus));
                    reportDetailCompanywork_peoplenum.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).engagedNumber));
                    reportDetailCompanyemail.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).email));
                    // Shows 有 when hasWebSite is true and 无 when it is false; the equity flag
                    // below follows the same rule.
                    if (annualReportsBeen.get(position).hasWebSite) {
                        reportDetailIswebsite.setText("有");
                    } else {
                        reportDetailIswebsite.setText("无");
                    }
                    reportDetailCompanyAddress.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).address));
                    if (annualReportsBeen.get(position).hasEverInvestment) {
                        reportdetailIsotherEquity.setText("有");
                    } else {
                        reportdetailIsotherEquity.setText("无");
                    }
                    List<AnnualReportsBean.PartnerInfo> partnerInfos = annualReportsBeen.get(position).partnerInfos;
                    // A new adapter over the selected report's partner list is built on each
                    // successful load, laid out by a vertical LinearLayoutManager.
                    reportAdapter = new ReportPartnerAdapter(AnnualReportDetailActivity.this, partnerInfos);
                    reportPartnerRecycler.setLayoutManager(new LinearLayoutManager(AnnualReportDetailActivity.this));
                    reportPartnerRecycler.setAdapter(reportAdapter);
                    comstatusAllmoney.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportAssets));
                    comstatusReportinterests.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportInterests));
                    comstatusMotalsales.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportTotalSales));
                    comstatusTotalprofit.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportProfit));
                    comstatusMain_income.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportIncome));
                    comstatusAllprofit.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportNetProfit));
                    comstatusTotaltax.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportTax));
                    comstatusLiabilities.setText(TextFormatUtils.trimOrFallbackText(annualReportsBeen.get(position).reportLiabilities));
                    // The two panels are toggled together so that only one of data and empty state
                    // is visible.
                    linearEmptyAnnual.setVisibility(View.GONE);
                    linearAnnualData.setVisibility(View.VISIBLE);
                } else {
                    linearEmptyAnnual.setVisibility(View.VISIBLE);
                    linearAnnualData.setVisibility(View.GONE);
                }
                // Runs after both branches, so the dialog closes whether or not there was data.
                hideLoadingDialog();
            }

            @Override
            public void onError(int code, String message) {
                // Shows the error message as a toast, then falls back to the empty panel.
                ToastUtils.showHiddenIconToast(AnnualReportDetailActivity.this, message.toString());
                linearEmptyAnnual.setVisibility(View.VISIBLE);
                linearAnnualData.setVisibility(View.GONE);
                hideLoadingDialog();
            }
        });
        // Starts the load for companyId; the callback above runs when results or an error come
        // back.
        presenter.loadAnnualReport(companyId, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // presenter stays null if initData never ran, hence the check.
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout inflated for this screen; it must contain every id bound by
        // AnnualReportDetailActivity_ViewBinding.
        return R.layout.activity_detail_annreport;
    }

    @Override
    protected boolean isImmersionEnabled() {
        // Returns false to switch off the base class's immersion mode for this screen.
        return false;
    }
}
