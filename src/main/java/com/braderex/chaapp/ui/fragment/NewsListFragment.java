package com.braderex.chaapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.NewItemBean;
import com.braderex.chaapp.presenter.news.NewsPresenter;
import com.braderex.chaapp.search.activity.CompanyDetailInfoActivity;
import com.braderex.chaapp.ui.activity.NewsDetailActivity;
import com.braderex.chaapp.ui.adapter.NewsListAdapter;
import com.braderex.chaapp.ui.view.DataSourceFilterView;
import com.braderex.chaapp.ui.view.FilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.NewsTypeFilterView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.decoration.DividerItemDecoration;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 最新资讯列表
 */
public class NewsListFragment extends BaseFragment {

    /**
     * Argument key that decides whether the sort bar is shown.
     */
    public static final String SUPPORT_SORT_KEY = "support_sort_layout";

    @BindView(R.id.ll_sort)
    LinearLayout mLinearSort;

    @BindView(R.id.recyclerview)
    FixedLRecyclerView mRecyclerView;

    @BindView(R.id.filter_data_source)
    DataSourceFilterView mDataSourceFilterView;

    @BindView(R.id.filter_news_type)
    NewsTypeFilterView mNewsTypeFilterView;

    @BindView(R.id.tv_date)
    TextView mFilterDate;

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    private boolean dateAscending = false;
    private NewsListAdapter adapter;
    private List<NewItemBean.NewsItem> newsItems = new ArrayList<>();
    private LRecyclerViewAdapter wrapperAdapter;

    private String dataSource = "";
    /**
     * Sent to the server as the sort value: 1 while the date arrow points down (the default), 0
     * after switching to ascending.
     */
    private int sortOrder = 1;
    /**
     * One-based page index. The success callback moves it forward, so after the first page loads
     * it is 2 and the next load-more asks for page 2.
     */
    private int pageNumber = 1;
    private int pageSize = 10;

    /**
     * Tells the shared callback whether to append the response or replace the list.
     */
    private boolean loadingMore = false;

    /**
     * True while a next-page request has not yet answered through the shared callback.
     */
    private boolean loadMoreInFlight = false;

    /**
     * Set when a first-page load was asked for while a next-page request was still open; it is
     * sent once that answer arrives.
     */
    private boolean refreshPending = false;

    private NewsPresenter newsPresenter;

    public static NewsListFragment newInstance(boolean showSort) {
        final NewsListFragment fragment = new NewsListFragment();

        Bundle args = new Bundle();
        args.putBoolean(SUPPORT_SORT_KEY, showSort);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_news_list;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);

