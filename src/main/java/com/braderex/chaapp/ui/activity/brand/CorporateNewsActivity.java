/*
 * Shows a paged list of one company's notices, requested with type "NOTICE" through BrandPresenter
 * inside RefreshActivity's pull-to-refresh and load-more frame. initView wires the list and asks
 * for page 1. The callback set in initData merges each page into newsList, moves pageIndex on, and
 * switches between the list and the empty view. loadData restarts from page 1 while loadMoreData
 * asks for the current pageIndex. The inherited loadingMore flag tells the callback whether to
 * replace the list or append to it.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandHomeBean;
import com.braderex.chaapp.presenter.BrandPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.adapter.ComPanyGongGaoAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 品牌公告（企业新闻）列表
 */
public class CorporateNewsActivity extends RefreshActivity {
    @BindView(R.id.tool_bar)
    Toolbar toolbar;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    TextView text_1;

    private ComPanyGongGaoAdapter newsAdapter;
    private List<BrandHomeBean.DetaBean> newsList;
    private BrandPresenter newsPresenter;
    /**
     * Read from the "companyId" extra and sent with every page request.
     */
    private String companyId = "";

    private String newsType = "NOTICE";
    /**
     * Next page to request, counted from 1. Example: page 1 succeeds, so it becomes 2; a load-more
     * then asks for 2 and moves it to 3 on success; a refresh sets it back to 1.
     */
    private int pageIndex = 1;
    /**
     * Kept as text because the presenter takes page values as strings; the page number is turned
     * into text with "" + pageIndex for the same reason.
     */
    private String pageSize = "10";

    @Override
    public int getLayoutId() {
        return R.layout.activity_corporate_news;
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
        text_1.setText("暂无品牌公告");
        newsPresenter = new BrandPresenter();
        newsList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter reads newsList itself, so the callback changes that list in place and only
        // needs notifyDataSetChanged on the wrapping LRecyclerViewAdapter.
        newsAdapter = new ComPanyGongGaoAdapter(this, newsList);
        adapter = new LRecyclerViewAdapter(newsAdapter);
        mRecyclerView.setAdapter(adapter);

        newsAdapter.setOnItemClickListener(new ComPanyGongGaoAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                // position indexes newsList directly, and the detail page loads the notice by this
                // id.
                startActivity(new Intent(CorporateNewsActivity.this, CorporateNewsDetailsActivity.class)
                        .putExtra("id", newsList.get(position).getId()));
            }
        });
        showLoading();
        newsPresenter.loadBrandHomePage(this, "" + pageIndex, pageSize, companyId, newsType);
    }

    @Override
    public void initData() {
        newsPresenter.setBrandHomeCallback(new IDataCallBack<BrandHomeBean>() {
            @Override
            public void onSuccess(BrandHomeBean data) {
                hideLoadingDialog();
                refreshComplete();
                // A null body or list stops here after ending the spinners, so pageIndex does not
                // move and the views keep their state.
                if (data == null || data.getList() == null) {
                    return;
                }
                if (loadingMore) {
                    // An empty load-more page marks the end of the list.
                    if (data.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        newsList.addAll(data.getList());
                    }
                } else {
                    newsList.clear();
                    newsList.addAll(data.getList());
                }
                adapter.notifyDataSetChanged();
                // Runs after every non-null result, an empty load-more page included.
                pageIndex++;

                if (newsList.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    linearEmpty.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {
                hideLoadingDialog();
                refreshComplete();
                // Rows already shown stay on screen after a failed refresh or load-more; only a
                // list that is still empty switches to the empty view.
                if (newsList.size() == 0) {
                    mRecyclerView.setVisibility(View.GONE);
                    linearEmpty.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    protected void loadData() {
        loadingMore = false;
        pageIndex = 1;
        newsPresenter.loadBrandHomePage(this, "" + pageIndex, pageSize, companyId, newsType);
    }

    @Override
    protected void loadMoreData() {
        loadingMore = true;
        newsPresenter.loadBrandHomePage(this, "" + pageIndex, pageSize, companyId, newsType);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (newsPresenter != null) {
            newsPresenter.dispose();
        }
    }
}
