/*
 * Shows a company's financing history as a paged list with pull-to-refresh and load-more, using
 * the company id from the launching intent's "id" extra. initView builds a FinanceHistoryPresenter
 * whose list callback makes all the state changes, then sends the first page request. loadData
 * restarts at page 1 and loadMoreData asks for the current pageIndex; loadingMore tells the
 * callback whether to replace or append to dataList. pageIndex advances only on a successful,
 * non-null response, and onDestroy disposes the presenter.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.FinanceHistoryAdapter;
import com.braderex.chaapp.search.presenter.FinanceHistoryPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.mine.FinanceHistoryEntity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IListCallBack;
import com.braderex.common.util.DensityUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 融资历史
 */

public class FinanceHistoryActivity extends RefreshActivity implements View.OnClickListener {
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    /**
     * 根据id获取数据
     */
    private FinanceHistoryPresenter presenter;
    /**
     * Read from the intent's "id" extra; if the extra is absent it stays null and no request is
     * ever made.
     */
    private String companyId;

    FinanceHistoryAdapter historyAdapter;
    /**
     * Backing list shared with historyAdapter; a refresh clears and refills it, and a load-more
     * appends to it.
     */
    List<FinanceHistoryEntity.ListBean> dataList = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    @BindView(R.id.list_view)
    public RecyclerView recyclerView;
    /**
     * False for a first load or a refresh, true for a load-more; the callback reads it to decide
     * between replacing and appending.
     */
    private boolean loadingMore = false;

    /**
     * Next page to request, counting from 1. Example: the first load asks for "1" and success sets
     * this to 2, so the next load-more asks for "2"; a refresh resets it to 1.
     */
    private Integer pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_finance_history;
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolBar);
        Intent intent = getIntent();
        // Without an intent or an id nothing else is set up, so presenter stays null; loadData,
        // loadMoreData and onDestroy check for that.
        if (intent == null) return;
        companyId = intent.getStringExtra("id");
        if (companyId == null) return;
        // Places the draggable button 8 dp from the right and 118 dp from the bottom before adding
        // it; tapping it opens PatentChangeErrorActivity with fromType "3".
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dipToPx(this, 8.0F), DensityUtil.dipToPx(this, 118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(FinanceHistoryActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
        toolBar.setOnClickListener(this);
        showLoading();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        presenter = new FinanceHistoryPresenter(new IListCallBack() {
            @Override
            public void onSuccess(List list) {
                refreshComplete();
                hideLoadingDialog();
                // The empty view changes only on a first load or a refresh; during a load-more, an
                // empty page leaves the current list visible.
                if ((loadingMore == false) && (list == null || list.size() == 0)) {
                    linearEmpty.setVisibility(View.VISIBLE);
                } else if (loadingMore == false) {
                    linearEmpty.setVisibility(View.GONE);
                }
                // A null list still stops the refresh indicator and may show the empty view above,
                // but leaves dataList and pageIndex unchanged.
                if (list == null) {
                    return;
                }
                if (loadingMore) {
                    if (list.size() == 0) {
                        // During a load-more, an empty page marks the end of the data instead of
                        // appending anything.
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(list);
                    }
                } else {
                    dataList.clear();
                    dataList.addAll(list);
                    // A refresh creates a new adapter and wrapper over the same dataList and sets
                    // them on recyclerView.
                    historyAdapter = new FinanceHistoryAdapter(FinanceHistoryActivity.this, dataList);
                    wrapperAdapter = new LRecyclerViewAdapter(historyAdapter);
                    recyclerView.setAdapter(wrapperAdapter);
                }

                // This also runs after an empty load-more page, so a later load-more asks for the
                // page after it.
                pageIndex = pageIndex + 1;
            }

            @Override
            public void onError(int code, String msg) {
                refreshComplete();
                hideLoadingDialog();
                // An error keeps any rows already shown; the empty view appears only if nothing
                // has loaded.
                if (dataList.isEmpty()) {
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
        // Every request uses page size "10", and the page number and size are both sent as
        // strings.
        presenter.loadFinanceHistory(companyId, pageIndex.toString(), "10", this);
    }

    @Override
    protected void loadData() {
        showLoading();
        if (presenter != null) {
            loadingMore = false;
            pageIndex = 1;
            presenter.loadFinanceHistory(companyId, pageIndex.toString(), "10", this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            loadingMore = true;
            presenter.loadFinanceHistory(companyId, pageIndex.toString(), "10", this);
        }
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "rongzilishi");
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tool_bar) {
            finish();
        }
    }

}
