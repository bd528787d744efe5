/*
 * Shows a company's annual reports as a list with dividers. initView reads the company id, adds
 * the dividers and a draggable button that opens PatentChangeErrorActivity with fromType "3".
 * initData creates the presenter and makes one request. A success builds a fresh adapter and
 * registers this activity for taps; a tap opens AnnualReportDetailActivity with the company id and
 * the tapped position. An error shows the empty view and a toast with the message.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AnnualReportsBean;
import com.braderex.chaapp.search.adapter.AnnualReportAdapter;
import com.braderex.chaapp.search.presenter.AnnualReportPresenter;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.ToastUtils;

import java.util.List;

//公司年报
public class AnnualReportActivity extends BaseActivity implements AnnualReportAdapter.OnItemClickListener {

    /**
     * These five fields are filled by AnnualReportActivity_ViewBinding, looked up by the ids in
     * the annotations.
     */
    @BindView(R.id.annualreport_recyclerview)
    public RecyclerView annualreportRecyclerView;
    @BindView(R.id.linear_empty)
    public LinearLayout linear_empty;
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    private AnnualReportPresenter presenter;

    private AnnualReportAdapter adapter;
    private String companyId = "";

    @Override
    public int getLayoutId() {
        return R.layout.activity_annual_report;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        showLoading();
        text_1.setText("暂无公司年报");
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent == null) {
            // With no intent, the divider and the draggable button are skipped as well, not just
            // the id.
            return;
        }
        // getStringExtra returns null when the extra is absent, replacing the "" default.
        companyId = intent.getStringExtra("id");
        DividerItemDecoration divider = new DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(this, R.drawable.expand_diver));
        annualreportRecyclerView.addItemDecoration(divider);

        // The margins, 8 and 118 dp converted to pixels, are set before the button is added to the
        // error layout.
        DraggableLogoButton.setMargins(0,0, DensityUtil.dip2px(this, 8.0F),DensityUtil.dip2px(this, 118.0F));
        DraggableLogoButton.addToLayout(this,linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AnnualReportActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType","3");
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "gongsinianbao");
        presenter = new AnnualReportPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                hideLoadingDialog();
                List<AnnualReportsBean> annualReports = (List<AnnualReportsBean>) data;
                // An empty or null result only reveals the empty view; the adapter is still
                // created and attached below.
                if (annualReports == null || annualReports.size() == 0) {
                    linear_empty.setVisibility(View.VISIBLE);
                }
                // A new adapter and layout manager are built for every successful response.
                adapter = new AnnualReportAdapter(AnnualReportActivity.this, annualReports);
                annualreportRecyclerView.setLayoutManager(new LinearLayoutManager(AnnualReportActivity.this));
                annualreportRecyclerView.setAdapter(adapter);
                adapter.setOnItemClickListener(AnnualReportActivity.this);
            }

            @Override
            public void onError(int code, String msg) {
                hideLoadingDialog();
                linear_empty.setVisibility(View.VISIBLE);
                // Shows the presenter's error message in a toast while the empty view stays
                // visible.
                ToastUtils.showHiddenIconToast(AnnualReportActivity.this, msg.toString());
            }
        });
        presenter.loadAnnualReport(companyId, this);
    }

    //条目点击
    @Override
    public void onItemClick(List<AnnualReportsBean> data, int position) {
        // Only the company id and the index are sent, not the tapped list, so the detail screen
        // works from the id and the position.
        Intent intent = new Intent(this, AnnualReportDetailActivity.class);
        intent.putExtra("id", companyId);
        intent.putExtra("position", position);
        startActivity(intent);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //解绑
        presenter.dispose();
    }
}