        // Closes any open filter panels when the page is hidden so they are not still open when
        // the user comes back.
        if (!isVisibleToUser) {
            hideFilters();
        }
    }

    @Override
    public void initView() {
        newsPresenter = new NewsPresenter();

        final Bundle args = getArguments();
        if (args != null) {
            boolean showSort = args.getBoolean(SUPPORT_SORT_KEY);
            // The null check covers the case where view binding has not run yet.
            if (mLinearSort != null) {
                mLinearSort.setVisibility(showSort ? View.VISIBLE : View.GONE);
            }
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setupRefreshViews();

        adapter = new NewsListAdapter(getContext(), newsItems);
        adapter.setClickListener(new NewsListAdapter.ClickListener() {
            @Override
            public void onCompanyClick(NewItemBean.NewsItem item) {
                Intent intent = new Intent(getContext(), CompanyDetailInfoActivity.class);
                intent.putExtra("id", item.enterpriseId);
                intent.putExtra("isMonitor", 0);
                intent.putExtra("companyName", item.keyword);
                intent.putExtra("orgNameSimple", item.keyword);
                intent.putExtra("bgColor", item.bgColor);
                startActivity(intent);
            }
        });

        wrapperAdapter = new LRecyclerViewAdapter(adapter);
        wrapperAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The wrapper adds refresh header and footer rows, so this relies on the position
                // it passes already being an index into newsItems.
                NewsDetailActivity.start(getContext(), newsItems.get(position).id);
            }
        });

        mRecyclerView.setAdapter(wrapperAdapter);

        final DividerItemDecoration itemDecoration = new DividerItemDecoration(getContext(), 1);
        itemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        mRecyclerView.addItemDecoration(itemDecoration);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more flag on pull-to-refresh so load-more works again after an
                // earlier empty page.
                mRecyclerView.setNoMore(false);
                requestFirstPage();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                requestNextPage();
            }
        });
        mRecyclerView.setNoMore(false);
        // Starts the first load through the refresh listener, which calls requestFirstPage.
        mRecyclerView.forceToRefresh();

        mDataSourceFilterView.setOnSelectListener(new DataSourceFilterView.OnSelectListener() {
            @Override
            public void onFilterResult(List<String> data) {
                LogHelper.logError("filter", data.toString());
                // Joins the chosen sources with commas, e.g. ["a","b"] gives "a,b"; an empty
                // choice sends "" to the server.
                if (!data.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < data.size(); i++) {
                        builder.append(data.get(i));
                        if (i != data.size() - 1) {
                            builder.append(",");
                        }
                    }
                    dataSource = builder.toString();
                    LogHelper.logError("filter", "data_source = " + dataSource);
                } else {
                    dataSource = "";
                }
                // Any filter or sort change reloads from page 1 via refresh, since the old pages
                // used different parameters.
                mRecyclerView.forceToRefresh();
            }
        });

        mDataSourceFilterView.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View v) {
                hideFilterView(mNewsTypeFilterView);
            }
        });

        mFilterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideFilters();
                // Each tap flips between ascending (sortOrder 0) and descending (sortOrder 1) and
                // swaps the arrow icon to match.
                if (!dateAscending) {
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_3d7eff), null);
                    dateAscending = true;
                    sortOrder = 0;
                } else {
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_d8d8d8), null);
                    dateAscending = false;
                    sortOrder = 1;
                }
                mRecyclerView.forceToRefresh();
            }
        });
    }

    @Override
    public void initData() {
        newsPresenter.setNewsListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                if (discardStaleResponse()) {
                    return;
                }
                bindNewsList((NewItemBean) o);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogHelper.logError("news", "errorCode:" + errorCode + ", msg: " + msg);
                if (discardStaleResponse()) {
                    return;
                }
                // Response can come back after the views are unbound; in that case it is ignored.
                if (mRecyclerView == null) {
                    return;
                }

                mRecyclerView.setEmptyView(mEmptyView);
                // Ends the refresh or load-more animation. Setting the empty view here lets it
                // show when the list is empty.
                mRecyclerView.refreshComplete(0);
                ToastUtils.showHiddenIconToast(getContext(), msg);
            }

            public void bindNewsList(NewItemBean itemBean) {
                if (mRecyclerView == null) {
                    return;
                }

                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);

                // A null body or list changes nothing and does not move pageNumber forward.
                if (itemBean == null || itemBean.list == null) {
                    return;
                }

                if (loadingMore) {
                    // 下一页数据
                    if (itemBean.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        newsItems.addAll(itemBean.list);
                    }
                } else {
                    // A first-page response replaces the whole list.
                    newsItems.clear();
                    newsItems.addAll(itemBean.list);
                }

                wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
                // Goes up after every non-null response, including an empty one.
                pageNumber++;
            }
        });
    }

    private void requestFirstPage() {
        loadingMore = false;
        // Resets paging so a refresh always starts again from page 1.
        pageNumber = 1;
        if (loadMoreInFlight) {
            // Waits for the open next-page answer so the shared callback cannot mix the two.
            refreshPending = true;
            return;
        }
        newsPresenter.loadNewsList(getContext(), dataSource, "", pageNumber, pageSize, sortOrder);
    }

    /**
     * Returns true when the answer belongs to a next-page request made before a first-page load
     * was asked for; that answer is dropped and the first-page request is sent.
     */
    private boolean discardStaleResponse() {
        if (!loadMoreInFlight) {
            return false;
        }
        loadMoreInFlight = false;
        if (!refreshPending) {
            return false;
        }
        refreshPending = false;
        if (mRecyclerView != null) {
            requestFirstPage();
        }
        return true;
    }

    /**
     * Uses the current pageNumber, which the last successful response already moved forward.
     */
    private void requestNextPage() {
        loadingMore = true;
        loadMoreInFlight = true;
        newsPresenter.loadNewsList(getContext(), dataSource, "", pageNumber, pageSize, sortOrder);
    }

    private void hideFilterView(FilterView view) {
        if (view != null && view.isShowing()) {
            view.hide();
        }
    }

    public void hideFilters() {
        if (mDataSourceFilterView != null) {
            if (mDataSourceFilterView.isShowing()) {
                mDataSourceFilterView.hide();
            }
        }

        if (mNewsTypeFilterView != null) {
            if (mNewsTypeFilterView.isShowing()) {
                mNewsTypeFilterView.hide();
            }
        }
    }

    private void setupRefreshViews() {
        final RefreshHeaderView headerView = RefreshViewFactory.createHeader(getContext());
        headerView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(headerView);

        CoustomLoadingFooter footer = RefreshViewFactory.createFooter(getContext());
        footer.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footer);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Only stops the list animation and the loading indicator; it requests no data.
     */
    protected void reloadData() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(0);
        }
        hideLoading();
    }
}
