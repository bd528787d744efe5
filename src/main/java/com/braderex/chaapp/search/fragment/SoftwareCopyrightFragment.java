package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.activity.CopyRightInfoActivity;
import com.braderex.chaapp.search.adapter.fragment.SoftwareCopyrightAdapter;
import com.braderex.chaapp.search.presenter.SoftwareCopyrightPresenter;
import com.braderex.chaapp.util.ClickUtil;
import com.braderex.common.bean.SoftwareCopyrightEntity;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class SoftwareCopyrightFragment extends BaseSerachFragment {
    private SoftwareCopyrightPresenter softwarePresenter;
    /**
     * Backing list for the adapter, changed only in place so the adapter keeps seeing it.
     */
    private List<SoftwareCopyrightEntity.SoftweareCoryright> softwareList = new ArrayList<>();



    /**
     * 以传入的 Bundle 作为参数创建 Fragment
     */
    public static SoftwareCopyrightFragment newInstance(Bundle bundle){
        SoftwareCopyrightFragment companyOverFragment = new SoftwareCopyrightFragment();
        companyOverFragment.setArguments(bundle);
        return companyOverFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // "keyword" must be present in the arguments. Without arguments, getArguments returns null
        // and this throws.
        searchKey = bundle.getString("keyword");
        softwarePresenter = new SoftwareCopyrightPresenter();
    }

    @Override
    protected void lazyLoad() {
        super.lazyLoad();
    }

    @Override
    public void initView() {
        super.initView();
        data_nub_txt_unit.setText("个相关软著");
        // The filter button is hidden here but still takes up its layout space. Its listener does
        // nothing.
        btn_filter.setVisibility(View.INVISIBLE);
        btn_filter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }

    @Override
    protected void refreshData() {
        // Marks the next response as a fresh search, which replaces softwareList instead of
        // appending.
        refreshing = false;
        pageNumber = 1;
        ((SoftwareCopyrightAdapter) adapter.getInnerAdapter()).setKeyword(searchKey);
        softwarePresenter.findSoftwareCopyright(searchKey, pageNumber.toString(), "10", getActivity());
    }

    public void setKeyword(String keyword){
        searchKey = keyword;
        // The forced refresh reaches refreshData, which reads this new searchKey.
        mRecyclerView.forceToRefresh();
    }

    @Override
    protected void loadMoreData() {
        // Requests pageNumber as last advanced by a successful response. The page size is always
        // "10".
        refreshing = true;
        softwarePresenter.findSoftwareCopyright(searchKey, pageNumber.toString(), "10", getActivity());
    }

    @Override
    public void initData() {
        softwarePresenter.setSoftwareCopyrightCallBack(new IDataCallBack<SoftwareCopyrightEntity>() {
            @Override
            public void onSuccess(SoftwareCopyrightEntity softwareCopyrightEntity) {
                scrollToTop();

                // A null response leaves the list, the count and the page number unchanged.
                if (softwareCopyrightEntity == null)
                {
                    return;
                }

                // This branch follows loadMoreData and appends rows. An empty page sets the
                // no-more state.
                if (refreshing) {
                    if (softwareCopyrightEntity.getList().size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        softwareList.addAll(softwareCopyrightEntity.getList());
                    }
                } else {
                    // A fresh search replaces the list. On an empty result, old rows are cleared
                    // before the empty view is shown.
                    MobclickAgent.onEvent(getContext(),"ruanjiansousuo");
                    if (softwareCopyrightEntity.getList().size() == 0) {
                        softwareList.clear();
                        mRecyclerView.setEmptyView(mEmptyView);
                    } else {
                        softwareList.clear();
                        softwareList.addAll(softwareCopyrightEntity.getList());
                    }
                    // The header shows the server's total count, not the number of rows held.
                    totalCount = softwareCopyrightEntity.getCount();
                    data_nub_txt.setText(totalCount.toString());
                }
                needReload = false;
                adapter.getInnerAdapter().notifyDataSetChanged();

                // Advanced only on success. For example, page 1 loads and this makes it 2, which
                // the next loadMoreData then requests.
                pageNumber++;

            }

            @Override
            public void onError(int code, String msg) {
                scrollToTop();

                // Only these two codes show the server's message. Every error shows the empty
                // view.
                if (code == 1007 || code == 1002){
                    ToastUtils.showHiddenIconToast(getContext(), msg);
                }

                mRecyclerView.setEmptyView(mEmptyView);

            }
        });

        // The adapter gets the searchKey at creation, and refreshData updates it before each new
        // search.
        SoftwareCopyrightAdapter softwareAdapter = new SoftwareCopyrightAdapter(getContext(),searchKey, softwareList);
        adapter = new LRecyclerViewAdapter(softwareAdapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (ClickUtil.isFastClick()) {
                    SoftwareCopyrightEntity.SoftweareCoryright softweareCoryright = softwareList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("copyRight_info", softweareCoryright);
                    bundle.putInt("from_screen", 1);
                    Intent intent = new Intent(getActivity(), CopyRightInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    SoftwareCopyrightEntity.SoftweareCoryright softweareCoryright = softwareList.get(position);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("copyRight_info", softweareCoryright);
                    bundle.putInt("from_screen", 1);
                    Intent intent = new Intent(getActivity(), CopyRightInfoActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

        });
    }

    @Override
    public void onDestroy() {
        softwarePresenter.dispose();
        super.onDestroy();
    }
}
