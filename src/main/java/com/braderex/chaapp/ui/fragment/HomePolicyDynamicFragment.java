/*
 * Shows a paged list of policies filtered by the device's located city. lazyLoad starts a location
 * request, and its callback picks a city and calls loadPolicies, which asks PolicySearchPresenter
 * for one page of ten rows. The callback set in initView merges each result into mPolicyList: it
 * replaces the list on a fresh load and appends when mLoadingMore is set, then advances mPageNum.
 * mProvince, mCity, mPageNum and mLoadingMore are shared by the location callback, the refresh and
 * load-more paths and the result callback. initView must run before the location callback fires,
 * because loadPolicies uses the presenter that initView creates.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyListBean;
import com.braderex.chaapp.search.adapter.PolicyListAdapter;
import com.braderex.chaapp.search.presenter.PolicySearchPresenter;
import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.CommonUtils;
import com.braderex.common.util.LogUtils;
import com.braderex.common.view.decoration.DividerItemDecoration;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class HomePolicyDynamicFragment extends BaseFragment {


    @BindView(R.id.recylerview)
    FixedLRecyclerView mRecyclerView;

    @BindView(R.id.empty)
    RelativeLayout mEmptyView;

    private LRecyclerViewAdapter mLRecyclerAdapter;

    private PolicyListAdapter mPolicyAdapter;

    /**
     * Rows behind the list: PolicyListAdapter is built with this list, onPolicyLoaded clears it or
     * appends to it, and item clicks index into it.
     */
    private List<PolicyListBean.PolicyList> mPolicyList = new ArrayList<>();

    private PolicySearchPresenter mPolicyPresenter;

    private LocationHelper mLocationHelper;
    /**
     * The last located province and city start empty and change only on a successful fix, so
     * refresh and load-more reuse them and loadPolicies falls back when they are empty.
     */
    private String mProvince = "";
    private String mCity = "";

    /**
     * Page to request next. refreshData resets it to 1 and onPolicyLoaded increments it after
     * every non-null response, so it is 2 once the first page has loaded.
     */
    protected Integer mPageNum = 1;
    /**
     * Set while the pending request is a load-more, which makes onPolicyLoaded append instead of
     * replace.
     */
    protected boolean mLoadingMore;


    @Override
    public void initData() {

    }

    public static HomePolicyDynamicFragment newInstance(String commodityId) {
        HomePolicyDynamicFragment fragment = new HomePolicyDynamicFragment();
        Bundle args = new Bundle();
        args.putString("commodityId", commodityId);

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
        // A new LocationHelper is created on each lazyLoad, and its listener drives the first data
        // load, so no policies are requested until a location result arrives.
        mLocationHelper = new LocationHelper(getContext());
        mLocationHelper.setLocationListener(new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // Error code 0 counts as a successful fix. Any other code shows a toast and loads
                // with a fixed city, leaving mProvince and mCity unchanged for later refreshes.
                if (aMapLocation.getErrorCode() == 0) {
                    mProvince = aMapLocation.getProvince();
                    mCity = aMapLocation.getCity();
                    // The toast shows the city alone when it equals the province, so province and
                    // city both "北京" give "北京"; otherwise the two are joined, so province "A" and
                    // city "B" give "AB".
                    if (!TextUtils.isEmpty(mCity)) {
                        if (mCity.equals(mProvince)) {
                            CommonUtils.showToast(getContext(), mCity);
                        } else {
                            CommonUtils.showToast(getContext(), mProvince + mCity);
                        }
                    }

                    // Called even when the fix has an empty city, because loadPolicies supplies
                    // the fallback.
                    loadPolicies(mProvince, mCity);
                } else {
                    CommonUtils.showToast(getContext(), "定位失败");
                    loadPolicies("北京", "北京");
                }
            }
        });
        mLocationHelper.startLocation();

    }

    @Override
    protected void onVisibleChanged(boolean visible) {
        super.onVisibleChanged(visible);
    }

    /**
     * Only the city and page number vary in the request; the page size is fixed at "10", and
     * province is used only as the city fallback.
     */
    private void loadPolicies(String province, String city) {

        LogUtils.debug("province: " + province + ", city: " + city);

        // prefer the city, then the province, then Beijing as default
        if (TextUtils.isEmpty(city)) {
            // For city "" and province "X" the request uses "X"; if both are empty it uses "北京".
            city = !TextUtils.isEmpty(province) ? province : "北京";
        }

        // The result does not come back as a return value; it arrives through the IDataCallBack
        // that initView sets on mPolicyPresenter.
        mPolicyPresenter.loadPolicyList(getActivity(), "", "", "常年培育", "", "", "", "", "", "", "", "", "",
                "", "", city, "", mPageNum.toString(), "10", "", "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_policy_dynamic;
    }

    @Override
    public void initView() {

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        initRefreshView();

        // LRecyclerViewAdapter wraps PolicyListAdapter to add the refresh header and load-more
        // footer, so result handling notifies the inner adapter.
        mPolicyAdapter = new PolicyListAdapter(getContext(), mPolicyList);
        mLRecyclerAdapter = new LRecyclerViewAdapter(mPolicyAdapter);
        mRecyclerView.setAdapter(mLRecyclerAdapter);

        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
        divider.setDivider(ContextCompat.getDrawable(getContext(), R.drawable.divider));
        mRecyclerView.addItemDecoration(divider);

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any earlier end-of-list state so load-more can run again after a refresh.
                mRecyclerView.setNoMore(false);
                refreshData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadMore();
            }
        });

        // Both gestures are turned off here, so while they stay off the user cannot trigger
        // refreshData or loadMore.
        mRecyclerView.setPullRefreshEnabled(false);
        mRecyclerView.setLoadMoreEnabled(false);

        mPolicyPresenter = new PolicySearchPresenter();
        mPolicyPresenter.setCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                PolicyListBean response = (PolicyListBean) data;
                onPolicyLoaded(response);
            }

            @Override
            public void onError(int errorCode, String msg) {
                LogUtils.debug("" + msg);
                // Covers a callback that arrives after the views were unbound.
                if (mRecyclerView == null) {
                    return;
                }
                mRecyclerView.setEmptyView(mEmptyView);
            }

            public void onPolicyLoaded(PolicyListBean response) {

                // Runs before the null checks so the refresh state and loading indicator end on
                // every success callback.
                finishRefresh();

                if (mRecyclerView == null) {
                    return;
                }

                if (response == null) {
                    return;
                }

                // A load-more with an empty page marks the list as finished. A fresh load with no
                // rows clears the list and shows mEmptyView, and a fresh load with rows replaces
                // the list.
                if (mLoadingMore) {
                    if (response.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mPolicyList.addAll(response.list);
                    }

                } else if (response.list.size() == 0) {
                    mPolicyList.clear();
                    mRecyclerView.setEmptyView(mEmptyView);
                } else {
                    mRecyclerView.setNoMore(false);
                    mPolicyList.clear();
                    mPolicyList.addAll(response.list);
                }


                mLRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                // Incremented after every non-null response, including an empty load-more page.
                // For example, a refresh requests page 1, then the next load-more requests page 2.
                mPageNum++;
            }
        });

        mLRecyclerAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // If checkLogin(true) returns false the click ends; the later checkLogin(false)
                // call gates the navigation once more.
                if (!checkLogin(true)) {
                    return;
                }
                // The click position i is used directly as the index into mPolicyList.
                PolicyListBean.PolicyList data = mPolicyList.get(i);
                // A null declare date is passed on as "--", and the numeric id is sent as a string
                // extra.
                String time = data.declareDateStr == null ? "--" : data.declareDateStr;
                String tecProId = String.valueOf(data.id);


                if (checkLogin(false)) {
                    Intent intent = new Intent(getActivity(), TecProDetailActivity.class);
                    intent.putExtra("tecProId", tecProId);
                    intent.putExtra("time", time);
                    intent.putExtra("province", data.province);
                    intent.putExtra("city", data.city);
                    intent.putExtra("stateStr", data.stateStr);
                    startActivity(intent);
                }
            }
        });
    }

    private void initRefreshView() {
        RefreshHeaderView refreshHeader = RefreshViewFactory.createRefreshHeader(getContext());
        refreshHeader.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(refreshHeader);

        CoustomLoadingFooter footView = RefreshViewFactory.createLoadingFooter(getContext());
        footView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(footView);
    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the superclass teardown.
        mPolicyPresenter.destroy();
        super.onDestroy();
    }


    /**
     * Ends the list's refresh state when the view is still bound, then hides the base loading
     * indicator.
     */
    protected void finishRefresh() {
        if (mRecyclerView != null) {
            mRecyclerView.refreshComplete(0);
        }
        hideLoading();
    }

    /**
     * Starts over from page 1 with the last located province and city.
     */
    protected void refreshData() {
        mLoadingMore = false;
        mPageNum = 1;
        loadPolicies(mProvince, mCity);
    }

    /**
     * Requests mPageNum, which already points past the last loaded page because onPolicyLoaded
     * increments it.
     */
    protected void loadMore() {
        mLoadingMore = true;
        loadPolicies(mProvince, mCity);
    }
}
