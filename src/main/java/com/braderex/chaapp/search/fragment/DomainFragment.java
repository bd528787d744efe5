/*
 * Shows paged domain search results for a keyword, using a DomainSearchPresenter created in
 * onAttach, which also registers this fragment as its filter listener. refreshData and
 * loadMoreData request pages of ten with secondaryKey. The callback then replaces or extends the
 * domains list read by DomainAdapter, and advances pageNumber. A first-page result logs an
 * analytics event and shows the total count. setKeyword and ItemHolder events with filterType 21
 * change the search state and start a reload. Tapping an item opens DomainInfoActivity with the id
 * taken from the item view's tag.
 */
package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.FilterDataListener;
import com.braderex.chaapp.search.activity.DomainInfoActivity;
import com.braderex.chaapp.search.adapter.fragment.DomainAdapter;
import com.braderex.chaapp.search.bean.DomainEntity;
import com.braderex.chaapp.search.model.FilterKey;
import com.braderex.chaapp.search.model.ItemHolder;
import com.braderex.chaapp.search.model.KeyValue;
import com.braderex.chaapp.search.model.LabelHolder;
import com.braderex.chaapp.search.presenter.DomainSearchPresenter;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.SelectedEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * description ：
 * 域名fragment
 */

public class DomainFragment extends BaseSerachFragment implements FilterDataListener {

    /**
     * Owner name in the FilterKey posted with filter type 21, the type filterResultEvent matches.
     */
    public static final String TAG = "DomainPageFragment";
    private List<DomainEntity.ListBean> domains = new ArrayList<>();
    private DomainSearchPresenter presenter;

    public static DomainFragment newInstance(Bundle bundle) {
        DomainFragment fragment = new DomainFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void lazyLoad() {
        // Adds nothing to the base behaviour; it only delegates.
        super.lazyLoad();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        searchKey = getArguments().getString("keyword");
        presenter = new DomainSearchPresenter();
        // The filter listener is registered as soon as the presenter exists, before initView wires
        // the filter button.
        presenter.setFilterDataListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }



    @Override
    public void initView() {
        super.initView();
        data_nub_txt_unit.setText("个相关域名");
        // INVISIBLE hides the button but keeps its layout space, and the click listener below is
        // still attached.
        btn_filter.setVisibility(View.INVISIBLE);
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                EventBus.getDefault().post(new LabelHolder());
                if (extra != null && !keyChanged) {
                    EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 21), extra));
                } else {//filter重新拉取
                    // Filter groups are fetched again without showing a loading indicator, and the
                    // result arrives in getFilterData.
                    presenter.loadDomainGroup(searchKey, getActivity());
                }
            }
        });
    }

    @Override
    public void initData() {
        presenter.setDomainCallBack(new IDataCallBack<DomainEntity>() {
            @Override
            public void onSuccess(DomainEntity o) {
                onDomainsLoaded(o);
            }

            @Override
            public void onError(int code, String message) {
                scrollToTop();
                // On failure the list is scrolled up and the empty view is set before the message
                // is shown.
                mRecyclerView.setEmptyView(mEmptyView);
                ToastUtils.showHiddenIconToast(context, message + "");
            }

            // When refreshing is true an empty page sets no-more, and otherwise it is appended.
            // When refreshing is false it is a first page: the list is cleared, refilled if the
            // page has items, and the count is stored in totalCount and shown. pageNumber then
            // advances by one.
            public void onDomainsLoaded(DomainEntity o) {
                scrollToTop();
                if (o == null) {
                    return;
                }
                needReload = false;
                if (refreshing) {
                    if (o.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        domains.addAll(o.getList());
                    }
                } else {
                    // The analytics event is sent only for first-page loads, not for appended
                    // pages.
                    MobclickAgent.onEvent(getContext(), "yumingsousuo");
                    if (o.getList().size() == 0) {
                        domains.clear();
                        mRecyclerView.setEmptyView(mEmptyView);
                    } else {
                        domains.clear();
                        domains.addAll(o.getList());
                    }
                    totalCount = o.getCount();
                    data_nub_txt.setText(totalCount.toString());
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
                pageNumber += 1;
            }
        });
        DomainAdapter domainAdapter = new DomainAdapter(getContext(), searchKey, domains);
        adapter = new LRecyclerViewAdapter(domainAdapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isFastClick()) {
                    String id = (String) view.getTag();
                    // The domain id is read from the tapped view's tag, cast to String and passed
                    // as the "id" extra.
                    Intent intent = new Intent(getActivity(), DomainInfoActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                } else {
                    String id = (String) view.getTag();
                    Intent intent = new Intent(getActivity(), DomainInfoActivity.class);
                    intent.putExtra("id", id);
                    startActivity(intent);
                }
            }
        });
    }

    @Override
    protected void refreshData() {
        refreshing = false;
        pageNumber = 1;
        mRecyclerView.setNoMore(false);
        ((DomainAdapter) adapter.getInnerAdapter()).setKeyword(searchKey);
        // The adapter gets searchKey just before the request, so rows from this result use the
        // same keyword.
        presenter.searchDomains(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    /**
     * 设置关键字并刷新列表
     */
    public void setKeyword(String keyword) {
        searchKey = keyword;
        // Changing searchKey alone loads nothing; forceToRefresh on the list starts the refresh.
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadMoreData() {
        // pageNumber already points at the next page, because each successful load has incremented
        // it.
        refreshing = true;
        presenter.searchDomains(searchKey, pageNumber.toString(), "10", secondaryKey, getActivity());
    }

    @Override
    public void onError() {
    }

    @Override
    public void getFilterData(Object data) {
        // Cached for the next filter click, and keyChanged is cleared so that click can repost it
        // without a fetch.
        extra = data;
        if (extra != null) {
            keyChanged = false;
            EventBus.getDefault().post(new KeyValue(new FilterKey(TAG, 21), extra));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void filterResultEvent(ItemHolder event) {
        if (event == null) {
            return;
        }
        // Group type 16 clears the filter and keeps searchKey. Group type 32 serializes the
        // selections like BrandFragment does and also replaces searchKey with the item's keyword.
        if (event.getItem().filterType == 21) {
            if (event.getItem().groupType == 16) {
                secondaryKey = "";
            } else if (event.getItem().groupType == 32) {
                /**
                 * 把应用多选分组参数作为入参
                 */
                List<SelectedEntity> selectedEntities = event.getItem().selectedItems;
                Map<String, String> selectedParmaeters = new HashMap<>();
                for (int i = 0; i < selectedEntities.size(); i++) {
                    selectedParmaeters.put(selectedEntities.get(i).name, selectedEntities.get(i).text + "");

                }
                secondaryKey = new Gson().toJson(selectedParmaeters);
                searchKey = event.getItem().keyword;
            }
            // A hidden page defers the reload by setting needReload instead of requesting data.
            if (visible) {
                showLoading();
                refreshData();
            } else {
                needReload = true;
            }
        }
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the fragment's own teardown runs.
        presenter.dispose();
        super.onDestroy();
    }
}
