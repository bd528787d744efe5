/*
 * Shows the enterprises in which a boss holds shares, under a header row with a title and a count.
 * The data is pushed in through showCompanies, because initData is empty. Refresh and load-more
 * are disabled, so the list changes only through that call. A tapped row opens the company detail
 * screen directly, with no login check.
 */
package com.braderex.chaapp.ui.fragment.boss;

import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.adapter.boss.CompanyAdapter2;
import com.braderex.chaapp.ui.view.boss.ListHeaderView;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:大佬旗下投资企业fragment
 */

public class InvestCompanyFragment extends BaseFragment {
    /**
     * Header text; showCompanies appends a space and the number of entries received.
     */
    public static final String COMPANY_TITLE = "担任股东的企业";
    @BindView(R.id.recycler_view)
    public LRecyclerView mRecyclerView;

    /**
     * Shared by reference with mEnterAdapter and only appended to.
     */
    private List<BossDetailBean.EnterItem> mEnterItems = new ArrayList<>();
    private CompanyAdapter2 mEnterAdapter;
    private LRecyclerViewAdapter mAdapter;
    private ListHeaderView mHeaderView;

    @BindView(R.id.empty_view)
    public ConstraintLayout mEmptyView;
    @BindView(R.id.text)
    public TextView mEmptyText;

    public InvestCompanyFragment() {
    }

    public static InvestCompanyFragment newInstance() {
        return new InvestCompanyFragment();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRefreshHeaderFooter();

        mEnterAdapter = new CompanyAdapter2(getContext(), mEnterItems);
        mAdapter = new LRecyclerViewAdapter(mEnterAdapter);
        mRecyclerView.setAdapter(mAdapter);

        // The divider is a 10 dp gap converted to pixels, e.g. 20 px at a density of 2.0.
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                .setColor(Color.parseColor("#F2F2F2"))
                .setHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getContext().getResources().getDisplayMetrics()))
                .build();
        mRecyclerView.addItemDecoration(divider);

        mHeaderView = new ListHeaderView(getContext());
        mHeaderView.setTitle(COMPANY_TITLE);
        // The header sits on the wrapping adapter, so CompanyAdapter2 holds only the company rows.
        mAdapter.addHeaderView(mHeaderView);

        // Both gestures are off, so the refresh header and footer set up earlier stay idle.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setNoMore(false);
        // The empty view is attached only in showCompanies, so this text appears only after that
        // call.
        mEmptyText.setText("暂无结果");

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Opens the company detail screen with no login check.
                Intent intent = new Intent(getActivity(), CompanyDetailInfoActivity.class);
                // The extras are: enterpriseId under id, isMonitor fixed at 0, the tapped
                // position, orgName under both companyName and orgNameSimple, and bgColor.
                intent.putExtra("id", mEnterItems.get(position).enterpriseId);
                intent.putExtra("isMonitor",0);
                intent.putExtra("position", position);
                intent.putExtra("companyName", mEnterItems.get(position).orgName);
                intent.putExtra("orgNameSimple", mEnterItems.get(position).orgName);
                intent.putExtra("bgColor", mEnterItems.get(position).bgColor);
                startActivity(intent);
            }
        });
    }

    /**
     * Both views come from RefreshViewFactory with the background_bj colour.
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
        return R.layout.fragment_boss_invest_company;
    }

    @Override
    public void initData() {


    }

    /**
     * Shows the list and attaches the empty view even for null input. Non-null entries are
     * appended to existing rows, and the header shows this call's count, e.g. 6 entries give
     * "担任股东的企业 6".
     */
    public void showCompanies(List<BossDetailBean.EnterItem> enterItems) {
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setEmptyView(mEmptyView);
        if (null != enterItems) {
            mEnterItems.addAll(enterItems);
            mHeaderView.setTitle(COMPANY_TITLE + " " + enterItems.size());
            mAdapter.getInnerAdapter().notifyDataSetChanged();
        }
    }
}
