/*
 * Lists trademark search results for the keyword in the fragment's arguments, one page of 10 at a
 * time. refreshData resets pageNumber to 1 and sets refreshing to false, while loadMoreData sets
 * refreshing to true and asks for the current pageNumber. The callback registered in initData
 * reads that flag: when it is false, the response replaces the list and shows the total count;
 * when it is true, the response is appended. The same brands list backs the adapter, so
 * notifyDataSetChanged shows each change.
 */
package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.fragment.IntellBrandAdapter;
import com.braderex.chaapp.search.bean.IntellBrandEntity;
import com.braderex.chaapp.search.presenter.CompanyBrandSearchPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识产权搜索列表--fragment--商标
 */
public class IntellectualBrandPageFragment extends BaseSerachFragment {
    /**
     * Hidden in initView and made visible only after a first-page response reports a count above
     * zero.
     */
    @BindView(R.id.top_data_nub_ly)
    public LinearLayout topDataNub_ly;
    /**
     * Hidden in initView and never shown again here.
     */
    @BindView(R.id.top_data_nub_lr)
    public LinearLayout topData_nub_lr;

    private CompanyBrandSearchPresenter presenter;
    private List<IntellBrandEntity.BrandItem> brands = new ArrayList<>();

    protected static IntellectualBrandPageFragment newInstance(Bundle bundle) {
        IntellectualBrandPageFragment fragment = new IntellectualBrandPageFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must not be null here, so this page has to be created through newInstance
        // with a bundle.
        searchKey = getArguments().getString("keyword");
        presenter = new CompanyBrandSearchPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        topDataNub_ly.setVisibility(View.GONE);
        topData_nub_lr.setVisibility(View.GONE);
        btn_filter.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void refreshData() {
        refreshing = false;
        pageNumber = 1;
        // Page number and page size are sent as strings; the size is fixed at "10".
        presenter.searchIntellBrands(searchKey, pageNumber.toString(), "10", getActivity());
    }

    @Override
    protected void loadMoreData() {
        refreshing = true;
        // pageNumber is the next page to fetch because each successful response raises it by one.
        // For example, a refresh loads page 1 and sets it to 2, so the next call here asks for
        // page 2.
        presenter.searchIntellBrands(searchKey, pageNumber.toString(), "10", getActivity());
    }

    @Override
    public void initData() {
        presenter.setIntellBrandCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((IntellBrandEntity) o);
            }

            public void handleSuccess(IntellBrandEntity responseBean) {
                // Called on every response before the null check, including a null one.
                scrollToTop();
                if (responseBean == null) {
                    return;
                } else {
                    if (refreshing) {
                        if (responseBean.list.size() == 0) {
                            // An empty appended page marks the list as having no more data, but
                            // pageNumber is still increased below.
                            mRecyclerView.setNoMore(true);
                        } else {
                            //追加一页
                            brands.addAll(responseBean.list);
                        }
                    } else {
                        brands.clear();
                        //替换list
                        brands.addAll(responseBean.list);
                        // With a count of zero, the count header keeps the GONE state set in
                        // initView.
                        if (responseBean.count > 0) {
                            data_nub_txt.setText(responseBean.count + "");
                            topDataNub_ly.setVisibility(View.VISIBLE);
                        }
                    }
                    needReload = false;
                    adapter.getInnerAdapter().notifyDataSetChanged();
                    pageNumber++;
                }
            }

            @Override
            public void onError(int errNo, String strMsg) {
                scrollToTop();
                // Only error codes 1007 and 1002 produce a toast; any other error leaves no
                // message here.
                if (errNo == 1007 || errNo == 1002) {
                    ToastUtils.showHiddenIconToast(getContext(), strMsg);
                }
            }
        });

        // The adapter holds the brands list itself, so adding to or clearing it changes what the
        // list shows.
        IntellBrandAdapter brandAdapter = new IntellBrandAdapter(getContext(), searchKey, brands);
        adapter = new LRecyclerViewAdapter(brandAdapter);
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (checkLogin(false)) {
                    IntellBrandEntity.BrandItem brand = brands.get(position);
                }
            }
        });


    }

    @Override
    public void onDestroy() {
        // The presenter is destroyed before the base class tears the fragment down.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }
}
