/*
 * Shows a paged list of patents for the company passed in the launching Intent under
 * "companyinfo", fetched ten items at a time through SearchDataPresenter.loadPatents. initData
 * reads the company, registers the callback and requests page 1. loadData and loadMoreData set the
 * shared loadMore flag and pageNo before sending the same request. The callback either rebuilds
 * the adapter over a fresh list or appends a page depending on loadMore, then advances pageNo.
 * Tapping a row opens PatentInfoActivity for that patent.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.os.Bundle;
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
import com.braderex.chaapp.bean.NeedPatentEntity;
import com.braderex.chaapp.search.adapter.NeedPatentAdapter;
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class NeedPatentScreenActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.patent_tv_num)
    public TextView patentTvNum;
    /**
     * Supplies the enterprise id and orgCode for every request. loadData and loadMoreData send
     * nothing while it is null.
     */
    private CompanyDetailInfoBean companyInfo;
    private NeedPatentAdapter patentAdapter;
    /**
     * Backing list shared with NeedPatentAdapter. The click listener reads from it by adapter
     * position.
     */
    private List<NeedPatentEntity.ListBean> patentList = new ArrayList<>();
    @BindView(R.id.linear_listview)
    public LinearLayout linearListview;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * The next 1-based page to request. loadData resets it to 1 and each non-null response
     * increments it.
     */
    private Integer pageNo = 1;
    private SearchDataPresenter patentPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_needpatentscreen;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "xuyaodezhuanli");
        companyInfo = (CompanyDetailInfoBean) getIntent().getSerializableExtra("companyinfo");
        patentPresenter = new SearchDataPresenter();
        // Handles the first page, refreshes and later pages; loadMore tells them apart.
        patentPresenter.setNeedPatentCallBack(new IDataCallBack() {

            @Override
            public void onSuccess(Object result) {
                onDataLoaded((NeedPatentEntity) result);
            }

            // The refresh indicator and loading dialog are dismissed before the result is checked,
            // so they close on the null path too.
            private void onDataLoaded(NeedPatentEntity datas) {
                refreshComplete();
                hideLoadingDialog();

                if (datas == null) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                    return;
                }

                // A total count of zero shows the empty panel, but processing continues, so the
                // counter still shows 0.
                if (datas.getCount() == 0){
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                }

                // Ten is the requested page size. A page of 0 only sets no-more, a page of 4 is
                // appended and then sets no-more, and a full page of 10 is appended.
                if (loadMore) {
                    if (datas.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else if (datas.getList().size() < 10) {
                        patentList.addAll(datas.getList());
                        mRecyclerView.setNoMore(true);
                    } else {
                        patentList.addAll(datas.getList());
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // First page or refresh: the list is replaced and a new adapter pair and click
                    // listener are attached.
                    patentList.clear();
                    patentList.addAll(datas.getList());
                    patentAdapter = new NeedPatentAdapter(NeedPatentScreenActivity.this, patentList);
                    adapter = new LRecyclerViewAdapter(patentAdapter);
                    mRecyclerView.setAdapter(adapter);
                    // Shows the server's total count, not the number of items loaded.
                    patentTvNum.setText(datas.getCount()+"");
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            //专利详情界面
                            Intent intent = new Intent(NeedPatentScreenActivity.this, PatentInfoActivity.class);
                            Bundle bundle = new Bundle();
                            if(patentList != null && patentList != null) {
                                // The detail screen gets the patent number under "patent_id", plus
                                // fixed "type" and "bottomType" values in the same Bundle.
                                bundle.putString("patent_id", patentList.get(position).getPatentNoNew());
                            }
                            bundle.putString("type", "2");
                            bundle.putString("bottomType","0");
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    });
                }
                // Incremented even after an empty load-more page.
                pageNo++;
            }

            @Override
            public void onError(int reason, String message) {
                // Any failure, first page or load-more, shows the empty panel in place of the
                // list.
                hideLoadingDialog();
                linearEmpty.setVisibility(View.VISIBLE);
                linearListview.setVisibility(View.GONE);
            }
        });
        // First request: page 1 with ten items. companyInfo is dereferenced directly, so the
        // "companyinfo" extra has to be present.
        patentPresenter.loadPatents(companyInfo.getEnterprise().id, "3", companyInfo.getEnterprise().orgCode,
                pageNo.toString(), "10", NeedPatentScreenActivity.this);
    }

    @Override
    public void initView() {

        super.initView();
        setStatusBarTransparent1(toolbar);
        showLoading();
        // Message shown in the empty panel.
        text_1.setText("暂无需要的专利");
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The RecyclerView needs a layout manager before the callback attaches an adapter.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);

        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * True while the pending request is a load-more. Only loadData and loadMoreData write it.
     */
    private boolean loadMore = false;

    @Override
    protected void loadData() {
        if (patentPresenter != null) {
            loadMore = false;
            mRecyclerView.refreshComplete(0);
            if (companyInfo == null) {
                return;
            }
            pageNo = 1;
            patentPresenter.loadPatents(companyInfo.getEnterprise().id, "3", companyInfo.getEnterprise().orgCode,
                    pageNo.toString(), "10", NeedPatentScreenActivity.this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (patentPresenter != null) {
            if (companyInfo == null) {
                return;
            }
            loadMore = true;
            patentPresenter.loadPatents(companyInfo.getEnterprise().id, "3", companyInfo.getEnterprise().orgCode,
                    pageNo.toString(), "10", NeedPatentScreenActivity.this);
        }
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed only if initData created it.
        super.onDestroy();
        if (patentPresenter != null) {
            patentPresenter.dispose();
        }
    }
}
