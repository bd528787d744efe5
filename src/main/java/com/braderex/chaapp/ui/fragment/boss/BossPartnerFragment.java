/*
 * Shows a boss's partners under a header row that carries a title and a count, with the data
 * pushed in from outside through showPartners, because initData does nothing. Pull-to-refresh and
 * load-more are both disabled, so the list changes only when showPartners is called. A tapped row
 * opens the boss detail screen after a login check, using fields of that partner entry.
 */
package com.braderex.chaapp.ui.fragment.boss;

import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.ui.activity.boss.ChaBossDetailActivity;
import com.braderex.chaapp.ui.adapter.boss.PartnerAdapter;
import com.braderex.chaapp.ui.view.boss.ListHeaderView;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:大佬合作伙伴fragment
 */

public class BossPartnerFragment extends BaseFragment {
    /**
     * Header text; showPartners appends a space and the number of partners received.
     */
    public static final String PARTNER_TITLE = "合作伙伴";

    @BindView(R.id.recycler_view)
    public LRecyclerView mRecyclerView;

    /**
     * Shared by reference with mPartnerAdapter and filled in place by showPartners.
     */
    private List<BossDetailBean.PartnerVos> mPartners = new ArrayList<>();
    private PartnerAdapter mPartnerAdapter;
    private LRecyclerViewAdapter mAdapter;
    /**
     * Added to mAdapter as a header row; showPartners rewrites its title.
     */
    private ListHeaderView mHeaderView;
    @BindView(R.id.empty_view)
    public ConstraintLayout mEmptyView;
    @BindView(R.id.text)
    public TextView mEmptyText;

    public BossPartnerFragment() {
    }

    public static BossPartnerFragment newInstance() {
        return new BossPartnerFragment();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRefreshHeaderFooter();

        mPartnerAdapter = new PartnerAdapter(getContext(), mPartners);
        mAdapter = new LRecyclerViewAdapter(mPartnerAdapter);
        mRecyclerView.setAdapter(mAdapter);

        mHeaderView = new ListHeaderView(getContext());
        mHeaderView.setTitle(PARTNER_TITLE);
        // The header goes on the wrapping adapter, not on the inner PartnerAdapter.
        mAdapter.addHeaderView(mHeaderView);

        // Both gestures are turned off, so the header and footer set up above stay idle.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setNoMore(false);
        // The empty view is only attached in showPartners, so this text can appear only after that
        // call.
        mEmptyText.setText("暂无结果");

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When checkLogin returns false the tap does nothing.
                if (checkLogin(false)) {
                    Intent intent = new Intent(getContext(), ChaBossDetailActivity.class);
                    intent.putExtra("title", mPartners.get(position).name);
                    intent.putExtra("_id", mPartners.get(position).id);
                    intent.putExtra("background_color", mPartners.get(position).bgColor);
                    // The partner's logo is passed as the head_url extra.
                    intent.putExtra("head_url", mPartners.get(position).logo);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Both views come from RefreshViewFactory with the background_bj colour, even though both
     * gestures are disabled later.
     */
    private void setupRefreshHeaderFooter() {
        //设置下拉刷新以及上拉加载更多效果,底部提示项效果
        RefreshHeaderView refreshHeaderView = RefreshViewFactory.createHeader(getContext());
        refreshHeaderView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(refreshHeaderView);
        CoustomLoadingFooter coustomLoadingFooter = RefreshViewFactory.createFooter(getContext());
        coustomLoadingFooter.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(coustomLoadingFooter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_boss_partner;
    }

    @Override
    public void initData() {

    }

    /**
     * Makes the list visible and attaches the empty view even for null input. Non-null entries are
     * appended to any already shown, and the title takes this call's count, e.g. 4 partners give
     * "合作伙伴 4".
     */
    public void showPartners(List<BossDetailBean.PartnerVos> partnerVoses) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setEmptyView(mEmptyView);
        if (null != partnerVoses) {
            mPartners.addAll(partnerVoses);
            mHeaderView.setTitle(PARTNER_TITLE + " " + partnerVoses.size());
            mAdapter.getInnerAdapter().notifyDataSetChanged();
        }
    }
}
