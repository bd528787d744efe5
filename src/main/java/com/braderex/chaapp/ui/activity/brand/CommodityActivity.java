/*
 * Shows a paged, searchable product list for the company named by the companyId extra, with
 * pull-to-refresh and load-more. initView wires the list, the listeners and the search box, then
 * forces a first refresh. refreshData and loadMoreData both call the presenter with the shared
 * pageIndex, and the callback set in initData either replaces or appends to productList, which the
 * adapter reads directly. isLoadingMore is set just before each request and tells the callback
 * which of the two to do; pageIndex moves forward after each response that carries a list.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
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
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.ui.adapter.HXCommodityListAdapter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表
 */

public class CommodityActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    CleanableEditText etsearch;
    @BindView(R.id.ll_total_count)
    LinearLayout mLinearTotalCount;
    @BindView(R.id.list_view)
    FixedLRecyclerView rlRecycleView;
    /**
     * Wraps commodityAdapter so the recycler view can add refresh header and load-more footer
     * rows; row changes are notified on the inner adapter, not on this wrapper.
     */
    protected LRecyclerViewAdapter lRecyclerAdapter;
    private ProductPresenter commodityPresenter;

    private HXCommodityListAdapter commodityAdapter;

    /**
     * Set to false by refreshData and to true by loadMoreData before each request, then read in
     * the response callback to choose between replacing and appending rows.
     */
    protected boolean isLoadingMore = false;

    private String searchKeyword = null;
    /**
     * Page number for the next request: refreshData resets it to 1 and each response with a list
     * increments it, so after the first page arrives a load-more asks for page 2.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    private Integer sortOrder = null;

    private String filterCode = null;
    private String brandId = null;
    private String companyId = null;

    @BindView(R.id.tv_total_count)
    public TextView mTotalCount;

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    @BindView(R.id.iv_empty_bg)
    public ImageView mEmptyBg;
    @BindView(R.id.tv_empty_text)
    public TextView mEmptyText;

    public static final String EXTRA_COMPANY_ID = "companyId";

    /**
     * The same list object is handed to commodityAdapter, and the callback changes it in place
     * before notifying; assigning a new list here would detach it from the adapter.
     */
    private List<ProductItemBean.ProductItem> productList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_commodity;
    }

    @Override
    public void initView() {
        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        initRefreshHeader();
        commodityAdapter = new HXCommodityListAdapter(this, productList);
        lRecyclerAdapter = new LRecyclerViewAdapter(commodityAdapter);
        rlRecycleView.setAdapter(lRecyclerAdapter);
        // 条目点击事件
        commodityAdapter.setOnItemClickListener(new HXCommodityListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Looks up the tapped product in productList by position and passes its id to the
                // details screen under the extra key "id".
                startActivity(new Intent(CommodityActivity.this, ProductDetailsActivity.class).putExtra("id", productList.get(position).id));
            }
        });
        // 获取intent 参数
        if (getIntent() != null) {
            // Without this extra companyId stays null and is passed as null to every list request.
            companyId = getIntent().getStringExtra(EXTRA_COMPANY_ID);
        }

        commodityPresenter = new ProductPresenter();

        rlRecycleView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears a no-more state that an earlier load-more may have set, so paging works
                // again after a refresh.
                rlRecycleView.setNoMore(false);
                refreshData();
            }
        });

        rlRecycleView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        // Fires the refresh listener above, so the first page is requested through refreshData
        // with pageIndex 1.
        rlRecycleView.forceToRefresh(); //加载第一页数据

        etsearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release is handled, so one press of Enter or Search starts one
                // search rather than two.
                if (event.getAction() == KeyEvent.ACTION_UP
                        && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    String keyword = etsearch.getText().toString().trim();
                    etsearch.setSelection(keyword.length());
                    KeyboardUtils.hideSoftInput(getApplicationContext(), etsearch);

                    // A blank or whitespace-only query becomes null, so the request carries no
                    // keyword.
                    if (TextUtils.isEmpty(keyword)) {
                        searchKeyword = null;
                    } else {
                        searchKeyword = keyword;
                    }
                    rlRecycleView.forceToRefresh();

                    // After a search the empty view switches to the no-match message.
                    mEmptyBg.setBackgroundResource(R.mipmap.ic_empty_bg);
                    mEmptyText.setText("没有找到您想要的商品哦\n换个词试试吧");
                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // it.
                return false;
            }
        });
    }

    /**
     * 初始化下拉刷新的控件刷新
     */
    private void initRefreshHeader() {
        RefreshHeaderView refreshHeader = RefreshViewFactory.createRefreshHeader(activity);
        refreshHeader.setViewBackgroundColor(R.color.background_bj);
        rlRecycleView.setRefreshHeader(refreshHeader);
        CoustomLoadingFooter mCustomLoadingFooter = RefreshViewFactory.createLoadingFooter(activity);
        mCustomLoadingFooter.setViewBackgroundColor(R.color.background_bj);
        rlRecycleView.setLoadMoreFooter(mCustomLoadingFooter);
    }

    @Override
    public void initData() {
        // Handles success and failure of every loadProductList call, whether from a refresh or a
        // load-more.
        commodityPresenter.setProductListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleProductList((ProductItemBean) data);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogHelper.logError("product", "errorCode:" + errorCode + ", msg: " + msg);
                // unbind sets the bound views to null, so a response that arrives after that
                // returns here without touching them.
                if (rlRecycleView == null) return;

                // 当数据为空请求失败时，隐藏数据值
                mLinearTotalCount.setVisibility(View.GONE);
                rlRecycleView.setEmptyView(mEmptyView);
                rlRecycleView.refreshComplete(0);

                ToastUtils.showHiddenIconToast(CommodityActivity.this, msg);
            }

            public void handleProductList(ProductItemBean datum) {
                if (rlRecycleView == null) return;
                // These run before the null checks, so the refresh or load-more state is finished
                // even when the response has no list.
                rlRecycleView.setEmptyView(mEmptyView);
                rlRecycleView.refreshComplete(0);

                if (datum == null || datum.list == null) return;

                mLinearTotalCount.setVisibility(View.VISIBLE);

                // Example: count 25 gives "共 25 件商品", 8 characters; the span runs from index 1 to
                // 8 - 4 = 4 and colors " 25", so the text after the number must stay 4 characters
                // long.
                String stringTotalCount = "共 " + datum.count + " 件商品";
                SpannableStringBuilder builder = new SpannableStringBuilder(stringTotalCount);
                ForegroundColorSpan span1 = new ForegroundColorSpan(Color.parseColor("#ff9400"));
                builder.setSpan(span1, 1, stringTotalCount.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTotalCount.setText(builder);

                // An empty load-more page marks the list as having no more data and leaves the
                // current rows as they are.
                if (isLoadingMore) {
                    if (datum.list.size() == 0) {
                        rlRecycleView.setNoMore(true);
                    } else {
                        productList.addAll(datum.list);
                    }
                } else {
                    // A refresh replaces the whole list, and an empty first page hides the count
                    // row.
                    productList.clear();
                    productList.addAll(datum.list);
                    if (datum.list.isEmpty()) {
                        mLinearTotalCount.setVisibility(View.GONE);
                    } else {
                        mLinearTotalCount.setVisibility(View.VISIBLE);
                    }
                }
                // getInnerAdapter() returns the wrapped inner adapter. Notifying it refreshes the rows
                // that sit inside the header/footer wrapper.
                lRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                // Incremented after each response with a list, including an empty load-more page.
                pageIndex++;
            }
        });
    }

    // 刷新listView的数据
    private void refreshData() {
        // Starting over from page 1 with the flag false makes the callback replace the list
        // instead of appending.
        isLoadingMore = false;
        pageIndex = 1;
        commodityPresenter.loadProductList(this, pageIndex, pageSize, this.brandId, this.searchKeyword, this.sortOrder, filterCode, null, companyId);
    }

    // 列表的数据上拉加载更多的数据
    private void loadMoreData() {
        // pageIndex is not changed here; it already points to the page after the last one
        // received.
        isLoadingMore = true;
        commodityPresenter.loadProductList(this, pageIndex, pageSize, this.brandId, this.searchKeyword, this.sortOrder, filterCode, null, companyId);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }
}
