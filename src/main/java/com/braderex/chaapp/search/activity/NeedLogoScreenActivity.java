/*
 * Shows a paged list of trademarks for the company passed in the launching Intent under
 * "companyinfo", fetched ten items at a time through SearchDataPresenter. initData reads the
 * company, registers the result callback and requests page 1. loadData and loadMoreData, overrides
 * of RefreshActivity hooks, set the shared loadMore flag and pageNo before sending the same
 * request. The callback reads loadMore to decide whether to rebuild the adapter over a fresh list
 * or append to the current one, and it advances pageNo after each non-null response. The presenter
 * is disposed in onDestroy.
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
import com.braderex.chaapp.bean.NeedBrandEntity;
import com.braderex.chaapp.search.adapter.NeedLogoAdapter;
import com.braderex.chaapp.search.presenter.SearchDataPresenter;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describle  需要的商标
 */
public class NeedLogoScreenActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_needlogo_num)
    public TextView tvNeedlogoNum;

    @BindView(R.id.linear_listview)
    public LinearLayout linearListview;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    public TextView text_1;
    /**
     * Supplies the enterprise id and orgCode for every request. loadData and loadMoreData send
     * nothing while it is null.
     */
    private CompanyDetailInfoBean companyInfo;

    /**
     * The next 1-based page to request, sent as a string. loadData resets it to 1 and each
     * non-null response increments it, so once page 1 has arrived it holds 2.
     */
    private Integer pageNo = 1;
    private SearchDataPresenter logoPresenter;
    private NeedLogoAdapter logoAdapter;
    /**
     * Backing list shared with NeedLogoAdapter. The click listener indexes into it by adapter
     * position, so it must match what the adapter shows.
     */
    private List<NeedBrandEntity.ListBean> logoList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_needlogoscreen;
    }

    @Override
    public void initData() {
        MobclickAgent.onEvent(getApplicationContext(), "xuyaodeshagnbiao");
        companyInfo = (CompanyDetailInfoBean) getIntent().getSerializableExtra("companyinfo");
        logoPresenter = new SearchDataPresenter();
        // This one callback handles the first page, refreshes and later pages; the loadMore flag
        // tells them apart.
        logoPresenter.setNeedBrandCallBack(new IDataCallBack() {

            @Override
            public void onSuccess(Object result) {
                onDataLoaded((NeedBrandEntity) result);
            }

            // The refresh indicator and loading dialog are dismissed first, so they close on every
            // path, including the early return for a null result.
            private void onDataLoaded(NeedBrandEntity datas) {
                refreshComplete();
                hideLoadingDialog();

                // A null result shows the empty panel and returns without changing pageNo or the
                // list.
                if (datas == null) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                    return;
                }
                // A total count of zero shows the empty panel, but the method goes on, so the list
                // and the counter below are still updated.
                if (datas.getCount() == 0) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                }

                // Ten is the page size requested, so a short page marks the end of the data. An
                // empty page only sets no-more, a page of 7 is appended and then sets no-more, and
                // a full page of 10 is appended with more still allowed.
                if (loadMore) {
                    if (datas.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else if (datas.getList().size() < 10) {
                        logoList.addAll(datas.getList());
                        mRecyclerView.setNoMore(true);
                    } else {
                        logoList.addAll(datas.getList());
                    }
                    // adapter here is the LRecyclerViewAdapter built on the first-page path.
                    adapter.notifyDataSetChanged();
                } else {
                    // First page or refresh: the list contents are replaced and a new adapter pair
                    // and click listener are attached for the fresh data.
                    logoList.clear();
                    logoList.addAll(datas.getList());
                    logoAdapter = new NeedLogoAdapter(NeedLogoScreenActivity.this, logoList);
                    adapter = new LRecyclerViewAdapter(logoAdapter);
                    mRecyclerView.setAdapter(adapter);

                    // Shows the server's total count, not the number of items loaded so far.
                    tvNeedlogoNum.setText(datas.getCount() + "");
                    adapter.setOnItemClickListener(new OnItemClickListener() {
                        @Override
                        public void onItemClick(View view, int position) {
                            Intent intent = new Intent(NeedLogoScreenActivity.this, LogoDetailInfoActivity.class);
                            // The detail id is the registration number and the class number joined
                            // by an underscore; for example, regNo 123 and typeNum 9 give "123_9".
                            intent.putExtra("id", logoList.get(position).getRegNo()+"_"+ Integer.valueOf(logoList.get(position).getTypeNum()));
                            intent.putExtra("type", "2");
                            intent.putExtra("brandName",logoList.get(position).getBrandName());
                            startActivity(intent);
                        }
                    });
                }
                // Incremented even after an empty load-more page.
                pageNo++;
            }

            @Override
            public void onError(int reason, String message) {
                hideLoadingDialog();
                refreshComplete();
                if (!loadMore) {
                    linearEmpty.setVisibility(View.VISIBLE);
                    linearListview.setVisibility(View.GONE);
                }
            }
        });
        // First request: page 1 with ten items. companyInfo is dereferenced directly here, so the
        // "companyinfo" extra has to be present.
        logoPresenter.loadTrademarksAndPatents(companyInfo.getEnterprise().id, "2", companyInfo.getEnterprise()
                .orgCode, pageNo.toString(), "10", NeedLogoScreenActivity.this);
    }

    @Override
    public void initView() {
        super.initView();
        setStatusBarTransparent1(toolbar);
        showLoading();
        // Message shown in the empty panel.
        text_1.setText("暂无需要的商标");
        ActionBar actionBar = getSupportActionBar();
        if (null != actionBar) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        // The toolbar's navigation button closes the screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The RecyclerView needs a layout manager before it can lay out any adapter that the
        // callback attaches later.
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRecyclerView.setHasFixedSize(true);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    /**
     * True while the pending request is a load-more. Only loadData and loadMoreData write it, and
     * the callback reads it to choose between appending and replacing.
     */
    private boolean loadMore = false;

    @Override
    protected void loadData() {
        if (logoPresenter != null) {
            loadMore = false;
            mRecyclerView.refreshComplete(0);
            if (companyInfo == null) {
                return;
            }
            pageNo = 1;
            logoPresenter.loadTrademarksAndPatents(companyInfo.getEnterprise().id, "2", companyInfo.getEnterprise()
                    .orgCode, pageNo.toString(), "10", NeedLogoScreenActivity.this);
        }
    }

    @Override
    protected void loadMoreData() {
        if (logoPresenter != null) {
            if (companyInfo == null) {
                return;
            }
            loadMore = true;
            logoPresenter.loadTrademarksAndPatents(companyInfo.getEnterprise().id, "2", companyInfo.getEnterprise()
                    .orgCode, pageNo.toString(), "10", NeedLogoScreenActivity.this);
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
        if (logoPresenter != null) {
            logoPresenter.dispose();
        }
    }
}
