/*
 * Shows a paged list of products that are waiting for sale, with search, a sort toggle and
 * filters, and lets the user delete or publish each product. The search box, date toggle and the
 * two filter views write into shared query fields (orderBy, keyword, categoryId, categoryName,
 * publishStatus). They then call mRecyclerView.refresh(), whose listener runs refreshList.
 * Reaching the list end runs loadNextPage. Both send the same query to ProductPresenter with type
 * 3. The single list callback registered in initData reads the loadingMore flag to either replace
 * or append to products, then advances pageIndex. initData depends on the presenter that initView
 * creates.
 */
package com.braderex.chaapp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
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
import com.braderex.chaapp.bean.BaseFilterBean;
import com.braderex.chaapp.bean.ProductManageItemBean;
import com.braderex.chaapp.bean.ProductPublishStatusBean;
import com.braderex.chaapp.presenter.product.ProductPresenter;
import com.braderex.chaapp.ui.adapter.HXProductWaitingSaleListAdapter;
import com.braderex.chaapp.ui.fragment.HxProductManageTipDialogFragment;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.ProductCategoryFilterView;
import com.braderex.chaapp.ui.view.ProductPublishStatusFilterView;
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

public class HxProductWaitingSaleActivity extends BaseActivity {


    @BindView(R.id.tool_bar)
    Toolbar mToolbar;

    @BindView(R.id.search)
    CleanableEditText mSearch;

    @BindView(R.id.rv_product)
    FixedLRecyclerView mRecyclerView;

    @BindView(R.id.ll_filter)
    public LinearLayout mLinearFilter;

    @BindView(R.id.ll_total_count)
    public LinearLayout mLinearTotalCount;

    @BindView(R.id.tv_total_count)
    public TextView mTotalCount;

    @BindView(R.id.text_1)
    public TextView mEmptyText;

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    @BindView(R.id.filter_product_category)
    public ProductCategoryFilterView mProductCategoryFilterView;

    @BindView(R.id.filter_status_type)
    public ProductPublishStatusFilterView mProductPublishStatusFilterView;

    @BindView(R.id.tv_date)
    TextView mFilterDate;

    private ProductPresenter presenter;


    /**
     * Starts the screen with no extras, so each filter, the keyword and the sort order begin
     * unset.
     */
    public static void launch(Context context){
        context.startActivity(new Intent(context,HxProductWaitingSaleActivity.class));
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_hx_product_wating_sale;
    }

    private HXProductWaitingSaleListAdapter listAdapter;
    /**
     * Starts false while orderBy is still null, so the first request has no sort order and the
     * first tap on the date label switches to ascending.
     */
    private boolean dateAscending = false;
    /**
     * The adapter receives this same list instance and the list callback clears and fills it in
     * place before notifying, so the field must not be reassigned to a new list.
     */
    private List<ProductManageItemBean.ProductManageItem> products = new ArrayList<>();
    protected LRecyclerViewAdapter wrapperAdapter;
    /**
     * Set just before each request by refreshList or loadNextPage, and read in the list callbacks
     * to choose between replacing and appending rows.
     */
    protected boolean loadingMore = false;
    /**
     * Next page to request. refreshList resets it to 1, and it is incremented only after a
     * successful response that has a non-null list.
     */
    private int pageIndex = 1;
    private int pageSize = 10;

    /**
     * Both stay null until a category is picked in the category filter, and both are sent with
     * every list request.
     */
    private Integer categoryId = null;
    private String categoryName = null;

    /**
     * Each of these stays null while its criterion is unset. keyword goes back to null when the
     * search box is submitted blank.
     */
    private String orderBy = null;
    private String keyword = null;
    private Integer publishStatus = null;

