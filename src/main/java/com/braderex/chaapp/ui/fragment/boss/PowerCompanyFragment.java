/*
 * Lists companies under a titled header and opens a company detail screen when one is tapped.
 * initView wires a linear layout, a CompanyAdapter2 built over items, and an LRecyclerViewAdapter
 * wrapper that carries a ListHeaderView row, plus a grey divider, with paging and pull-to-refresh
 * off. appendItems is the only path by which entries arrive: it adds them to items, writes a count
 * after the title and notifies the inner adapter. Because it touches headerView and
 * wrapperAdapter, initView must run first, and the click handler indexes the same items list.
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

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.adapter.boss.CompanyAdapter2;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.boss.ListHeaderView;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class PowerCompanyFragment extends BaseFragment {

    /**
     * Header text; appendItems appends a space and a count.
     */
    public static final String TITLE = "实际控制权";

    @BindView(R.id.recycler_view)
    public FixedLRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public ConstraintLayout mEmptyView;
    @BindView(R.id.text)
    public TextView mEmptyText;

    private LRecyclerViewAdapter wrapperAdapter;
    private CompanyAdapter2 itemAdapter;
    /**
     * Shared by the adapter and the click handler; entries are only ever added, so successive
     * appendItems calls pile up.
     */
    private List<BossDetailBean.EnterItem> items = new ArrayList<>();
    private ListHeaderView headerView;

    public static PowerCompanyFragment newInstance(){
        PowerCompanyFragment fragment = new PowerCompanyFragment();
        return fragment;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initRefreshViews();
        // The adapter receives this field, and appendItems later adds to it and calls
        // notifyDataSetChanged, so the field must keep referring to the same list.
        itemAdapter = new CompanyAdapter2(getContext(), items);
        wrapperAdapter = new LRecyclerViewAdapter(itemAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // 10 dp converted to pixels, for example 20 px at density 2.0.
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration
                .Builder(getContext())
                .setColor(Color.parseColor("#F2F2F2"))
                .setHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getContext().getResources().getDisplayMetrics()))
                .build();
        mRecyclerView.addItemDecoration(divider);
        headerView = new ListHeaderView(getContext());
        headerView.setTitle(TITLE);
        // The header row belongs to the wrapper, not to items.
        wrapperAdapter.addHeaderView(headerView);
        // Only data pushed through appendItems appears; there is no paging or pull-to-refresh.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mEmptyText.setText("暂无结果");
        mRecyclerView.setNoMore(false);

        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到企业详情
                Intent intent = new Intent(getActivity(), CompanyDetailInfoActivity.class);
                // position indexes items directly and must count data rows only; an out-of-range
                // value throws IndexOutOfBoundsException.
                intent.putExtra("id", items.get(position).enterpriseId);
                // isMonitor is fixed at 0, and orgName supplies both name extras.
                intent.putExtra("isMonitor", 0);
                intent.putExtra("position", position);
                intent.putExtra("companyName", items.get(position).orgName);
                intent.putExtra("orgNameSimple", items.get(position).orgName);
                intent.putExtra("bgColor", items.get(position).bgColor);
                startActivity(intent);
            }
        });
    }

    /**
     * Installs a refresh header and a loading footer from RefreshViewFactory, both given the
     * background_bj colour; initView calls this before setting the adapter.
     */
    private void initRefreshViews() {
        RefreshHeaderView header = RefreshViewFactory.createRefreshHeader(getContext());
        header.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(header);
        CoustomLoadingFooter footer = RefreshViewFactory.createLoadingFooter(getContext());
        footer.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footer);
    }

    /**
     * Makes the recycler view visible and gives it mEmptyView in every call; a null batch leaves
     * the list and the title unchanged.
     */
    public void appendItems(List<BossDetailBean.EnterItem> items){
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setEmptyView(mEmptyView);
        if (items != null){
            this.items.addAll(items);
            // Shows this call's batch size, not the total: batches of 4 and then 1 give a title
            // ending in 1 while items holds 5.
            headerView.setTitle(TITLE + " " + items.size());
            // Tells the wrapped CompanyAdapter2 to rebind from the enlarged list.
            wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        // The layout needs recycler_view, empty_view and text for the binding class to find.
        return R.layout.fragment_boss_power_company;
    }

    /**
     * Left empty; entries come from the caller through appendItems.
     */
    @Override
    public void initData() {

    }
}
