/*
 * Shows a company's outbound investments as a paged list with pull-to-refresh and load-more, for
 * the company id in the intent's "id" extra. initView sets up the toolbar and the error button.
 * initData creates the FindInvestmentPresenter, requests page 1 and sets the data callback; the
 * callback replaces investmentList on a first load or a refresh and appends to it on a load-more.
 * loadData and loadMoreData do nothing until initData has created the presenter, and onDestroy
 * disposes it.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindInvestmentBean;
import com.braderex.chaapp.search.adapter.ForeignInvestorAdapter;
import com.braderex.chaapp.search.presenter.FindInvestmentPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 对外投资
 */

public class ForeignInvestorActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    @BindView(R.id.linear_empty)
    public LinearLayout linear_empty;
    public ForeignInvestorAdapter investorAdapter;
    private FindInvestmentPresenter presenter;
    /**
     * Defaults to an empty string, so with no intent the request in initData is sent with ""; with
     * an intent but no "id" extra it becomes null.
     */
    private String companyId = "";
    /**
     * Tells the callback whether a response belongs to a load-more (append) or to a first load or
     * refresh (replace).
     */
    private boolean loadingMore;
    private Integer pageIndex = 1;
    /**
     * The last response; load-more is refused while it is null, so no paging happens until a
     * non-null response has arrived.
     */
    private FindInvestmentBean investmentData;
    /**
     * Rows shown by investorAdapter; a refresh clears and refills it, and a load-more appends to
     * it.
     */
    private List<FindInvestmentBean.InvestmentBean> investmentList = new ArrayList<>();

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_foreign_investor;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolbar);
        showLoading();
        MobclickAgent.onEvent(this, "duiwaitouzi_activity");
        // Hides the support action bar's default title, but only when there is a support action
        // bar.
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
            supportActionBar.setDisplayShowTitleEnabled(false);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Returning here only skips the error button; the presenter is still created later in
        // initData with whatever companyId holds.
        if (intent == null) return;
        companyId = intent.getStringExtra("id");
        if (companyId == null) return;
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dipToPx(this, 8.0F), DensityUtil.dipToPx(this, 118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ForeignInvestorActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            loadingMore = false;
            // Ends the current refresh indicator before the new request is sent.
            mRecyclerView.refreshComplete(0);
            // Pull-to-refresh always sends a request, even when no earlier load returned data.
            pageIndex = 1;
            presenter.loadInvestments(companyId, pageIndex.toString(), "10", this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            // With no earlier non-null response there is nothing to page from, so load-more stops
            // here.
            if (investmentData == null) {
                return;
            }
            presenter.loadInvestments(companyId, pageIndex.toString(), "10", this);
            loadingMore = true;
        }
    }

    @Override
    public void initData() {
        presenter = new FindInvestmentPresenter();
        // Every request uses page size "10", and the page number is sent as a string.
        presenter.loadInvestments(companyId, pageIndex.toString(), "10", this);
        presenter.setCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                refreshComplete();
                hideLoadingDialog();
                investmentData = (FindInvestmentBean) data;
                // A null result or null list shows the empty view even on a load-more, and also
                // resets investmentData to null, which blocks later load-more.
                if (investmentData == null) {
                    linear_empty.setVisibility(View.VISIBLE);
                    return;
                }
                if (investmentData.list == null) {
                    linear_empty.setVisibility(View.VISIBLE);
                    return;
                }

                if (loadingMore) {
                    // During a load-more, an empty page marks the list as complete instead of
                    // appending anything.
                    if (investmentData.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        investmentList.addAll(investmentData.list);
                    }
                } else {
                    linear_empty.setVisibility(View.GONE);
                    investmentList.clear();
                    investmentList.addAll(investmentData.list);
                    // A refresh builds a new adapter and LRecyclerViewAdapter wrapper over
                    // investmentList and stores the wrapper in the inherited adapter field.
                    investorAdapter = new ForeignInvestorAdapter(ForeignInvestorActivity.this, investmentList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(ForeignInvestorActivity.this));
                    adapter = new LRecyclerViewAdapter(investorAdapter);
                    mRecyclerView.setAdapter(adapter);
                }
                // Example: after page 1 succeeds, pageIndex is 2, so the next load-more asks for
                // "2"; loadData resets it to 1.
                pageIndex = pageIndex + 1;
            }

            @Override
            public void onError(int code, String msg) {
                // As in onSuccess, refreshComplete() stops the refresh/load-more indicator.
                refreshComplete();
                // An error keeps any rows already shown; the empty view appears only if nothing
                // has loaded.
                if (investmentList.isEmpty()) {
                    linear_empty.setVisibility(View.VISIBLE);
                }
                hideLoadingDialog();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Here the presenter is disposed after super.onDestroy(), not before it.
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
