/*
 * Runs a boss search for a keyword passed in KEYWORD_EXTRA and shows paged results in a
 * pull-to-refresh list, narrowed by address and industry filters. Every query goes through
 * BossPresenter.loadBossPage with the current keyword, province, city, industry and page number.
 * Every response comes back to the single callback set in initData, which either replaces or
 * appends to resultList depending on loadingMore. A refresh resets to page one and can be pulled
 * by hand or triggered by a filter result, a new keyword or initRecyclerView. A load-more request
 * asks for the page after the last one that arrived.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AddressFilterBean;
import com.braderex.chaapp.bean.BaseFilterBean;
import com.braderex.chaapp.bean.BossPageBean;
import com.braderex.chaapp.bean.IndustryFilterBean;
import com.braderex.chaapp.presenter.boss.BossPresenter;
import com.braderex.chaapp.ui.activity.boss.ChaBossDetailActivity;
import com.braderex.chaapp.ui.adapter.boss.BossSearchResultAdapter;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.SimpleAddressFilterView;
import com.braderex.chaapp.ui.view.SimpleIndustryFilterView;
import com.braderex.chaapp.ui.view.boss.SearchResultHeaderView;
import com.braderex.common.db.IQueryCallback;
import com.braderex.common.db.SearchHistoryRepository;
import com.braderex.common.db.bean.SearchHistory;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.decoration.DividerItemDecoration;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChaBossSearchResultActivity extends BaseActivity {
    public static final String KEYWORD_EXTRA = "keyword";

    @BindView(R.id.search)
    public CleanableEditText mSearch;
    @BindView(R.id.tool_bar)
    public Toolbar mToolbar;
    @BindView(R.id.address_filter)
    public SimpleAddressFilterView mAddressFilter;
    @BindView(R.id.industry_filter)
    public SimpleIndustryFilterView mIndustryFilter;
    @BindView(R.id.recycler_view)
    public FixedLRecyclerView mRecyclerView;
    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;

    private BossPresenter searchPresenter;

    /**
     * Backing list given to BossSearchResultAdapter; responses clear, refill or append to it in
     * place before the inner adapter is notified.
     */
    private List<BossPageBean.BossItemBean> resultList = new ArrayList<>();
    private BossSearchResultAdapter resultAdapter;
    private LRecyclerViewAdapter recyclerAdapter;
    private String keyword;
    /**
     * Filter values sent with each query: null before any filter result and after a new keyword,
     * and an empty string when a filter result has no value for them.
     */
    private String province;
    private String city;
    private String industry;
    /**
     * Next page to request; refresh sets it to 1, and every response that carries a list raises it
     * by one.
     */
    private Integer pageNumber = 1;
    /**
     * Tells the shared response callback whether to append the results (load-more) or replace them
     * (refresh).
     */
    private boolean loadingMore = false;
    public SearchResultHeaderView countHeader;

    @Override
    public void initView() {
        setStatusBarTransparent1(mToolbar);
        searchPresenter = new BossPresenter();

        if (getIntent() != null){
            String intentKeyword = getIntent().getStringExtra(KEYWORD_EXTRA);
            // The text is set before initSearchInput adds its watcher, so putting in the initial
            // keyword never triggers the empty-box redirect, even when the extra is missing.
            mSearch.setText(intentKeyword);
            setKeyword(intentKeyword);
        }

        initSearchInput();
        initFilters();
        // initRecyclerView ends by starting the first refresh, so the keyword and filter listeners
        // must already be in place.
        initRecyclerView();
    }

    private void initSearchInput(){
        mSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // an emptied search box goes back to the history page
                if (editable.length() == 0){
                    // Fires for any change that leaves the box empty, such as deleting the last
                    // character; finishing keeps this screen out of the back stack.
                    Intent intent = new Intent(ChaBossSearchResultActivity.this, ChaBossHotSearchHistoryActivity.class);
                    startActivity(intent);
                    finish();
                }

            }
        });
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_UP) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_ENTER:
                        case KeyEvent.KEYCODE_SEARCH:
                            // Here the keyword is trimmed, and the cursor goes to the trimmed
                            // length; for "tea  " (5 characters) it lands at 3, before the
                            // trailing spaces.
                            String newKeyword = mSearch.getText().toString().trim();
                            mSearch.setSelection(newKeyword.length());
                            if (TextFormatUtils.isEmptyOrEmptyJson(newKeyword)){
                                ToastUtils.showHiddenIconToast(getApplicationContext(), "请输入搜索关键字");
                                return true;
                            }
                            // A new keyword clears the filters and is saved to history as type 10
                            // before the list refreshes from page one.
                            setKeyword(newKeyword);
                            saveHistory(newKeyword, 10);
                            mRecyclerView.refresh();
                            break;
                    }
                }
                // The key is never consumed unless the keyword was empty.
                return false;
            }
        });
    }

    /**
     * The save result is not used: both callbacks are empty, and this screen shows no history
     * list.
     */
    private void saveHistory(String keyword, int type){
        SearchHistory history = new SearchHistory();
        history.setName(keyword);
        history.setSearch_time(new Date().getTime());
        history.setType(type);
        SearchHistoryRepository.saveSearchHistory(getApplicationContext(), history, new IQueryCallback<Integer>() {
            @Override
            public void onSuccess(Integer resultCode) {

            }

            @Override
            public void onError(String message) {

            }
        });
    }

    private void initFilters(){
        mAddressFilter.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View tabView) {
                // Tapping one filter closes the other one if it is showing.
                dismissFilter(mIndustryFilter);
            }
        });
        mAddressFilter.setOnResultListener(new FilterView.OnResultListener() {
            @Override
            public void onFilterResult(BaseFilterBean result) {
                AddressFilterBean addressResult = (AddressFilterBean)result;
                LogUtils2.logWarning("province :" + addressResult.province + ", city : " + addressResult.city);
                // Empty or null values become an empty string, which differs from the null sent
                // before any filter result; the refresh then reloads page one with the new values.
                province = !TextUtils.isEmpty(addressResult.province) ? addressResult.province : "";
                city = !TextUtils.isEmpty(addressResult.city) ? addressResult.city : "";
                mRecyclerView.refresh();
            }
        });
        mIndustryFilter.setOnTapListener(new FilterView.OnTapListener() {
            @Override
            public void onTap(View tabView) {
                dismissFilter(mAddressFilter);
            }
        });
        mIndustryFilter.setOnResultListener(new FilterView.OnResultListener() {
            @Override
            public void onFilterResult(BaseFilterBean result) {
                IndustryFilterBean industryResult = (IndustryFilterBean)result;
                LogUtils2.logWarning("industry: " + industryResult.industry);
                // Same empty-to-empty-string rule as the address filter; the new industry applies
                // from page one.
                industry = !TextUtils.isEmpty(industryResult.industry) ? industryResult.industry : "";
                mRecyclerView.refresh();
            }
        });
    }

    /**
     * Does nothing when the view is null or not showing.
     */
    private void dismissFilter(FilterView filterView){
        if (filterView != null && filterView.isShowing()){
            filterView.dismiss();
        }
    }

    private void initRecyclerView(){
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(this, 1);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this, R.drawable.divider));
        mRecyclerView.addItemDecoration(dividerItemDecoration);

        resultAdapter = new BossSearchResultAdapter(this, resultList);
        recyclerAdapter = new LRecyclerViewAdapter(resultAdapter);

        initLoadingViews();

        mRecyclerView.setAdapter(recyclerAdapter);
        TextView emptyTextView = mEmptyView.findViewById(R.id.text);
        emptyTextView.setText("暂无结果");
        // Load-more starts enabled; the refresh listener re-enables it each time, since an empty
        // load-more page switches it off.
        mRecyclerView.setNoMore(false);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerView.setNoMore(false);
                refresh();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMore();
            }
        });
        recyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A detail screen opens only when checkLoginStatus(false) returns true, and the
                // row position is used as an index into resultList.
                if (checkLoginStatus(false)) {
                    openDetail(resultList.get(position));
                }
            }
        });
        resultAdapter.setOnPartnerItemClick(new BossSearchResultAdapter.OnPartnerItemClick() {
            @Override
            public void onPartnerItemClick(int position, BossPageBean.PartnerItemBean itemBean) {
                if (checkLoginStatus(false)){
                    // Partner rows open the same detail screen but pass the partner's keyNo as _id
                    // instead of an item id.
                    Intent intent = new Intent(ChaBossSearchResultActivity.this, ChaBossDetailActivity.class);
                    intent.putExtra("title", itemBean.name);
                    intent.putExtra("_id", itemBean.keyNo);
                    intent.putExtra("background_color", itemBean.bgColor);
                    startActivity(intent);
                }
            }
        });
        // Starts the first query for the intent keyword; the refresh listener above leads to
        // refresh().
        mRecyclerView.refresh();
    }

    /**
     * Created on the first non-empty refresh with a count of 0, then given the real count right
     * after being added.
     */
    private void addCountHeader(){
        countHeader = new SearchResultHeaderView(this);
        countHeader.setResultCount("0", keyword);
        recyclerAdapter.addHeaderView(countHeader);
    }

    private void openDetail(BossPageBean.BossItemBean itemBean){
        Intent intent = new Intent(this, ChaBossDetailActivity.class);
        intent.putExtra("title", itemBean.name);
        intent.putExtra("_id", itemBean.id);
        intent.putExtra("background_color", itemBean.bgColor);
        startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_chaboss_search_result;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    private void initLoadingViews(){
        RefreshHeaderView refreshHeaderView = RefreshViewFactory.createRefreshHeader(this);
        refreshHeaderView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(refreshHeaderView);
        CoustomLoadingFooter loadingFooter = RefreshViewFactory.createLoadingFooter(this);
        loadingFooter.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(loadingFooter);
    }

    private void setKeyword(String newKeyword){
        keyword = newKeyword;
        // the filter views start over for a new keyword, and so do the filters sent
        province = city = industry = null;
        mAddressFilter.setKeyword(keyword);
        mIndustryFilter.setKeyword(keyword);
    }

    @Override
    public void initData() {
        // One callback serves both refresh and load-more responses; loadingMore, set just before
        // each request, tells it which kind arrived.
        searchPresenter.setBossPageCallback(new IDataCallBack<BossPageBean>() {
            @Override
            public void onSuccess(BossPageBean data) {
                hideLoadingDialog();
                // When the recycler view field is null, the response is dropped without touching
                // the list or pageNumber.
                if (mRecyclerView == null){
                    return;
                }
                // The empty view is attached only after a response or an error arrives, so it does
                // not appear before the first result.
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                if (data != null && data.list != null){
                    if (loadingMore){
                        // An empty load-more page stops further load-more until the refresh
                        // listener switches it back on.
                        if (data.list.size() == 0){
                            mRecyclerView.setNoMore(true);
                        } else {
                            resultList.addAll(data.list);
                        }
                    } else {
                        resultList.clear();
                        resultList.addAll(data.list);
                        // the count header is only shown while there are results
                        if (data.list.isEmpty()){
                            recyclerAdapter.removeHeaderView();
                        } else {
                            // The header is added only when none is present, so repeated refreshes
                            // reuse the same countHeader.
                            if (recyclerAdapter.getHeaderViews().isEmpty()){
                                addCountHeader();
                            }
                            // The shown count comes from data.count, not from data.list.size().
                            countHeader.setResultCount(data.count + "", keyword);
                        }
                    }
                    recyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                    // Example: a refresh asks for page 1, success makes pageNumber 2, and the next
                    // load-more asks for page 2. When data or its list is null, neither resultList
                    // nor pageNumber changes.
                    pageNumber++;
                }
            }

            @Override
            public void onError(int errorCode, String message) {
                if (mRecyclerView == null){
                    return;
                }
                // On error pageNumber is not raised and resultList keeps its contents, so the next
                // load-more asks for the same page again.
                mRecyclerView.setEmptyView(mEmptyView);
                mRecyclerView.refreshComplete(0);
                ToastUtils.showHiddenIconToast(ChaBossSearchResultActivity.this, message);
            }
        });
    }

    /**
     * Resets paging and switches to replace mode before requesting page one; it is reached through
     * the list's refresh listener.
     */
    private void refresh(){
        loadingMore = false;
        pageNumber = 1;
        // Page size is always 10; province, city and industry stay null until a filter result sets
        // them, and a new keyword sets them back to null.
        searchPresenter.loadBossPage(this, keyword, province, city, industry, pageNumber.toString(), "10");
    }

    private void loadMore(){
        loadingMore = true;
        // Asks for pageNumber, which the last response carrying a list has already advanced.
        searchPresenter.loadBossPage(this, keyword, province, city, industry, pageNumber.toString(), "10");
    }

    @OnClick(R.id.back)
    public void onBackClick(View backButton){
        // The back button first closes an open filter, and the screen finishes only when none was
        // open.
        if (!hideFilters()) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // System back follows the same rule as the back button.
        if (!hideFilters()){
            super.onBackPressed();
        }
    }

    // closes an open filter; returns true if one was open
    private boolean hideFilters(){
        // The address filter is checked first, so if both were open, one press closes only the
        // address filter.
        if (mAddressFilter != null && mAddressFilter.isShowing()){
            mAddressFilter.dismiss();
            return true;
        }
        if (mIndustryFilter != null && mIndustryFilter.isShowing()){
            mIndustryFilter.dismiss();
            return true;
        }
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stopping the screen closes both filters if they are showing.
        if (mAddressFilter != null && mAddressFilter.isShowing()){
            mAddressFilter.dismiss();
        }
        if (mIndustryFilter != null && mIndustryFilter.isShowing()){
            mIndustryFilter.dismiss();
        }
    }
}
