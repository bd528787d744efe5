/*
 * Lists a company's domain records ten at a time in mRecyclerView from RefreshActivity. The
 * company comes from the "companyinfo" extra; initData requests page 1, loadData restarts at page
 * 1 and loadMoreData asks for the current pageIndex. One shared callback either replaces or
 * appends to listData depending on isLoadMore, then advances pageIndex, and a tapped row opens
 * DomainInfoActivity with that row's item so the detail screen needs no request.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyDetailInfoBean;
import com.braderex.chaapp.bean.EntDomainEntity;
import com.braderex.chaapp.search.adapter.DomainScreenAdapter;
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 域名列表界面
 * 
 * @packpage com.braderex.chaapp.search.activity
 */
public class DomainScreenActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.domain_tv_num)
    public TextView domainTvNum;
    @BindView(R.id.linear_listview)
    public LinearLayout linearListview;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Set to false before a refresh request and to true by loadMoreData; the callback reads it to
     * choose between replacing and appending.
     */
    private boolean isLoadMore;
    private DomainScreenAdapter domainAdapter;
    /**
     * Next page to request, sent as a string; starts at 1 and goes up by one after every non-null
     * response. For example, page 1 loads and it becomes 2, a load-more sends "2" and it becomes
     * 3, and a refresh resets it to 1.
     */
    private Integer pageIndex = 1;
    /**
     * Shared with the adapter and the row click handler, which indexes into it by position.
     */
    private List<EntDomainEntity.ListBean> listData = new ArrayList<EntDomainEntity.ListBean>();
    private SearchDataPresenter presenter;
    private CompanyDetailInfoBean companyInfo;

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "yumingxinxi");
        companyInfo = (CompanyDetailInfoBean) getIntent().getSerializableExtra("companyinfo");
        presenter = new SearchDataPresenter();
        presenter.setEntDomainCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                EntDomainEntity entDomainEntity = (EntDomainEntity) data;
                showDomainList(entDomainEntity);
            }

            @Override
            public void onError(int code, String msg) {
                // On failure the loading state ends and the empty view replaces the list.
                refreshComplete();
                hideLoadingDialog();
                linearEmpty.setVisibility(View.VISIBLE);
                linearListview.setVisibility(View.GONE);
            }

            private void showDomainList(EntDomainEntity entDomainEntity) {
                refreshComplete();
                hideLoadingDialog();
                // The refresh indicator and loading dialog end even when the response is null.
                if (entDomainEntity == null)
                    return;
                // A total count of zero shows the empty view, yet the list handling below still
                // runs.
                if (entDomainEntity.getCount() == 0) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                }
                if (isLoadMore) {
                    // An empty extra page tells the list there is nothing more to load.
                    if (entDomainEntity.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        listData.addAll(entDomainEntity.getList());
                    }
                } else {
                    listData.clear();
                    listData.addAll(entDomainEntity.getList());
                    // A fresh load builds a new adapter and wrapper around listData and sets the
                    // header count from the total, not from the page size.
                    domainAdapter = new DomainScreenAdapter(DomainScreenActivity.this, listData);
                    adapter = new LRecyclerViewAdapter(domainAdapter);
                    mRecyclerView.setAdapter(adapter);
                    domainTvNum.setText(entDomainEntity.getCount() + "");
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(DomainScreenActivity.this, DomainInfoActivity.class);
                            // Passes the row's item as the "list" extra, which DomainInfoActivity
                            // displays directly instead of fetching.
                            intent.putExtra("list", listData.get(position));
                            startActivity(intent);
                        }
                    });
                }
                pageIndex++;
            }
        });
        // First page request; every request here uses a page size of "10".
        presenter.loadEntDomains(companyInfo.getEnterprise().orgName, pageIndex.toString(), "" + 10, this);
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolbar);
        text_1.setText("暂无域名备案");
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
        showLoading();
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_domainscreen;
    }

    @Override
    protected void loadData() {
        if (presenter != null) {
            // Cleared first so the response replaces listData rather than appending to it.
            isLoadMore = false;
            mRecyclerView.refreshComplete(0);
            if (companyInfo == null)
                return;
            // A refresh always restarts from page 1.
            pageIndex = 1;
            presenter.loadEntDomains(companyInfo.getEnterprise().orgName, pageIndex.toString(), "" + 10, this);
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    @Override
    protected void loadMoreData() {
        if (presenter != null) {
            if (companyInfo == null)
                return;
            presenter.loadEntDomains(companyInfo.getEnterprise().orgName, pageIndex.toString(), "" + 10, this);
            // Marks the pending response as a next page, so the callback appends it.
            isLoadMore = true;
        }
    }
}
