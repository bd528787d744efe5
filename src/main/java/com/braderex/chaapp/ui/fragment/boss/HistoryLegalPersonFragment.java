/*
 * Shows a list of enterprise entries with pull-to-refresh and load-more gestures. Both gestures
 * only run one-second timers that end the animation and request no data. initView wires the list
 * and triggers a refresh right away. initData then fills the shared list with ten identical
 * entries built in code and notifies the adapter, so it must run after initView. Tapping a row has
 * no effect.
 */
package com.braderex.chaapp.ui.fragment.boss;

import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.ItemDecoration.DividerDecoration;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossDetailBean;
import com.braderex.chaapp.ui.adapter.boss.CompanyAdapter2;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:旗下历史法人企业fragment
 */

public class HistoryLegalPersonFragment extends BaseFragment {
    @BindView(R.id.recycler_view)
    public LRecyclerView mRecyclerView;

    private CompanyAdapter2 mEnterAdapter;
    private LRecyclerViewAdapter mAdapter;
    /**
     * Shared by reference with mEnterAdapter; initData appends to it.
     */
    private List<BossDetailBean.EnterItem> mEnterItems = new ArrayList<>();

    public HistoryLegalPersonFragment() {
    }

    public static HistoryLegalPersonFragment newInstance() {
        return new HistoryLegalPersonFragment();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRefreshHeaderFooter();

        mEnterAdapter = new CompanyAdapter2(getContext(), mEnterItems);
        mAdapter = new LRecyclerViewAdapter(mEnterAdapter);
        // The divider is 10 dp converted to pixels with the display metrics, so a density of 3.0
        // gives 30 px.
        DividerDecoration divider = new DividerDecoration.Builder(getContext())
                                          .setColor(Color.parseColor("#F5F5F5"))
                                          .setHeight(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,10,getContext().getResources().getDisplayMetrics()))
                                          .build();
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resets the no-more state that loadMoreData sets, so paging could start again
                // after a refresh.
                mRecyclerView.setNoMore(false);
                refreshData();
            }
        });

        // Placed after setOnRefreshListener so the listener is already registered when this
        // refresh starts.
        mRecyclerView.forceToRefresh();
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        mRecyclerView.setNoMore(false);

        // The listener is empty, so taps are consumed without any action.
        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
            }
        });
    }

    /**
     * After 1000 ms on the view's message queue it only closes the refresh header; the list
     * contents are not touched.
     */
    private void refreshData() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.refreshComplete(0);
            }
        }, 1000);
    }

    /**
     * After 1000 ms it marks the list as having no more items, so the footer shows its end state.
     */
    private void loadMoreData() {
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                mRecyclerView.setNoMore(true);
            }
        }, 1000);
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
        return R.layout.fragment_history_legal_person;
    }

    @Override
    public void initData() {
        // Adds ten entries with the same field values, and the list is never cleared first, so
        // each call adds ten more.
        for (int i = 0; i < 10; i++) {
            BossDetailBean.EnterItem enterItem = new BossDetailBean.EnterItem();
            enterItem.orgName = "示例企业";
            enterItem.regCapital = "0";
            enterItem.legalName = "张三";
            enterItem.regDate = "2014-08-14";
            enterItem.enterpriseStatus = "存续";
            mEnterItems.add(enterItem);
        }
        // Uses mAdapter, which exists only after initView.
        mAdapter.getInnerAdapter().notifyDataSetChanged();

    }
}
