/*
 * Shows a paged, searchable list of products that can be filtered by category and sorted by
 * publish time. initView wires up the list, the category filter, the date sort toggle and the
 * search box; each stores its choice in a field and asks the list to refresh. Pull-to-refresh
 * reloads page 1 through loadFirstPage. loadFirstPage and loadNextPage send the current filter
 * fields to ProductPresenter, and the callback set in initData binds each reply. pageIndex and
 * loadingMore are the shared state that tells the callback whether a reply replaces or extends the
 * rows.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.braderex.chaapp.ui.adapter.ProductManageAdapter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.ProductCategoryFilterView;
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

public class HxProductOnCheckActivity extends BaseActivity {
    @BindView(R.id.tool_bar)
    Toolbar mToolbar;
    @BindView(R.id.search)
    CleanableEditText mSearch;
    @BindView(R.id.rv_product)
    FixedLRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;
    @BindView(R.id.ll_filter)
    public LinearLayout mLinearFilter;
    @BindView(R.id.ll_total_count)
    public LinearLayout mLinearTotalCount;
    @BindView(R.id.tv_total_count)
    public TextView mTotalCount;
    @BindView(R.id.text_1)
    public TextView mEmptyText;
    @BindView(R.id.filter_product_category)
    public ProductCategoryFilterView mProductCategoryFilterView;
    @BindView(R.id.tv_date)
    TextView mFilterDate;


    //是否升序
    private boolean ascending = false;

    private ProductPresenter presenter;
    private ProductManageAdapter productAdapter;
    /**
     * This list is shared with ProductManageAdapter, and the callback changes it in place before
     * notifying the adapter. It must stay the same instance for those notifications to show.
     */
    private List productList = new ArrayList();
    protected LRecyclerViewAdapter mAdapter;
    /**
     * This is true while the latest request is for a following page. The callback reads it to
     * append instead of replace, and onError reads it to keep the existing rows.
     */
    protected boolean loadingMore = false;
    /**
     * Next page to request, 1-based. loadFirstPage resets it to 1, and each reply with a non-null
     * list advances it, so after pages 1 and 2 have arrived it holds 3.
     */
    private int pageIndex = 1;
    private int pageSize = 10;
    private Integer category1 = null;
    private String category2 = null;
    /**
     * Sent to the presenter as the sort clause; it stays null until the date header is first
     * tapped.
     */
    private String orderBy = null;
    /**
     * Null means no search term is sent; the search box sets it.
     */
    private String keyword = null;
    private Integer status = null;


    /**
     * 跳转页面,不需要回传数据
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, HxProductOnCheckActivity.class);
        context.startActivity (intent);
    }




    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_hx_product_on_check;
    }

    @Override
    public void initView() {
        presenter = new ProductPresenter ();
        setStatusBarTransparent1 (mToolbar);
        mRecyclerView.setLayoutManager (new LinearLayoutManager (this));

        initRefreshViews ();
        productAdapter = new ProductManageAdapter (this, productList);
        mAdapter = new LRecyclerViewAdapter (productAdapter);
        mRecyclerView.setAdapter (mAdapter);
        // Pull-to-refresh clears the no-more state that an empty load-more page sets, so paging
        // works again once page 1 has reloaded.
        mRecyclerView.setOnRefreshListener (new OnRefreshListener () {
            @Override
            public void onRefresh() {
                mRecyclerView.setNoMore (false);
                loadFirstPage ();
            }
        });

        mRecyclerView.setOnLoadMoreListener (new OnLoadMoreListener () {
            @Override
            public void onLoadMore() {
                loadNextPage ();
            }
        });

        mProductCategoryFilterView.setOnSelectListener (new ProductCategoryFilterView.OnSelectListener () {
            @Override
            public void onSelect(Integer category1, String category2) {
                LogHelper.logError ("product_category","category1: " + category1 + ", category2: " + category2);
                // The picked categories are kept in fields so that every later page request
                // carries them; the refresh then applies them to the list.
                HxProductOnCheckActivity.this.category1 = category1;
                HxProductOnCheckActivity.this.category2 = category2;
                mRecyclerView.refreshData ();
            }
        });

        // The filter gets the stored enterprise id and page type 2, the same 2 that both load
        // methods pass to loadProductManageList.
        mProductCategoryFilterView.setEnterpriseId (PreferenceUtils.getEnterpriseId (activity));
        mProductCategoryFilterView.setPageType (2);

        mFilterDate.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View view) {
                // An open category dropdown is closed before the list is re-sorted.
                hideCategoryFilter ();
                // Each tap flips the order. The first tap from the default false state gives
                // ascending with an up arrow, and the next gives descending with a down arrow.
                if (!ascending) {
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds (null, null,
                            getResources ().getDrawable (R.mipmap.ic_arrow_up_3d7eff), null);
                    HxProductOnCheckActivity.this.ascending = true;
                    orderBy = "yhg.publish_time asc";
                } else {
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds (null, null,
                            getResources ().getDrawable (R.mipmap.ic_arrow_down_d8d8d8), null);
                    HxProductOnCheckActivity.this.ascending = false;
                    orderBy = "yhg.publish_time desc";
                }

                mRecyclerView.refreshData ();
            }
        });

        mSearch.setOnKeyListener (new View.OnKeyListener () {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key-up of Enter or Search starts a search, so one press does not run it
                // twice.
                if (event.getAction () == KeyEvent.ACTION_UP && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_SEARCH)) {
                    String keyWord = mSearch.getText ().toString ().trim ();
                    mSearch.setSelection (keyWord.length ());
                    KeyboardUtils.hideKeyboard (getApplicationContext (), mSearch);
                    // A blank or all-space entry sets the keyword to null, so no search term is
                    // sent rather than an empty string.
                    if (TextUtils.isEmpty (keyWord)) {
                        HxProductOnCheckActivity.this.keyword = null;
                    } else {
                        HxProductOnCheckActivity.this.keyword = keyWord;
                    }

                    mRecyclerView.refreshData ();
                    // After a search, the empty view's message changes to suggest trying another
                    // word.
                    mEmptyText.setText ("没有找到您想要的商品哦\n换个词试试吧");

                }
                // Returning false leaves the key event unconsumed, so the edit text still handles
                // it.
                return false;
            }
        });

    }


    /**
     * Hides the given filter only if it exists and is showing; null is accepted.
     */
    private void hideFilter(FilterView filterView) {
        if (null != filterView && filterView.isShowing ()) {
            filterView.hide ();
        }
    }

    /**
     * Called when the date sort is tapped; it does nothing if the dropdown is missing or already
     * closed.
     */
    public void hideCategoryFilter() {
        if (null != mProductCategoryFilterView && mProductCategoryFilterView.isShowing ()) {
            mProductCategoryFilterView.hide ();
        }
    }

    @Override
    public void initData() {
        // Page 1 is requested first and the callback is set afterwards. Replies to both page loads
        // come through this one callback.
        loadFirstPage();
        presenter.setProductManageCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                bindProducts((ProductManageItemBean)data);
            }

            public void bindProducts(ProductManageItemBean bean) {
                if (bean!=null) {
                    // unbind sets the bound views to null, so a reply that arrives after the
                    // screen is torn down is dropped here.
                    if (mRecyclerView==null) {
                        return;
                    }
                    mRecyclerView.setEmptyView(mEmptyView);
                    mRecyclerView.refreshComplete(0);

                    if (null != bean && null != bean.list) {
                        // For a count of 25 the text is 共 25 件商品, 8 characters long. The span from
                        // 1 to length minus 4 colours indices 1 to 3, the space and the two
                        // digits, orange.
                        String text = "共 " + bean.count + " 件商品";
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder (text);
                        spannableStringBuilder.setSpan (new ForegroundColorSpan (Color.parseColor ("#ff9400")), 1, text.length () - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTotalCount.setText (spannableStringBuilder);

                        // A load-more reply appends its rows, and an empty page marks the end of
                        // the list. A first-page reply replaces every row and hides the total row
                        // when it is empty.
                        if (loadingMore){
                            if (bean.list.isEmpty()){
                                mRecyclerView.setNoMore(true);
                            }else {
                                productList.addAll (bean.list);
                            }
                        }else {
                            productList.clear ();
                            productList.addAll (bean.list);
                            if (bean.list.isEmpty ()) {
                                mLinearTotalCount.setVisibility (View.GONE);
                            } else {
                                mLinearTotalCount.setVisibility (View.VISIBLE);
                            }
                        }

                        mAdapter.getInnerAdapter ().notifyDataSetChanged ();
                        // pageIndex advances after every bound reply, including an empty load-more
                        // page.
                        pageIndex++;
                    }
                }else {
                    // A null reply hides the total row and ends the loading indicator, but leaves
                    // the rows and pageIndex unchanged.
                    mLinearTotalCount.setVisibility(View.GONE);
                    mRecyclerView.refreshComplete(0);
                }
            }

            @Override
            public void onError(int errorCode, String msg) {

                LogHelper.logError("product","errorCode:" + errorCode + ", msg: " + msg);

                if (mRecyclerView==null) {
                    return;
                }

                // On a failed refresh the list is cleared and the empty view shown; a failed
                // load-more keeps the rows.
                if (!loadingMore) mLinearTotalCount.setVisibility (View.GONE);
                // The empty view is attached here as well, so a refresh failure that clears the
                // rows leaves the list showing it.
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                if (!loadingMore) productList.clear();
                mAdapter.getInnerAdapter().notifyDataSetChanged();
                // The message that came with the error is shown to the user as a toast.
                ToastUtils.showHiddenIconToast(activity,msg);
            }

        });
    }


    /**
     * 加载第一页数据
     */
    private void loadFirstPage() {
        // Resetting these before the request means the reply is bound as a replacement of the
        // whole list.
        loadingMore = false;
        pageIndex = 1;
        presenter.loadProductManageList(this, 2, pageIndex, pageSize, orderBy, keyword, category1, category2, status);
    }

    /**
     * 加载下一页数据
     */
    private void loadNextPage() {
        // pageIndex is not changed here; it already points at the next page because the callback
        // increments it after each reply.
        loadingMore = true;
        presenter.loadProductManageList(this, 2, pageIndex, pageSize, orderBy, keyword, category1, category2, status);
    }


    /**
     * Gives the list its pull-to-refresh header and load-more footer, both on the background_bj
     * colour.
     */
    private void initRefreshViews() {
        //头部
        RefreshHeaderView refreshHeaderView = RefreshViewFactory.createRefreshHeader(this);
        refreshHeaderView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(refreshHeaderView);
        //尾部
        CoustomLoadingFooter footerView = RefreshViewFactory.createLoadMoreFooter(this);
        footerView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footerView);

    }


    @OnClick({R.id.back})
    public void onClick(View v) {
        // Only the back button is bound to this handler, so any other id does nothing.
        if (v.getId() == R.id.back) {
            finish();
        }
    }

}
