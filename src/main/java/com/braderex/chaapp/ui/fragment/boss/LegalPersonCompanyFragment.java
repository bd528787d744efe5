/*
 * Shows a titled list of company entries and opens a company detail screen when one is tapped.
 * initView builds the list: a linear layout, a CompanyAdapter2 over the items list wrapped in an
 * LRecyclerViewAdapter that carries a ListHeaderView row, a grey divider, and paging and
 * pull-to-refresh switched off. Entries arrive only through appendItems, which adds them to items,
 * puts a count after the title and tells the inner adapter to redraw. appendItems uses headerView
 * and wrapperAdapter, so initView must have run before it is called, and the click handler reads
 * the same items list by position.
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

public class LegalPersonCompanyFragment extends BaseFragment {

    /**
     * Header text; appendItems adds a space and a count after it.
     */
    public static final String TITLE = "担任法人代表的企业";

    @BindView(R.id.recycler_view)
    public FixedLRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public ConstraintLayout mEmptyView;
    @BindView(R.id.text)
    public TextView mEmptyText;

    private LRecyclerViewAdapter wrapperAdapter;
    private CompanyAdapter2 itemAdapter;
    /**
     * Backing list for the adapter and for click lookups; only appendItems adds to it and nothing
     * removes entries, so repeated calls accumulate.
     */
    private List<BossDetailBean.EnterItem> items = new ArrayList<>();
    private ListHeaderView headerView;

    public static LegalPersonCompanyFragment newInstance(){
        LegalPersonCompanyFragment fragment = new LegalPersonCompanyFragment();
        return fragment;
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initRefreshViews();
        // The adapter is built over this field, and appendItems later adds to it and notifies the
        // adapter, so the field should not be reassigned.
        itemAdapter = new CompanyAdapter2(getContext(), items);
        wrapperAdapter = new LRecyclerViewAdapter(itemAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        // Divider height is 10 dp converted to pixels for this screen, for example 30 px at
        // density 3.0.
        com.github.jdsjlzx.ItemDecoration.DividerDecoration divider = new com.github.jdsjlzx.ItemDecoration.DividerDecoration
                .Builder(getContext())
                .setColor(Color.parseColor("#F2F2F2"))
                .setHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10f, getContext().getResources().getDisplayMetrics()))
                .build();
        mRecyclerView.addItemDecoration(divider);
        headerView = new ListHeaderView(getContext());
        headerView.setTitle(TITLE);
        // The header lives in the wrapper adapter, not in items.
        wrapperAdapter.addHeaderView(headerView);
        // The list shows only what appendItems supplies, with no paging or pull-to-refresh.
        mRecyclerView.setLoadMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        mEmptyText.setText("暂无结果");
        mRecyclerView.setNoMore(false);

        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //跳转到企业详情
                Intent intent = new Intent(getActivity(), CompanyDetailInfoActivity.class);
                // position is used directly as an index into items, so it must count data rows
                // only; a value past the end would throw IndexOutOfBoundsException.
                intent.putExtra("id", items.get(position).enterpriseId);
                // isMonitor is always sent as 0, and orgName fills both name extras.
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
     * Shows the recycler view and hands it mEmptyView even when the batch is null; a null batch
     * changes neither the list nor the title.
     */
    public void appendItems(List<BossDetailBean.EnterItem> items){
        mRecyclerView.setVisibility(View.VISIBLE);
        mRecyclerView.setEmptyView(mEmptyView);
        if (items != null){
            this.items.addAll(items);
            // The count is this batch's size, not the running total: appending 3 entries and then
            // 2 leaves the title ending in 2 while items holds 5.
            headerView.setTitle(TITLE + " " + items.size());
            // Notifies the wrapped CompanyAdapter2 so it rebinds its rows from the enlarged list.
            wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        // This layout must contain recycler_view, empty_view and text, which the binding class
        // looks up.
        return R.layout.fragment_boss_legal_person_company;
    }

    /**
     * Nothing is loaded here; the caller pushes entries through appendItems.
     */
    @Override
    public void initData() {

    }
}
