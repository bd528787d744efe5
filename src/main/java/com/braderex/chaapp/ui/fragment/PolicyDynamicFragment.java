/*
 * Shows a paged list of policy entries filtered by the device's located area. lazyLoad starts
 * location, and its callback stores province and city, saves a display city in preferences and
 * requests a page through TechProjectPresenter. The presenter callback registered in initView
 * replaces or appends rows in policyList, the list shared with PolicyListAdapter, and then
 * advances pageNum. The presenter is created only in initView, so requests need initView to have
 * run first. Pull-to-refresh restarts at page 1 with the last known area.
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
import com.braderex.chaapp.search.presenter.TechProjectPresenter;
import com.braderex.chaapp.ui.activity.TecProDetailActivity;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.location.LocationHelper;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.decoration.DividerItemDecoration;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

public class PolicyDynamicFragment extends BaseFragment {
	@BindView(R.id.recylerview)
	FixedLRecyclerView mRecyclerView;
	@BindView(R.id.empty)
	RelativeLayout mEmptyView;

	private LRecyclerViewAdapter lRecyclerViewAdapter;
	private PolicyListAdapter adapter;

	private TechProjectPresenter presenter;

	/**
	 * The same instance is handed to PolicyListAdapter, so rows are changed in place and shown
	 * after notifyDataSetChanged; reassigning it would detach the adapter.
	 */
	private List<PolicyListBean.PolicyList> policyList = new ArrayList<>();
	private LocationHelper locationHelper;
	/**
	 * Both start empty, so a refresh before any location result sends empty values and
	 * loadPolicies falls back to its fixed default area.
	 */
	private String province = "";
	private String city = "";

	/**
	 * One-based page index sent as a string. It advances after each non-null response, even an
	 * empty one: the first load requests 1 and leaves 2, and the next load-more requests 2.
	 */
	protected Integer pageNum = 1;
	/**
	 * Chooses whether handleData appends to the list or replaces it.
	 */
	protected boolean isLoadingMore = false;

	/**
	 * Stores commodityId in the fragment arguments under the key "commodityId".
	 */
	public static PolicyDynamicFragment newInstance(String commodityId) {
		PolicyDynamicFragment fragment = new PolicyDynamicFragment();
		Bundle bundle = new Bundle();
		bundle.putString("commodityId", commodityId);
		fragment.setArguments(bundle);
		return fragment;
	}

	@Override
	protected void lazyLoad() {
		super.lazyLoad();
		locationHelper = new LocationHelper(getContext());
		locationHelper.setLocationListener(new AMapLocationListener() {
			@Override
			public void onLocationChanged(AMapLocation aMapLocation) {
				// AMap reports a successful fix with error code 0.
				if (aMapLocation.getErrorCode() == 0) {
					province = aMapLocation.getProvince();
					city = aMapLocation.getCity();
					if (!TextUtils.isEmpty(city)) {
						// When both names are equal only one is saved; otherwise they are joined,
						// so province "P" with city "C" saves "PC".
						if (city.equals(province)) {
							PreferenceUtils.setLocationCity(getContext(), city);
						} else {
							PreferenceUtils.setLocationCity(getContext(), province + city);
						}
					}
					loadPolicies(province, city);
				} else {
					// On failure a fixed text is saved as the location city and the list loads a
					// fixed default area.
					PreferenceUtils.setLocationCity(getContext(), "定位失败");
					loadPolicies("北京", "北京");
				}
			}
		});
		locationHelper.startLocation();
	}

	@Override
	protected void onVisibleChanged(boolean isVisible) {
		super.onVisibleChanged(isVisible);
	}

	/**
	 * Picks the most specific non-empty name. City "C" gives area "C", while empty city with
	 * province "P" gives "P", and both empty keep the default. The request carries one fixed
	 * filter value, empty strings for the other filters, and page size "10".
	 */
	private void loadPolicies(String province, String city) {
		LogUtils2.logError("province: " + province + ", city: " + city);
		String area = "北京";
		if (!TextUtils.isEmpty(city)) {
			area = city;
		} else if (!TextUtils.isEmpty(province)) {
			area = province;
		}
		presenter.loadPolicyPage(getActivity(), area, "", "常年培育", "",
				"", "", "", "", "", "",
				"", "", "", "", "", "", "", "",
				pageNum.toString(), "10");
	}

	@Override
	public void initView() {
		mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		initHeaderAndFooter();
		adapter = new PolicyListAdapter(getContext(), policyList);
		lRecyclerViewAdapter = new LRecyclerViewAdapter(adapter);
		mRecyclerView.setAdapter(lRecyclerViewAdapter);
		DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
		divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.divider));
		mRecyclerView.addItemDecoration(divider);
		mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
			@Override
			public void onRefresh() {
				// Clears the no-more state left by an earlier empty load-more page, so loading can
				// continue after a refresh.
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
		mRecyclerView.setLoadMoreEnabled(false);

		presenter = new TechProjectPresenter();
		presenter.setPolicyCallBack(new IDataCallBack<PolicyListBean>() {

			@Override
			public void onSuccess(final PolicyListBean data) {
				handleData(data);
			}

			public void handleData(PolicyListBean data) {
				// Called first so the refresh header and loading dialog stop even when the view is
				// gone or the data is null.
				onRequestFinished();
				// Null once the view bindings are cleared, so a late response must not touch
				// views.
				if (mRecyclerView == null) {
					return;
				}
				if (data == null) {
					return;
				}
				if (isLoadingMore) {
					// An empty page while loading more only marks the end; existing rows stay.
					if (data.list.size() == 0) {
						mRecyclerView.setNoMore(true);
					} else {
						policyList.addAll(data.list);
					}
				} else {
					// An empty first page drops the old rows and shows the empty view.
					if (data.list.size() == 0) {
						policyList.clear();
						mRecyclerView.setEmptyView(mEmptyView);
					} else {
						mRecyclerView.setNoMore(false);
						policyList.clear();
						policyList.addAll(data.list);
					}
				}
				lRecyclerViewAdapter.getInnerAdapter().notifyDataSetChanged();
				pageNum += 1;
			}

			@Override
			public void onError(int code, String msg) {
				LogUtils2.logError("" + msg);
				ToastUtils.showHiddenIconToast(context, "您的网络不给力");
				if (mRecyclerView == null) {
					return;
				}
				mRecyclerView.setEmptyView(mEmptyView);
				mRecyclerView.refreshComplete(0);
			}

		});
		lRecyclerViewAdapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View view, int position) {
				if (!checkLogin(true)) {
					return;
				}
				PolicyListBean.PolicyList policy = policyList.get(position);
				// A missing declare date is shown as "--".
				String time = policy.declareDateStr == null ? "--" : policy.declareDateStr;
				String tecProId = String.valueOf(policy.id);
				if (checkLogin(false)) {
					Intent intent = new Intent(getActivity(), TecProDetailActivity.class);
					intent.putExtra("tecProId", tecProId);
					intent.putExtra("time", time);
					intent.putExtra("province", policy.province);
					intent.putExtra("city", policy.city);
					intent.putExtra("stateStr", policy.stateStr);
					startActivity(intent);
				}
			}
		});
	}

	// 初始化headerview 和 footerview
	private void initHeaderAndFooter() {
		RefreshHeaderView headerView = RefreshViewFactory.createHeaderView(getContext());
		headerView.setViewBackgroundColor(R.color.background_bj);
		mRecyclerView.setRefreshHeader(headerView); // 设置头部

		CoustomLoadingFooter footer = RefreshViewFactory.createFooterView(getContext());
		footer.setViewBackgroundColor(R.color.background_bj);
		mRecyclerView.setLoadMoreFooter(footer);
	}

	@Override
	public void onDestroy() {
		// Disposes the presenter before the base teardown.
		presenter.dispose();
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_home_policy_dynamic;
	}

	@Override
	public void initData() {

	}

	protected void onRequestFinished() {
		if (mRecyclerView != null) {
			mRecyclerView.refreshComplete(0);
		}
		// Runs even when the recycler is already unbound, so the dialog never stays open.
		hideLoadingDialog();// 关闭等待提示
	}

	/**
	 * Restarts at page 1 in replace mode, using the last area received from location.
	 */
	protected void refreshData() {
		isLoadingMore = false;
		pageNum = 1;
		loadPolicies(province, city);
	}

	/**
	 * pageNum already points past the last loaded page, so it is not changed here.
	 */
	protected void loadMoreData() {
		isLoadingMore = true;
		loadPolicies(province, city);
	}

}
