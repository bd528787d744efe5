/*
 * Shows a paged, pull-to-refresh list of IntellectualTransactionBean.Patent items fetched through
 * CompanyBrandSearchPresenter, passing mParam1 and the fixed string "3" where the brand list
 * passes "2". loadData requests page 1 and loadMoreData requests the current pageNum; the
 * presenter callback then replaces or extends mPatents, notifies the adapter and advances pageNum.
 * mLoaded and mNeedRefresh hold a refresh requested by setParam1 until the fragment is visible.
 * Tapping an item opens PatentInfoActivity once checkLogin(false) passes.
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
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.search.presenter.CompanyBrandSearchPresenter;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.PatentAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class TransactionPatentFragment extends RefreshFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String mParam1;
    private String mParam2;

    /**
     * Passed to PatentAdapter and changed only in place, never reassigned, before each
     * notifyDataSetChanged.
     */
    private List<IntellectualTransactionBean.Patent> mPatents = new ArrayList<>();
    private OnFragmentInteractionListener mListener;
    private CompanyBrandSearchPresenter mPresenter;
    private PatentAdapter mAdapter;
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

    public static TransactionPatentFragment newInstance(String param1, String param2) {
        TransactionPatentFragment fragment = new TransactionPatentFragment();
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
        // Page 1 with loadingMore false makes the callback replace mPatents rather than append to
        // it.
        loadingMore = false;
        pageNum = 1;
        mPresenter.getTransactionList(getContext(), mParam1,
                "3", pageNum.toString(), "10");
    }

    @Override
    protected void loadMoreData() {
        // Asks for the page the last non-null response left in pageNum: after page 1 returns,
        // pageNum is 2, so this requests "2"; pageNum itself changes only in the callback.
        loadingMore = true;
        mPresenter.getTransactionList(getContext(), mParam1,
                "3", pageNum.toString(), "10");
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
                // A null result leaves mPatents and pageNum unchanged.
                if (data == null) {
                    return;
                }
                // One callback serves both requests, so loadingMore tells whether this response is
                // a first page or an extra one.
                if (loadingMore) {
                    // An empty extra page marks the end of the list and adds nothing.
                    if (data.recommendPatentpage.list.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        mPatents.addAll(data.recommendPatentpage.list);
                    }
                } else {
                    // An empty first page removes the old items and sets mEmptyView as the list's
                    // empty view.
                    if (data.recommendPatentpage.list.size() == 0) {
                        mRecyclerView.setEmptyView(mEmptyView);
                        mPatents.clear();
                    } else {
                        mPatents.clear();
                        mPatents.addAll(data.recommendPatentpage.list);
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
        mAdapter = new PatentAdapter(getContext(), mPatents);
        adapter = new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (checkLogin(false)) {
                    Intent intent = new Intent(getActivity(), PatentInfoActivity.class);
                    // Every extra is a string except the position, which goes in as an int under
                    // the key "postion" as spelled; patent_id comes from patentNoNew.
                    Bundle bundle = new Bundle();
                    bundle.putString("patent_id", mPatents.get(position).patentNoNew);
                    bundle.putString("patentName", mPatents.get(position).patentName);
                    bundle.putString("type", "3");
                    bundle.putString("bottomType", "1");
                    bundle.putString("isFromDeal", "1");
                    bundle.putInt("postion", position);
                    intent.putExtras(bundle);
                    startActivity(intent);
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
        return R.layout.fragment_patent_list;
    }

    /**
     * Optional callback for the host activity.
     */
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
