/*
 * Shows a paged product list with pull-to-refresh and load-more, filtered by search keyword,
 * product category and shops, and sorted by price. Every filter change calls forceToRefresh; the
 * refresh listener then resets paging and asks the presenter for page 1, while load-more asks for
 * the current pageIndex. One callback, registered in initData, handles both kinds of response:
 * loadingMore tells it whether to replace or append the products list the adapter shows. Only one
 * filter panel stays open at a time, and both close when the fragment is hidden or the price sort
 * is tapped.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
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
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.chaapp.bean.ShopItemBean;
import com.braderex.chaapp.listener.IDataTransferListener;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.ui.activity.brand.ProductDetailsActivity;
import com.braderex.chaapp.ui.adapter.HXProductListAdapter;
import com.braderex.chaapp.ui.view.FilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.ProductCategoryFilterView;
import com.braderex.chaapp.ui.view.ShopFilterView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class HXProductListFragment extends BaseFragment implements IDataTransferListener {

    public static HXProductListFragment newInstance() {
        HXProductListFragment fragment = new HXProductListFragment();
        return fragment;
    }

    @BindView(R.id.tv_count)
    public TextView mTotalCount;

    @BindView(R.id.ll_total_count)
    public LinearLayout mLinearTotalCount;

    @BindView(R.id.rv_product)
    public FixedLRecyclerView mRecyclerView;

    @BindView(R.id.tv_price)
    public TextView mFilterPrice;

    @BindView(R.id.ll_filter)
    LinearLayout mLinearFilter;

    @BindView(R.id.filter_shop)
    public ShopFilterView mShopFilterView;

    @BindView(R.id.filter_product_category)
    public ProductCategoryFilterView mProductCategoryFilterView;

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    @BindView(R.id.iv_empty_bg)
    public ImageView mEmptyBg;

    @BindView(R.id.tv_empty_text)
    public TextView mEmptyText;

    private ProductPresenter presenter;
    private LRecyclerViewAdapter recyclerAdapter;

    private List<ProductItemBean.ProductItem> products = new ArrayList<>();

    /**
     * Starts false, so the first tap on the price header switches to ascending ("goods_price
     * asc").
     */
    private boolean priceAscending = false;

    /**
     * These filter fields are passed unchanged to every loadProductList call; null is passed
     * as-is.
     */
    private String keyword = null;
    /**
     * Next page to request: refreshData resets it to 1, and each response with a non-null list
     * moves it forward by one.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    /**
     * Set by refreshData or loadMoreData just before a request, and read by the shared callback to
     * choose between replacing and appending.
     */
    private boolean loadingMore = false;
    private Integer categoryId = null;
    private String categoryName = null;
    private String shopIds = null;
    private String sortOrder = null;

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_product_list;
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        super.onVisibleChanged(isVisibleToUser);

        // Hiding the fragment closes any open filter panel so it is not still open when the
        // fragment shows again.
        if (!isVisibleToUser) {
            closeAllFilters();
        }
    }

    @Override
    public void initView() {
        // initData calls setProductListCallback on this presenter, so initView has to run before
        // initData.
        presenter = new ProductPresenter();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initLoadingViews();
        HXProductListAdapter adapter = new HXProductListAdapter(getContext(), products);
        recyclerAdapter = new LRecyclerViewAdapter(adapter);
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // Opens the detail screen, passing the tapped product's id under the extra "id".
                HXProductListFragment.this.startActivity(new Intent(getContext(), ProductDetailsActivity.class).putExtra("id", products.get(pos).id));
            }
        });

        mRecyclerView.setAdapter(recyclerAdapter);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Lifts any earlier "no more" state, so load-more works again once the list
                // restarts from page 1.
                mRecyclerView.setNoMore(false);
                refreshData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        mRecyclerView.setNoMore(false);
        // Starts the first load by firing the refresh listener, which calls refreshData for page
        // 1.
        mRecyclerView.forceToRefresh();

        mFilterPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAllFilters();
                // Alternates on each tap: false → arrow up, "goods_price asc"; true → arrow down,
                // "goods_price desc".
                if (!priceAscending) {
                    mFilterPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_up_3d7eff), null);
                    priceAscending = true;
                    sortOrder = "goods_price asc";
                } else {
                    mFilterPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, getResources().getDrawable(R.mipmap.ic_arrow_down_d8d8d8), null);
                    priceAscending = false;
                    sortOrder = "goods_price desc";
                }
                // The new sort order is used from page 1, because the refresh resets paging.
                mRecyclerView.forceToRefresh();
            }
        });

        mProductCategoryFilterView.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View v) {
                // Tapping the category filter closes the shop panel, keeping at most one panel
                // open.
                closeFilter(mShopFilterView);
            }
        });

        mProductCategoryFilterView.setOnSelectListener(new ProductCategoryFilterView.OnSelectListener() {
            @Override
            public void onSelect(Integer categoryId, String categoryName) {
                LogHelper.logError("product_category", "category1: " + categoryId + ", category2: " + categoryName);
                // Both the id and the name are kept and sent with every later request until
                // another category is chosen.
                HXProductListFragment.this.categoryId = categoryId;
                HXProductListFragment.this.categoryName = categoryName;
                mRecyclerView.forceToRefresh();
            }
        });

        mShopFilterView.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View v) {
                closeFilter(mProductCategoryFilterView);
            }
        });

        mShopFilterView.setOnSelectListener(new ShopFilterView.OnSelectListener() {
            @Override
            public void onFilterResult(List<ShopItemBean> shops) {
                LogHelper.logError("filter", shops.toString());
                // Joins the selected shop ids with commas and no trailing comma: ids 3, 7 and 9
                // become "3,7,9".
                if (!shops.isEmpty()) {
                    StringBuilder builder = new StringBuilder();
                    for (int i = 0; i < shops.size(); i++) {
                        builder.append(shops.get(i).id);
                        if (i != shops.size() - 1) {
                            builder.append(",");
                        }
                    }
                    shopIds = builder.toString();
                    LogHelper.logError("filter", "shop_list = " + shopIds);
                } else {
                    // Clearing every shop sets shopIds back to null, so the shop filter stops
                    // being sent.
                    shopIds = null;
                }
                mRecyclerView.forceToRefresh();
            }
        });

    }

    /**
     * Skips a null filter and one that is already hidden, so it is fine to call at any time.
     */
    private void closeFilter(FilterView filter) {
        if (filter != null && filter.isShowing()) {
            filter.hide();
        }
    }

    public void closeAllFilters() {
        if (mShopFilterView != null && mShopFilterView.isShowing()) {
            mShopFilterView.hide();
        }
        if (mProductCategoryFilterView != null && mProductCategoryFilterView.isShowing()) {
            mProductCategoryFilterView.hide();
        }
    }

    // 只注册结果回调，请求由刷新和加载更多触发
    @Override
    public void initData() {
        // Shared by refreshData and loadMoreData, so every decision below depends on loadingMore
        // and pageIndex as they were when the request was sent.
        presenter.setProductListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                showProductList((ProductItemBean) data);
            }

            public void showProductList(ProductItemBean data) {
                // The response can arrive after unbind has set the views to null; in that case it
                // is dropped.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.setEmptyView(mEmptyView);
                // Ends the refresh or load-more indicator before the data is checked, so even a
                // null response stops the spinner.
                mRecyclerView.refreshComplete(0);
                // With null data or a null list, neither products nor pageIndex changes, so the
                // next load-more asks for the same page again.
                if (data != null && data.list != null) {
                    if (mTotalCount != null) {
                        mTotalCount.setText(data.count);
                    }
                    if (loadingMore) {
                        // An empty page while loading more marks the end of the list, but
                        // pageIndex still moves forward below.
                        if (data.list.isEmpty()) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            products.addAll(data.list);
                        }
                    } else {
                        // A refresh replaces the whole list, so results for an old filter or sort
                        // do not stay mixed in.
                        products.clear();
                        products.addAll(data.list);
                        // An empty first page hides the filter bar and the total count, leaving
                        // the empty view.
                        if (data.list.isEmpty()) {
                            mLinearFilter.setVisibility(View.GONE);
                            mLinearTotalCount.setVisibility(View.GONE);
                        } else {
                            mLinearFilter.setVisibility(View.VISIBLE);
                            mLinearTotalCount.setVisibility(View.VISIBLE);

                        }
                    }
                    // The inner adapter is notified because it wraps the products list that was
                    // just changed.
                    recyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                    // Worked trace: a refresh asks for page 1 and leaves pageIndex at 2; the next
                    // load-more asks for page 2 and leaves it at 3.
                    pageIndex++;
                }
            }

            @Override
            public void onError(int errorCode, String errorMessage) {
                LogHelper.logError("product", "errorCode:" + errorCode + ", msg: " + errorMessage);
                if (mRecyclerView == null) {
                    return;
                }
                // Errors hide the filter bar and count and show the message as a toast; pageIndex
                // is left as it was, so a retry asks for the same page.
                mLinearFilter.setVisibility(View.GONE);
                mLinearTotalCount.setVisibility(View.GONE);
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                ToastUtils.showHiddenIconToast(getContext(), errorMessage);
            }
        });
    }

    private void refreshData() {
        // Marked as a refresh before the request is sent, so the callback replaces the list
        // instead of appending to it.
        loadingMore = false;
        pageIndex = 1;
        presenter.loadProductList(getContext(), pageIndex, pageSize, sortOrder, keyword, categoryId, categoryName, shopIds, null);
    }

    private void loadMoreData() {
        // Reuses the pageIndex left by the last successful response.
        loadingMore = true;
        presenter.loadProductList(getContext(), pageIndex, pageSize, sortOrder, keyword, categoryId, categoryName, shopIds, null);
    }

    private void initLoadingViews() {
        RefreshHeaderView header = RefreshViewFactory.createRefreshHeader(getContext());
        // Header and footer get the same background color so they match the list behind them.
        header.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(header);

        CoustomLoadingFooter footer = RefreshViewFactory.createLoadMoreFooter(getContext());
        footer.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footer);
    }

    @Override
    public void transfer(String keyword) {
        // The keyword is always stored; when the views are not bound no refresh starts, and the
        // stored keyword is used by the next refresh.
        this.keyword = keyword;
        if (mRecyclerView != null) {
            mRecyclerView.forceToRefresh();
        }
        // These views are set only while they are bound.
        if (mEmptyBg != null && mEmptyText != null) {
            mEmptyBg.setBackgroundResource(R.mipmap.ic_empty_bg);
            mEmptyText.setText("没有找到您想要的商品哦\n换个词试试吧");
        }
    }
}
