/*
 * Lists a company's honors and qualifications page by page, for the companyId passed in the
 * intent, and opens a detail screen for the tapped entry. RefreshActivity supplies the shared
 * adapter field, the loadingMore flag, the loading dialog and the refresh hooks, which this class
 * fills in with loadData and loadMoreData. initView makes the first request itself behind a
 * loading dialog. Each response goes to the callback set in initData, which replaces or appends to
 * honorList according to loadingMore, advances pageIndex and switches between the list and the
 * empty layout.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandHomeBean;
import com.braderex.chaapp.presenter.BrandPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.CpmpanyHonorAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 企业荣誉
 */
public class CompanyHonorActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.list_view)
    LRecyclerView rlRecycleView;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;


    @BindView(R.id.text_1)
    TextView text_1;
    private CpmpanyHonorAdapter honorAdapter;
    private List<BrandHomeBean.DetaBean> honorList;
    private BrandPresenter honorPresenter;
    /**
     * Holds the empty string only until initView reads the companyId extra, which sets it to null
     * when the extra is absent.
     */
    private String companyId = "";

    /**
     * Sent with every request as the kind of brand-home entries to fetch.
     */
    private String honorType = "HONOR";
    private int pageIndex = 1;
    /**
     * Kept as a String because loadBrandHomePage takes page values as strings; pageIndex is
     * converted with "" + pageIndex.
     */
    private String pageSize = "10";

    @Override
    public int getLayoutId() {
        return R.layout.activity_company_honor;
    }

    @Override
    public void initView() {
        super.initView();
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        companyId = getIntent().getStringExtra("companyId");
        text_1.setText("暂无企业荣誉资质");
        honorPresenter = new BrandPresenter();
        honorList = new ArrayList<>();
        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        honorAdapter = new CpmpanyHonorAdapter(this, honorList);
        adapter = new LRecyclerViewAdapter(honorAdapter);
        rlRecycleView.setAdapter(adapter);

        honorAdapter.setOnItemClickListener(new CpmpanyHonorAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                startActivity(new Intent(CompanyHonorActivity.this, HonorDetailActivity.class)
                        .putExtra("honorUrl", honorList.get(position).getUrl())
                        .putExtra("honorTitle", honorList.get(position).getTitle()));
            }
        });
        showLoading();
        // First page request; the loading dialog shown above is hidden in both callback branches.
        honorPresenter.loadBrandHomePage(this, "" + pageIndex, pageSize, companyId, honorType);
    }

    @Override
    public void initData() {
        honorPresenter.setBrandHomeCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleBrandHome((BrandHomeBean) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                refreshComplete();
                // The empty layout replaces the list only when nothing is loaded, so a failed
                // load-more keeps the rows already shown.
                if (honorList.isEmpty()) {
                    rlRecycleView.setVisibility(View.GONE);
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            }

            public void handleBrandHome(BrandHomeBean datum) {
                hideLoadingDialog();
                refreshComplete();
                if (datum == null || datum.getList() == null) {
                    return;
                }
                // An empty load-more page sets the no-more state and keeps the current rows; a
                // refresh replaces them.
                if (loadingMore) {
                    if (datum.list.size() == 0) {
                        rlRecycleView.setNoMore(true);
                    } else {
                        honorList.addAll(datum.getList());
                    }
                } else {
                    honorList.clear();
                    honorList.addAll(datum.getList());
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
                // Example: after the first page pageIndex becomes 2, which is the value
                // loadMoreData sends next.
                pageIndex++;

                // Visibility follows the whole list, not this page, so an empty load-more still
                // shows earlier rows.
                if (honorList.size() > 0) {
                    rlRecycleView.setVisibility(View.VISIBLE);
                    linearEmpty.setVisibility(View.GONE);
                } else {
                    rlRecycleView.setVisibility(View.GONE);
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }


    @Override
    protected void loadData() {
        // Resetting to page 1 with loadingMore false makes the callback replace the list.
        loadingMore = false;
        pageIndex = 1;
        honorPresenter.loadBrandHomePage(this, "" + pageIndex, pageSize, companyId, honorType);
    }

    @Override
    protected void loadMoreData() {
        loadingMore = true;
        honorPresenter.loadBrandHomePage(this, "" + pageIndex, pageSize, companyId, honorType);
    }
}
