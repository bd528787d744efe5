/*
 * Lists a company's recent job postings ten per page in a pull-to-refresh RecyclerView fed by
 * RecruitmentInfoPresenter, and opens a detail screen for a tapped item. initView reads the
 * company id. initData creates the presenter, sends page 1 and registers the callback. loadData
 * and loadMoreData send the later requests. The callback uses isLoadingMore to append or replace,
 * advances pageIndex, and shows emptyview when a response is missing or a request fails.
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
import com.braderex.chaapp.bean.RecruitMentInfoBean;
import com.braderex.chaapp.search.adapter.RecruitAdapter;
import com.braderex.chaapp.search.presenter.RecruitmentInfoPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/** 近期招聘信息
 * 描述：采用主动请求方式请求数据，点击条目时把整个列表传到详情页
 *
 */

public class RecruitActivity extends RefreshActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;
    @BindView(R.id.emptyview)
    public LinearLayout emptyview;

    /**
     * Set from the intent's "id" extra; null when the extra is absent.
     */
    private String companyId = ""; // 当前请求参数的id
    private RecruitAdapter recruitAdapter;
    private RecruitMentInfoBean recruitInfo;
    private RecruitmentInfoPresenter presenter;
    /**
     * Set by loadMoreData and cleared by loadData; decides whether a response is appended or
     * replaces the list.
     */
    private boolean isLoadingMore;
    /**
     * Page to request next; reset to 1 on refresh and incremented after each usable response.
     */
    private Integer pageIndex = 1;

    /**
     * Shared with the adapter and passed whole to the detail screen on item tap.
     */
    private List<RecruitMentInfoBean.RecruitListBean> recruitList = new ArrayList<>();

    @Override
    public void initView() {
        super.initView();
        MobclickAgent.onEvent(this, "zhaopin_activity");
        // 使状态栏透明
        setStatusBarTransparent1(toolbar);
        showLoading();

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

        // Without an intent or an id extra, the logo button below is never added.
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        companyId = intent.getStringExtra("id");
        if (companyId == null) {
            return;
        }

        // The button's last two margins are 8dp and 118dp converted to pixels; a tap opens
        // PatentChangeErrorActivity with fromType "3".
        DraggableLogoButton.setMargins(0,0, DensityUtil.dp2px(this,8.0F),DensityUtil.dp2px(this,118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecruitActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });

    }

    @Override
    protected void loadData() {
        // Refresh is a no-op until initData has created the presenter; otherwise it restarts from
        // page 1.
        if (presenter == null) return;
        isLoadingMore = false;
        mRecyclerView.refreshComplete(0);
        pageIndex = 1;
        presenter.getRecruitmentInfo2(companyId, pageIndex.toString(), "10", this);
    }

    @Override
    protected void loadMoreData() {
        if (presenter == null) return;
        // Load-more is ignored until a response has been stored in recruitInfo; a null response
        // resets it to null and blocks load-more again.
        if (recruitInfo == null) return;
        presenter.getRecruitmentInfo2(companyId, pageIndex.toString(), "10", this);
        isLoadingMore = true;
    }

    @Override
    public void initData() {
        presenter = new RecruitmentInfoPresenter();
        presenter.getRecruitmentInfo2(companyId,pageIndex.toString(),"10",this);
        presenter.setRecruitmentCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object object) {
                refreshComplete();
                hideLoadingDialog();
                recruitInfo = (RecruitMentInfoBean) object;
                // A null body or a null list shows emptyview and returns before pageIndex
                // advances, so the same page is asked for again.
                if(recruitInfo == null){
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }
                if(recruitInfo.list == null){
                    emptyview.setVisibility(View.VISIBLE);
                    return;
                }

                if (isLoadingMore) {//上拉加载
                    if (recruitInfo.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        recruitList.addAll(recruitInfo.list);
                        adapter.notifyDataSetChanged();
                    }
                } else {//下拉刷新或者初始化加载
                    // A usable refresh hides emptyview even when the list is empty.
                    emptyview.setVisibility(View.GONE);
                    recruitList.clear();
                    recruitList.addAll(recruitInfo.list);
                    recruitAdapter = new RecruitAdapter(RecruitActivity.this, recruitList);
                    mRecyclerView.setLayoutManager(new LinearLayoutManager(RecruitActivity.this));
                    adapter = new LRecyclerViewAdapter(recruitAdapter);
                    mRecyclerView.setAdapter(adapter);
                }

                // Example: after the first load pageIndex is 2, so the next load-more requests
                // page 2 with 10 items.
                pageIndex++;

                // The click listener is set again after every success, on whichever adapter is
                // current; it passes the whole list plus the tapped position.
                recruitAdapter.setOnItemClickListener(new RecruitAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(int position) {
                        Intent intent = new Intent(RecruitActivity.this, RecruitDetailActivity.class);
                        intent.putExtra("infoList", (Serializable) recruitList);
                        intent.putExtra("pos", position);
                        startActivity(intent);
                    }
                });

            }

            @Override
            public void onError(int code, String msg) {
                // Any error shows emptyview, also during load-more, while rows already loaded stay
                // in the list; pageIndex is left unchanged.
                emptyview.setVisibility(View.VISIBLE);
                refreshComplete();
                hideLoadingDialog();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recruit;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
