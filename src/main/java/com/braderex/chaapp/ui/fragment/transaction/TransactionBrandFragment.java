/*
 * Shows a paged, pull-to-refresh list of IntellectualTransactionBean.Brand items fetched through
 * CompanyBrandSearchPresenter, passing mParam1 and the fixed string "2". loadData requests page 1
 * and loadMoreData requests the current pageNum; the presenter callback then replaces or extends
 * mBrands, notifies the adapter and advances pageNum. mLoaded and mNeedRefresh hold a refresh
 * requested by setParam1 until the fragment is visible. Tapping an item opens
 * LogoDetailInfoActivity once checkLogin(false) passes.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.IntellectualTransactionBean;
import com.braderex.chaapp.search.presenter.CompanyBrandSearchPresenter;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.BrandAdapter2;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class TransactionBrandFragment extends RefreshFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Passed to BrandAdapter2 and changed only in place, never reassigned, before each
     * notifyDataSetChanged.
     */
    private List<IntellectualTransactionBean.Brand> mBrands = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private CompanyBrandSearchPresenter mPresenter;
    private BrandAdapter2 mAdapter;
    /**
     * Set when setParam1 arrives while the fragment is not visible; any response or error clears
     * it.
     */
    private boolean mNeedRefresh = false;
    /**
     * True while the fragment is visible or after lazyLoad; it decides whether setParam1 refreshes
     * at once or waits.
     */
    private boolean mLoaded = false;

    @BindView(R.id.empty_view)
    protected View mEmptyView;

    public static TransactionBrandFragment newInstance(String param1, String param2) {
        TransactionBrandFragment fragment = new TransactionBrandFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getString(ARG_PARAM2);
        }
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {
        // Becoming visible with a pending setParam1 runs the waiting refresh, and becoming hidden
        // sets mLoaded false so later setParam1 calls wait again.
        mLoaded = isVisibleToUser;
        if(isVisibleToUser && mNeedRefresh) {
            mRecyclerView.forceToRefresh();
        }
    }

    @Override
    protected void lazyLoad() {
        // Marks the fragment loaded first, so from now on setParam1 refreshes at once instead of
        // waiting.
        mLoaded = true;
        mRecyclerView.forceToRefresh();
    }


    @Override
    protected void loadData() {
        // Page 1 with loadingMore false makes the callback replace mBrands rather than append to
        // it.
        loadingMore = false;
        pageNum = 1;
        mPresenter.getTransactionList(getContext(), mParam1,
                "2", pageNum.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        // Asks for the page the last non-null response left in pageNum: after page 1 returns,
        // pageNum is 2, so this requests "2"; pageNum itself changes only in the callback.
        loadingMore = true;
        mPresenter.getTransactionList(getContext(), mParam1,
                "2", pageNum.toString(), "10");
    }

    @Override
    public void initView() {
        super.initView();

    }

    @Override
    public void initData() {
        // The presenter and its callback must exist before any load, because loadData and
        // loadMoreData call mPresenter directly.
        mPresenter = new CompanyBrandSearchPresenter();
        mPresenter.setTransactionCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object obj) {
                handleResult((IntellectualTransactionBean)obj);
            }

            public void handleResult(IntellectualTransactionBean data) {
                // Runs before the null check so the refresh or load-more indicator stops even when
                // no data came back.
                refreshComplete();
                mNeedRefresh = false;
                // A null result leaves mBrands and pageNum unchanged.
                if (data == null) {
                    return;
                }
                // One callback serves both requests, so loadingMore tells whether this response is
                // a first page or an extra one.
                if (loadingMore) {
                    // An empty extra page marks the end of the list and adds nothing.
                    if (data.recommendBrandpage.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mBrands.addAll(data.recommendBrandpage.list);
                    }
                } else {
                    // An empty first page removes the old items and sets mEmptyView as the list's
                    // empty view.
                    if (data.recommendBrandpage.list.size() == 0) {
                        mRecyclerView.setEmptyView(mEmptyView);
                        mBrands.clear();
                    } else {
                        mBrands.clear();
                        mBrands.addAll(data.recommendBrandpage.list);
                    }
                }
                adapter.getInnerAdapter().notifyDataSetChanged();
                // Advances after every non-null response, empty ones included: a filled page 1
                // sets pageNum to 2, and an empty page 2 then sets it to 3.
                pageNum++;
            }

            @Override
            public void onError(int code, String reason) {
                refreshComplete();
                mNeedRefresh = false;
                // On failure the list keeps its items and pageNum stays as it was.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        mAdapter = new BrandAdapter2(getContext(), mBrands);
        adapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The detail id joins regNo and typeNum with an underscore, e.g. regNo 123 and
                // typeNum 9 give "123_9".
                if(checkLogin(false)) {
                    Intent brandDetailIntent = new Intent(getActivity(), LogoDetailInfoActivity.class);
                    brandDetailIntent.putExtra("id", mBrands.get(position).regNo+"_"+mBrands.get(position).typeNum);
                    brandDetailIntent.putExtra("brandName", mBrands.get(position).brandName);
                    brandDetailIntent.putExtra("isFromDeal", 1);
                    startActivity(brandDetailIntent);
                }
            }
        });
    }

    /**
     * Forwards to the host listener if one was attached; otherwise it does nothing.
     */
    public void dispatchFragmentInteraction(Uri uri) {
        if (mListener != null) {
            mListener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnFragmentInteractionListener) {
            mListener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    @Override
    public void onDestroy() {
        // The presenter is disposed before the superclass teardown; mPresenter is created in
        // initData, so initData must have run first.
        mPresenter.dispose();
        super.onDestroy();
    }

    /**
     * Both load methods read mParam1 when they run, so the new value applies from the next request
     * on.
     */
    public void setParam1(String param1) {
        mParam1 = param1;
        // Refresh now if visible, otherwise once the fragment becomes visible
        if(mLoaded) {
            mRecyclerView.forceToRefresh();
        } else {
            mNeedRefresh = true;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    /**
     * Optional callback for the host activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
