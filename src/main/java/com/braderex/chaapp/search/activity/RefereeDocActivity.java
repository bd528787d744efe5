/*
 * Shows a paged list of court judgment documents for one company and opens a detail screen when an
 * entry is tapped. initView reads the company id from the launching intent, and initData registers
 * the presenter callback and sends the first request. The refresh and load-more hooks from
 * RefreshActivity send later requests through that same callback, each asking for ten items. Every
 * response reaches one onSuccess, which uses isLoadingMore to choose between appending to the
 * shared judgments list and rebuilding the adapter, then advances pageNo for the next page.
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

import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandJudgmentBean;
import com.braderex.chaapp.search.adapter.RefereeDocAdapter;
import com.braderex.chaapp.search.presenter.JudgmentPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁判文书
 * */
public class RefereeDocActivity extends RefreshActivity implements RefereeDocAdapter.OnItemClickListener{

    @BindView(R.id.tv_referee_num)
    public TextView tvRefereeNum;
    @BindView(R.id.linear_empty)
    public LinearLayout linear_empty;
    @BindView(R.id.text_1)
    public TextView text_1;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    private RefereeDocAdapter refereeDocAdapter;
    private JudgmentPresenter presenter;
    private String companyId = "";
    /**
     * Next page to request. Refresh resets it to 1 and each successful response increments it, so
     * after the first page loads it holds 2.
     */
    private Integer pageNo = 1;
    /**
     * Last response received; loadMoreData sends nothing while it is null, so paging starts only
     * after one successful load.
     */
    private BrandJudgmentBean judgmentData;
    /**
     * Backing list handed to the adapter. Load-more appends to it and refresh clears it, so the
     * adapter sees every change through this same list instance.
     */
    private List<BrandJudgmentBean.JudgmentBean> judgments = new ArrayList<>();
    /**
     * loadMoreData sets this and loadData clears it; onSuccess reads it to decide whether to
     * append or replace.
     */
    private boolean isLoadingMore;

    @Override
    public void initView() {
        super.initView();

        setStatusBarTransparent1(toolbar);

        showLoading();
        text_1.setText("暂无裁判文书");

        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null)
        {
            supportActionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RefereeDocActivity.this.finish();
            }
        });

        Intent intent = getIntent();
        if(intent == null)
            return;

        // A missing extra makes companyId null; it stays the empty string only when the intent
        // itself is null.
        companyId = intent.getStringExtra("id");

    }

    @Override
    protected void loadData() {
        // Until initData has created the presenter, a refresh sends nothing.
        if (presenter == null) {
        }
        else
        {
            isLoadingMore = false;
            // Ends the pull-to-refresh indicator at once; the response callback also calls
            // refreshComplete.
            mRecyclerView.refreshComplete(0);
            // Reloads always ask for page one, even when no response has been stored yet.
            if (judgmentData == null) {
                pageNo = 1;
                presenter.getBrandJudgment2(companyId, pageNo.toString(), "10", this);
            }
            else
            {
                pageNo = 1;
                presenter.getBrandJudgment2(companyId, pageNo.toString(), "10", this);
            }
        }
    }

    @Override
    protected void loadMoreData() {

        if (presenter == null) {
        }
        else
        {
            if (judgmentData == null) {
            }
            else {
                // Requests whatever page pageNo holds; onSuccess then advances it, so successive
                // load-mores ask for pages 2, 3, 4 and so on.
                presenter.getBrandJudgment2(companyId, pageNo.toString(), "10", this);
                // onSuccess reads this flag, so it must be true by the time the response callback
                // runs.
                isLoadingMore = true;
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_referee_documents;
    }
    @Override
    public void initData() {

        // Records an analytics event each time this list screen loads its data.
        MobclickAgent.onEvent(getApplicationContext(), "caipanwenshu");

        presenter = new JudgmentPresenter();
        //裁判文书
        presenter.setBrandJudgmentCallBack(new IDataCallBack() {

            @Override
            public void onSuccess(Object data) {

                refreshComplete();
                hideLoadingDialog();
                judgmentData = (BrandJudgmentBean) data;

                // A null response, a null list or a count of "0" each show the empty view; the
                // first two return before pageNo advances.
                if (judgmentData == null) {
                    linear_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }
                else if (judgmentData.list == null) {
                    linear_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    return;
                }
                else
                if(judgmentData.count.equals("0")){
                    linear_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
                else {
                    linear_empty.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                }

                if(isLoadingMore){
                    // An empty page during load-more marks the end of the data and leaves the list
                    // unchanged; pageNo still advances below.
                    if(judgmentData.list.size() == 0){
                        mRecyclerView.setNoMore(true);
                    }
                    else {
                        judgments.addAll(judgmentData.list);
                        adapter.notifyDataSetChanged();
                    }
                }
                else {
                    // A refresh replaces the list contents and builds a fresh adapter and wrapper,
                    // so rows from earlier pages are dropped.
                    judgments.clear();
                    judgments.addAll(judgmentData.list);


                    refereeDocAdapter = new RefereeDocAdapter(RefereeDocActivity.this,judgments);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(RefereeDocActivity.this));
                    adapter = new LRecyclerViewAdapter(refereeDocAdapter);
                    mRecyclerView.setAdapter(adapter);
                    refereeDocAdapter.setOnItemClickListener(RefereeDocActivity.this);

                }
                // Shows the total count reported by the server, not judgments.size().
                tvRefereeNum.setText(judgmentData.count);
                pageNo++;
            }

            @Override
            public void onError(int code, String msg) {
                refreshComplete();
                hideLoadingDialog();
                // The empty view appears only when nothing has loaded yet; rows already shown stay
                // visible after a failed request.
                if (judgments.isEmpty()) {
                    linear_empty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            }
        });

        // The first request is sent with pageNo 1 and whatever companyId initView read. That value
        // may be null if the extra was absent.
        presenter.getBrandJudgment2(companyId, pageNo.toString(), "10",this);

    }

    /**
     * 裁判文书点击跳转
     * */
    @Override
    public void onItemClick(List<BrandJudgmentBean.JudgmentBean> list, int position) {
        // Passes the tapped item's id as the "writId" extra, which the detail screen reads to
        // fetch the document.
        Intent intent = new Intent(this,RefereeDocDetailActivity.class);
        intent.putExtra("writId",list.get(position).id);
        startActivity(intent);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        // presenter is still null if the activity is destroyed before initData ran.
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