    @Override
    public void initView() {

        presenter = new ProductPresenter();

        setStatusBarTransparent1(mToolbar);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        initRefreshViews();

        // The recycler view holds the wrapper, and data changes are signalled on the wrapper's
        // inner adapter, which is listAdapter.
        listAdapter = new HXProductWaitingSaleListAdapter(this,products);
        wrapperAdapter = new LRecyclerViewAdapter(listAdapter);
        mRecyclerView.setAdapter(wrapperAdapter);
        listAdapter.setOnViewClickListener(new HXProductWaitingSaleListAdapter.OnViewClickListener() {
            @Override
            public void onDeleteClick(ProductManageItemBean.ProductManageItem item) {
                // The delete request is sent first and its result callback is registered
                // afterwards on the presenter.
                presenter.deleteProduct2(activity,item.id);
                presenter.setDeleteProductCallback(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        handleDeleteResult((ResponseData) data);
                    }

                    private void handleDeleteResult(ResponseData result) {
                        // Only a result code of 1 shows the confirmation dialog. A null result or
                        // any other code skips it, but the list is still reloaded from page 1
                        // below.
                        if (result != null && result.getCode() == 1) {
                            showTipDialog("提示","删除成功");
                        }
                        //刷新list
                        mRecyclerView.refresh();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtils.showHiddenIconToast(activity, "" + message);
                    }
                });
            }

            @Override
            public void onPublishClick(ProductManageItemBean.ProductManageItem item) {
                // Same pattern as delete. On success the product is expected to leave this list,
                // which the refresh below shows.
                presenter.publishProduct2(activity,item.id);
                presenter.setPublishProductCallback(new IDataCallBack() {
                    @Override
                    public void onSuccess(Object data) {
                        handlePublishResult((ResponseData) data);
                    }

                    private void handlePublishResult(ResponseData result) {
                        if (result != null && result.getCode() == 1) {
                            showTipDialog("发布成功","可在审核中商品列表中查看已发布商品");
                        }
                        //刷新list
                        mRecyclerView.refresh();
                    }

                    @Override
                    public void onError(int errorCode, String message) {
                        ToastUtils.showHiddenIconToast(activity, "" + message);
                    }
                });
            }
        });

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any earlier end-of-data state so that load-more works again after a
                // refresh.
                mRecyclerView.setNoMore(false);
                refreshList();

            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNextPage();
            }
        });

        // Opening either filter closes the other, so at most one dropdown is shown at a time.
        mProductCategoryFilterView.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View v) {
                hideFilter(mProductPublishStatusFilterView);
            }
        });
        mProductCategoryFilterView.setOnSelectListener(new ProductCategoryFilterView.OnSelectListener() {
            @Override
            public void onSelect(Integer category1, String category2) {
                LogHelper.logError("product_category", "category1: " + category1 + ", category2: " + category2);

                // Stores the choice, then refresh() reruns refreshList from page 1 with the new
                // category.
                categoryId = category1;
                categoryName = category2;

                mRecyclerView.refresh();
            }
        });
        // The category filter is scoped to the enterprise id saved in preferences.
        mProductCategoryFilterView.setEnterpriseId(PreferenceUtils.getEnterpriseId(activity));
        mProductCategoryFilterView.setPageType(3); // 接口type=3表示查询未上架待售的商品

        mProductPublishStatusFilterView.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View v) {
                hideFilter(mProductCategoryFilterView);
            }
        });

        mProductPublishStatusFilterView.setOnResultListener(new FilterView.OnResultListener() {
            @Override
            public void onFilterResult(BaseFilterBean result) {
                handleStatusResult((ProductPublishStatusBean) result);
            }

            // A null result clears the status filter in the same way as the unrestricted entry
            // does.
            private void handleStatusResult(ProductPublishStatusBean result) {
                if (result != null) {
                    LogHelper.logError("publish_status", "result: id = " + result.id + ", value = " + result.value);
                    if (result.id == -1) { // 表示不限
                        publishStatus = null;
                    } else {
                        publishStatus = result.id;
                    }
                } else {
                    publishStatus = null;
                }

                mRecyclerView.refresh();
            }
        });

        mFilterDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes any open dropdown before re-sorting.
                hideAllFilters();
                // Toggles the sort order on each tap. From false, the first tap sets ascending
                // with an up arrow, and the next tap sets descending with a down arrow.
                if(!dateAscending){
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.ic_arrow_up_3d7eff),null);
                    dateAscending = true;
                    orderBy = "yhg.update_time asc";
                }else{
                    mFilterDate.setCompoundDrawablesWithIntrinsicBounds(null,null,getResources().getDrawable(R.mipmap.ic_arrow_down_d8d8d8),null);
                    dateAscending = false;
                    orderBy = "yhg.update_time desc";
                }

                mRecyclerView.refresh();
            }
        });

        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Reacts only on key-up of Enter or Search, so one press sends one query.
                // Returning false lets the event continue to the edit text.
                if((event.getAction() == KeyEvent.ACTION_UP) && ((keyCode == KeyEvent.KEYCODE_ENTER) || (keyCode == KeyEvent.KEYCODE_SEARCH))) {
                    String etString = mSearch.getText().toString().trim();
                    // Moves the cursor to the end of the trimmed text and hides the soft keyboard.
                    mSearch.setSelection(etString.length());
                    KeyboardUtils.hideSoftInput(getApplicationContext(), mSearch);

                    // Blank or whitespace-only input removes the keyword filter instead of
                    // searching for an empty string.
                    if(TextUtils.isEmpty(etString))
                        keyword = null;
                    else
                        keyword = etString;
                    mRecyclerView.refresh();
                    // After a search the empty view shows search-specific wording. Nothing here
                    // sets it back.
                    mEmptyText.setText("没有找到您想要的商品哦\n换个词试试吧");
                }
                return false;
            }
        });
    }

    /**
     * Passes the title and content through the fragment arguments and shows the dialog with a fade
     * transition under the tag "hx_tip". Both button handlers do nothing.
     */
    private void showTipDialog(String title,String content){
        HxProductManageTipDialogFragment dialog = new HxProductManageTipDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString(HxProductManageTipDialogFragment.titleKey,title);
        bundle.putString(HxProductManageTipDialogFragment.contentKey,content);
        dialog.setArguments(bundle);

        FragmentTransaction ft =  getSupportFragmentManager().beginTransaction();
        ft.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        dialog.show(ft,"hx_tip");

        dialog.setOnViewClickListener(new HxProductManageTipDialogFragment.OnViewClickListener() {
            @Override
            public void onCloseClick() {

            }

            @Override
            public void onConfirmClick() {

            }
        });

    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    /**
     * Dismisses the given filter only if it is non-null and currently showing.
     */
    private void hideFilter(FilterView filter) {
        if (filter != null && filter.isShowing()) {
            filter.dismiss();
        }
    }

    public void hideAllFilters() {
        if(mProductCategoryFilterView != null && mProductCategoryFilterView.isShowing()){
            mProductCategoryFilterView.dismiss();
        }
        if(mProductPublishStatusFilterView != null && mProductPublishStatusFilterView.isShowing()){
            mProductPublishStatusFilterView.dismiss();
        }
    }

    @Override
    public void initData() {

        // First load. Page 1 is requested with every filter unset.
        refreshList();

        presenter.setProductManageCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                handleListResult((ProductManageItemBean) data);
            }

            // A null bean only stops the indicator and hides the count bar. A bean with a null
            // list stops the indicator but leaves the rows, the count and pageIndex unchanged.
            private void handleListResult(ProductManageItemBean list) {
                if(list != null){

                    // The view binding nulls mRecyclerView on unbind, so a response that arrives
                    // after that returns here.
                    if (mRecyclerView == null) return;

                    mRecyclerView.setEmptyView(mEmptyView);
                    // Ends whichever refresh or load-more indicator is running before the rows
                    // change.
                    mRecyclerView.refreshComplete(0);

                    if (list != null && list.list != null) {
                        // Colours the count between index 1 and length minus 4. For a count of 12
                        // the text is 8 characters long, so indices 1 to 3 (the space and "12")
                        // are coloured and the trailing space plus the three-character suffix are
                        // not.
                        String text = "共 " + list.count + " 件商品";
                        SpannableStringBuilder builder = new SpannableStringBuilder(text);
                        builder.setSpan(new ForegroundColorSpan(Color.parseColor("#ff9400")), 1, text.length() - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        mTotalCount.setText(builder);
                        // When loading more, an empty page marks the end of the data and blocks
                        // further load-more until the next refresh, while a non-empty page is
                        // appended.
                        if (loadingMore) {
                            if (list.list.isEmpty()) {
                                mRecyclerView.setNoMore(true);
                            } else {
                                products.addAll(list.list);
                            }
                        } else {
                            // A refresh replaces every row, and the count bar is shown only when
                            // page 1 has items.
                            products.clear();
                            products.addAll(list.list);
                            if (list.list.isEmpty()) {
                                mLinearTotalCount.setVisibility(View.GONE);
                            } else {
                                mLinearTotalCount.setVisibility(View.VISIBLE);
                            }
                        }
                        wrapperAdapter.getInnerAdapter().notifyDataSetChanged();

                        // This also runs after an empty load-more page. For example, a refresh
                        // requests page 1 and sets pageIndex to 2, then a load-more requests 2 and
                        // sets it to 3.
                        pageIndex++;
                    }
                    }else{
                    if (mRecyclerView == null) return;
                    mRecyclerView.refreshComplete(0);
                    mLinearTotalCount.setVisibility(View.GONE);
                    }

            }

            @Override
            public void onError(int errorCode, String message) {
                LogHelper.logError("product", "errorCode:" + errorCode + ", msg: " + message);
                // Same guard as in the success path against responses after unbind; on a failed
                // refresh the list is emptied and the count bar hidden.
                if (mRecyclerView == null) {
                    return;
                }
                if (!loadingMore) mLinearTotalCount.setVisibility(View.GONE);
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                if (!loadingMore) products.clear();
                wrapperAdapter.getInnerAdapter().notifyDataSetChanged();
                ToastUtils.showHiddenIconToast(activity, message);
            }
        });
    }

    /**
     * Resets paging to page 1 and clears loadingMore, so the callback replaces the list. Type 3
     * matches the page type given to the category filter.
     */
    private void refreshList() {
        loadingMore = false;
        pageIndex = 1;
        presenter.loadProductManageList(HxProductWaitingSaleActivity.this,3,pageIndex,pageSize,orderBy,keyword,categoryId,categoryName,publishStatus);

    }

    /**
     * Requests the current pageIndex without changing it. Because only the success callback
     * advances it, a failed load-more asks for the same page next time.
     */
    private void loadNextPage() {
        loadingMore = true;

        presenter.loadProductManageList(HxProductWaitingSaleActivity.this,3,pageIndex,pageSize,orderBy,keyword,categoryId,categoryName,publishStatus);

    }


    /**
     * Installs the app's pull-to-refresh header and load-more footer, both with the list
     * background colour.
     */
    private void initRefreshViews() {
        RefreshHeaderView header = RefreshViewFactory.createHeader(this);
        header.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(header);

        CoustomLoadingFooter footer = RefreshViewFactory.createFooter(this);
        footer.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footer);
    }

    /**
     * Bound to the back view by the view binding, so only that id reaches this method.
     */
    @OnClick(R.id.back)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
