/*
 * Shows a paged, pull-to-refresh list of products that are on sale. It supports filtering by
 * category, sorting by shelving time and searching by keyword, and each row can be taken off the
 * shelf. initView wires the list and its listeners; each filter change stores its value in a field
 * and then forces a refresh. loadFirstPage and loadNextPage pass all those fields to the
 * presenter. The list callback registered in initData uses isLoadingMore and pageIndex to decide
 * whether to replace or append rows in productList, which the adapter reads directly.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductManageItemBean;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.ui.adapter.HXProductOnSaleListAdapter;
import com.braderex.chaapp.ui.fragment.HxProductManageTipDialogFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.ProductCategoryFilterView;
import com.braderex.common.bean.ResponseData;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class HxProductOnSaleActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.search)
    CleanableEditText mSearch;

    @BindView(R.id.rv_product)
    FixedLRecyclerView mRecyclerView;

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    @BindView(R.id.ll_total_count)
    public LinearLayout mLinearTotalCount;

    @BindView(R.id.tv_total_count)
    public TextView mTotalCount;

    @BindView(R.id.text_1)
    public TextView mEmptyText;

    @BindView(R.id.ll_filter)
    public LinearLayout mLinearFilter;

    @BindView(R.id.filter_product_category)
    public ProductCategoryFilterView mProductCategoryFilterView;


    @BindView(R.id.tv_date)
    TextView mFilterDate;

    /**
     * Row adapter that reads productList by reference, so rows change only by editing that list
     * and then calling notifyDataSetChanged.
     */
    private HXProductOnSaleListAdapter listAdapter;

    /**
     * Current direction of the shelving-time sort. It starts false, so the first tap on the date
     * header switches to ascending.
     */
    private boolean timeSortAscending = false;


    /**
     * Rows shared with listAdapter. A first-page result replaces the contents and a load-more
     * result appends to them.
     */
    private List productList = new ArrayList();

    /**
     * 是否正在加载更多
     */
    protected boolean isLoadingMore = false;

    /**
     * Wraps listAdapter so the list can add its refresh header and load-more footer; data changes
     * are notified through getInnerAdapter.
     */
    protected LRecyclerViewAdapter recyclerAdapter;
    /**
     * One-based number of the next page to request. loadFirstPage requests page 1, a success moves
     * it to 2, loadNextPage then requests 2, and so on.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Filter values that are null mean no filter of that kind. They are sent to the presenter on
     * every load.
     */
    private Integer category1Id = null;
    private String category2 = null;
    /**
     * Stays null, so no explicit order is sent, until the date header is tapped for the first
     * time.
     */
    private String sortOrder = null;
    private String searchKeyword = null;
    /**
     * Nothing in this class assigns it, so it is always sent as null.
     */
    private Integer filterStatus = null;

    private ProductPresenter presenter;

    /**
     * Opens this screen from any Context with no extras.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HxProductOnSaleActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hx_product_on_sale;
    }

    @Override
    public void initView() {
        // The presenter is created first because the listeners set up below and initData all call
        // it.
        presenter = new ProductPresenter();
        setStatusBarTransparent1(mToolbar);
        // The layout manager is set before setupRefreshViews and setAdapter so the list is fully
        // configured before it shows rows.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        //为Recyclerview设置刷新UI
        setupRefreshViews();
        listAdapter = new HXProductOnSaleListAdapter(this, productList);
        recyclerAdapter = new LRecyclerViewAdapter(listAdapter);
        mRecyclerView.setAdapter(recyclerAdapter);

        // Tapping the off-shelf button on a row asks the presenter to take that product off sale.
        listAdapter.setOnProductOffListener(new HXProductOnSaleListAdapter.OnProductOffListener() {
            @Override
            public void onProductOffClick(ProductManageItemBean.ProductManageItem item) {
                LogHelper.logError("off_shelves", item.toString());
                //下架
                presenter.offShelfProduct(activity, item.id);
                // Each tap installs a new off-shelf callback. Errors show the server message as a
                // toast, and the "" + prefix turns a null message into the text "null".
                presenter.setOffShelfCallback(new IDataCallBack<ResponseData>() {
                    @Override
                    public void onSuccess(ResponseData data) {
                        handleOffShelfResult(data);
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        ToastUtils.showHiddenIconToast(activity, "" + msg);
                    }
                });
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the end-of-data state so the load-more footer works again after an
                // earlier empty page had set it.
                mRecyclerView.setNoMore(false);
                loadFirstPage();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        mProductCategoryFilterView.setOnSelectListener(new ProductCategoryFilterView.OnSelectListener() {
            @Override
            public void onSelect(Integer category1Id, String category2) {
                LogHelper.logError("product_category", "category1: " + category1Id + ", category2: " + category2);
                // The selection is stored before refreshing so that loadFirstPage sends the new
                // categories.
                HxProductOnSaleActivity.this.category1Id = category1Id;
                HxProductOnSaleActivity.this.category2 = category2;
                mRecyclerView.forceToRefresh();
            }
        });
        // The filter view is given the enterprise id from preferences and page type 1 so it can
        // offer categories for this screen.
        mProductCategoryFilterView.setEnterpriseId(PreferenceUtils.getEnterpriseId(activity));
        mProductCategoryFilterView.setPageType(1);

        mFilterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any open category drop-down is closed first so it does not stay over the
                // reloaded list.
                closeCategoryFilter();
                // Toggles the sort: ascending shows the blue up arrow, descending shows the grey
                // down arrow.
                if (!timeSortAscending) {//false
                    Drawable blue_arrow = getResources().getDrawable(R.mipmap.ic_arrow_up_3d7eff);
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds(null, null, blue_arrow, null);
                    timeSortAscending = true;
                    // The sort string is sent to the server as it is, and it overrides the initial
                    // null.
                    sortOrder = "yhg.shelves_time asc";
                } else {//true
                    Drawable grey_arrow = getResources().getDrawable(R.mipmap.ic_arrow_down_d8d8d8);
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds(null, null, grey_arrow, null);
                    timeSortAscending = false;
                    sortOrder = "yhg.shelves_time desc";
                }

                mRecyclerView.forceToRefresh();
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
                // Reacting only on ACTION_UP stops one press of Enter or Search from running the
                // query twice, once on key down and once on key up.
                if (keyEvent.getAction() == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    String search = mSearch.getText().toString().trim();
                    // Moves the cursor to the end of the trimmed text.
                    mSearch.setSelection(search.length());
                    KeyboardUtils.hideKeyboard(getApplicationContext(), mSearch);

                    // Blank or whitespace-only input sets the keyword to null, which removes the
                    // keyword filter instead of searching for an empty string.
                    if (TextUtils.isEmpty(search)) {
                        searchKeyword = null;
                    } else {
                        searchKeyword = search;
                    }
                    mRecyclerView.forceToRefresh();

                    //搜索文本.
                    mEmptyText.setText("没有找到您想要的商品哦\n换个词试试吧");
                }

                // Returning false leaves the key event unconsumed, so the edit text still gets its
                // normal handling.
                return false;
            }
        });
    }


    /**
     * Runs when the off-shelf request returns. It does nothing once the bound views have been
     * cleared to null.
     */
    private void handleOffShelfResult(ResponseData response) {
        if (mRecyclerView == null) {
            return;
        }
        // The success tip appears only for a non-null response with code 1.
        if (response != null && response.getCode() == 1) {
            showOffShelfSuccessTip();
        }
        // The list reloads on every outcome so the shown rows match the server.
        mRecyclerView.forceToRefresh();
    }


    /**
     * Shows a fading tip dialog saying the product was taken off the shelf and can be found in the
     * list of products waiting to be published.
     */
    private void showOffShelfSuccessTip() {
        HxProductManageTipDialogFragment dialogFragment = new HxProductManageTipDialogFragment();
        Bundle data = new Bundle();
        data.putString(HxProductManageTipDialogFragment.titleKey, "下架成功");
        data.putString(HxProductManageTipDialogFragment.contentKey, "可在待发布商品列表中查看下架商品");
        dialogFragment.setArguments(data);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        ft.add(dialogFragment, "hx_tip");
        // commitAllowingStateLoss lets the dialog be added even after the activity state has been
        // saved, instead of throwing.
        ft.commitAllowingStateLoss();
        dialogFragment.setOnViewClickListener(new HxProductManageTipDialogFragment.OnViewClickListener() {
            @Override
            public void onCloseClick() {
            }

            @Override
            public void onConfirmClick() {

            }
        });
    }

    private void closeFilterView(FilterView filterView) {
        if (filterView != null && filterView.isShowing()) {
            filterView.hide();
        }
    }

    /**
     * Hides the category drop-down only when it is showing, so it is safe to call at any time.
     */
    public void closeCategoryFilter() {
        if (mProductCategoryFilterView != null && mProductCategoryFilterView.isShowing()) {
            mProductCategoryFilterView.hide();
        }
    }

    /**
     * Starts the first load and registers the one callback that handles every list load, whether
     * first page or next page.
     */
    @Override
    public void initData() {
        loadFirstPage();
        presenter.setProductManageCallback(new IDataCallBack<ProductManageItemBean>() {
            @Override
            public void onSuccess(ProductManageItemBean productManageItemBean) {
                handleProductManageResult(productManageItemBean);
            }

            // Applies a list result. It returns early when the views are gone.
            public void handleProductManageResult(ProductManageItemBean response) {
                if (mRecyclerView == null) {
                    return;
                }

                //设置EmptyView
                mRecyclerView.setEmptyView(mEmptyView);
                // Stops the refresh header or load-more footer before the early return below, so
                // the spinner never keeps running.
                mRecyclerView.refreshComplete(0);

                // With no response or no list in it the spinner is already stopped, but the shown
                // rows and the page number are left as they were.
                if (response == null || response.list == null) {
                    mLinearTotalCount.setVisibility(View.GONE);
                    return;
                }
                // For example, a count of 25 gives the text 共 25 件商品, which is 8 characters long.
                String text = "共 " + response.count + " 件商品";
                SpannableStringBuilder style = new SpannableStringBuilder(text);
                // The span runs from index 1 to length minus 4, which colours the number with its
                // leading space; for 25 that is indices 1 to 4, covering " 25".
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9400")), 1, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTotalCount.setText(style);

                // The isLoadingMore flag, set by whichever load ran last, decides between
                // appending and replacing. A load-more still out when a first page is asked is
                // cancelled by the presenter.
                if (isLoadingMore) {
                    // On load-more, an empty page marks the end of the data, and pageIndex still
                    // advances below.
                    if (response.list.isEmpty()) {
                        //数据加载完成
                        mRecyclerView.setNoMore(true);
                    } else {
                        productList.addAll(response.list);
                    }
                } else {
                    // A first-page result replaces all rows. The total line is shown only when
                    // that page has rows.
                    productList.clear();
                    productList.addAll(response.list);
                    if (response.list.isEmpty()) {
                        mLinearTotalCount.setVisibility(View.GONE);
                    } else {
                        mLinearTotalCount.setVisibility(View.VISIBLE);
                    }
                }

                // The inner adapter is notified because it holds the rows and the wrapper only
                // adds the header and footer.
                recyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                // pageIndex advances only on a non-null list. Null results and errors leave it
                // unchanged, so the next load-more asks for the same page again.
                pageIndex++;
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogHelper.logError("product", "errorCode:" + errorCode + ", msg: " + msg);
                // This is the same guard as on success. On a first-page error the list is cleared
                // and the empty view is shown with the message; a failed load-more keeps the rows.
                if (mRecyclerView == null) {
                    return;
                }
                // A failed load-more stops the footer, keeps the rows already shown and shows the
                // message.
                if (isLoadingMore) {
                    mRecyclerView.refreshComplete(0);
                    ToastUtils.showHiddenIconToast(activity, msg);
                    return;
                }
                // A failed first page hides the total, clears the rows and lets the empty view
                // show.
                mLinearTotalCount.setVisibility(View.GONE);
                //设置EmptyView
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                productList.clear();
                recyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                ToastUtils.showHiddenIconToast(activity, msg);
            }
        });
    }

    /**
     * Resets isLoadingMore and pageIndex before the request, so the callback replaces the rows for
     * page 1.
     */
    private void loadFirstPage() {
        isLoadingMore = false;
        pageIndex = 1;
        presenter.loadProductManageList(this, 1, pageIndex, pageSize, sortOrder, searchKeyword, category1Id, category2, filterStatus);
    }

    /**
     * Requests pageIndex with the same filters. Setting isLoadingMore makes the callback append
     * the rows.
     */
    private void loadNextPage() {
        isLoadingMore = true;
        presenter.loadProductManageList(this, 1, pageIndex, pageSize, sortOrder, searchKeyword, category1Id, category2, filterStatus);
    }

    /**
     * Gives the list its refresh header and load-more footer, both with the screen background
     * colour.
     */
    private void setupRefreshViews() {
        RefreshHeaderView headerView = RefreshViewFactory.createRefreshHeader(this);
        headerView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(headerView);
        CoustomLoadingFooter footerView = RefreshViewFactory.createLoadMoreFooter(this);
        footerView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footerView);
    }

    /**
     * Clicks on the back view, routed here by the binding, close the screen.
     */
    @OnClick({R.id.back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
