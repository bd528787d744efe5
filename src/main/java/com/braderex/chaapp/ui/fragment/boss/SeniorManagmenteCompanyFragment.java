/*
 * Presents a titled list of company entries and opens a company detail screen on tap. initView
 * sets up a linear layout, a CompanyAdapter2 over items inside an LRecyclerViewAdapter that adds a
 * ListHeaderView row, a grey divider, and disables paging and pull-to-refresh. The caller supplies
 * data through appendItems, which extends items, writes a count into the header title and asks the
 * inner adapter to redraw. appendItems depends on headerView and wrapperAdapter from initView, so
 * the order is initView first; taps are resolved against the same items list.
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

public class SeniorManagmenteCompanyFragment extends BaseFragment {

    /**
     * Header text; appendItems adds a space and a count after it.
     */
    public static final String TITLE = "担任高管代表的企业";

    @BindView(R.id.recycler_view)
    public FixedLRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public ConstraintLayout mEmptyView;
    @BindView(R.id.text)
    public TextView mEmptyText;

    private LRecyclerViewAdapter wrapperAdapter;
    private CompanyAdapter2 itemAdapter;
    /**
     * Feeds both the adapter and the tap handler; appendItems only adds entries, so repeated calls
     * keep growing the list.
     */
    private List<BossDetailBean.EnterItem> items = new ArrayList<>();
    private ListHeaderView headerView;

    public static SeniorManagmenteCompanyFragment newInstance(){
        SeniorManagmenteCompanyFragment fragment = new SeniorManagmenteCompanyFragment();
        return fragment;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initRefreshViews();
        // The adapter is given this field, and appendItems later adds to it and notifies the
        // adapter, so the field should stay pointing at this list.
        itemAdapter = new CompanyAdapter2(getContext(), items);
        wrapperAdapter = new LRecyclerViewAdapter(itemAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // Divider height is 10 dp in pixels, for example 40 px at density 4.0.
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration
                .Builder(getContext())
                .setColor(Color.parseColor("#F2F2F2"))
                .setHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getContext().getResources().getDisplayMetrics()))
                .build();
        mRecyclerView.addItemDecoration(divider);
        headerView = new ListHeaderView(getContext());
        headerView.setTitle(TITLE);
        // The header is a row of the wrapper adapter, not an entry of items.
        wrapperAdapter.addHeaderView(headerView);
        // Rows come only from appendItems; paging and pull-to-refresh are turned off.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mEmptyText.setText("暂无结果");
        mRecyclerView.setNoMore(false);

        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到企业详情
                Intent intent = new Intent(getActivity(), CompanyDetailInfoActivity.class);
                // position is used as a direct index into items, so it must count data rows only;
                // going past the end throws IndexOutOfBoundsException.
                intent.putExtra("id", items.get(position).enterpriseId);
                // isMonitor is always 0, and the same orgName fills both name extras.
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
     * Shows the recycler view and attaches mEmptyView on every call, even for null; a null batch
     * leaves the list and the title as they were.
     */
    public void appendItems(List<BossDetailBean.EnterItem> items){
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setEmptyView(mEmptyView);
        if (items != null){
            this.items.addAll(items);
            // Counts only this batch: appending 2 entries and then 6 shows 6 in the title while
            // items holds 8.
            headerView.setTitle(TITLE + " " + items.size());
            // Notifies the wrapped CompanyAdapter2 to rebind from the enlarged list.
            wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        // recycler_view, empty_view and text must exist in this layout for the binding class.
        return R.layout.fragment_boss_senior_management_company;
    }

    /**
     * Does nothing; the caller delivers entries through appendItems.
     */
    @Override
    public void initData() {

    }
}
