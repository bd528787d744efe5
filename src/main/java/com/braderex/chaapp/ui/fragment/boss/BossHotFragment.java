/*
 * Shows a pull-to-refresh list of recommended bosses loaded through a BossPresenter, and opens a
 * boss detail screen for a tapped row when the login check passes. initView builds the list, the
 * adapter chain and the listeners over the shared mRecommendList. initData then calls loadData,
 * and each pull-to-refresh calls loadData again. Results come back through the presenter callback,
 * which replaces the list contents. The refresh indicator is stopped on both success and error,
 * and load-more is off, so one request fills the whole list.
 */
package com.braderex.chaapp.ui.fragment.boss;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossRecommendBean;
import com.braderex.chaapp.presenter.boss.BossPresenter;
import com.braderex.chaapp.ui.activity.boss.ChaBossDetailActivity;
import com.braderex.chaapp.ui.adapter.boss.HotBossAdapter;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogUtils2;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.decoration.DividerItemDecoration;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * Description:热门大佬fragment
 */

public class BossHotFragment extends BaseFragment {

    /**
     * Set by BossHotFragment_ViewBinding from R.id.recycler_view; it is null before binding and
     * after unbind.
     */
    @BindView(R.id.recycler_view)
    public FixedLRecyclerView mRecyclerView;

    /**
     * Created in initView, so loadData only works after initView has run.
     */
    private BossPresenter mPresenter;
    private HotBossAdapter mBossAdapter;
    /**
     * Wrapper around mBossAdapter that adds the refresh header and footer rows; click positions
     * are reported through it.
     */
    private LRecyclerViewAdapter mAdapter;

    /**
     * The same instance is handed to mBossAdapter and is only mutated in place, never reassigned,
     * so the adapter keeps seeing updates.
     */
    private List<BossRecommendBean> mRecommendList = new ArrayList<>();

    @BindView(R.id.empty_view)
    public RelativeLayout mEmptyView;
    @BindView(R.id.text)
    public TextView mEmptyText;

    public BossHotFragment() {
    }

    public static BossHotFragment newInstance() {
        return new BossHotFragment();
    }

    @Override
    public void initView() {
        mPresenter = new BossPresenter();

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Attaches the refresh header and load-more footer before the adapter is installed.
        setupRefreshHeaderFooter();

        // The adapter receives the same list object that loadData later clears and refills.
        mBossAdapter = new HotBossAdapter(getContext(), mRecommendList);
        mAdapter = new LRecyclerViewAdapter(mBossAdapter);
        mRecyclerView.setAdapter(mAdapter);

        //设置分割线
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), 1);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable
                .divider_1dp));
        mRecyclerView.addItemDecoration(divider);
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears any no-more state before reloading, so the footer starts fresh on each
                // pull.
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        // With load-more disabled, only pull-to-refresh triggers a request.
        mRecyclerView.setLoadMoreEnabled(false);
        mEmptyText.setText("暂无推荐内容");
        // The empty view appears when the list has no rows, for example after a successful load
        // that returns an empty list.
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setNoMore(false);

        mAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // When checkLogin returns false nothing is opened.
                if (checkLogin(false)) {
                    // The position is used directly as an index into mRecommendList.
                    BossRecommendBean bossRecommendBean = mRecommendList.get(position);
                    Intent intent = new Intent(getContext(), ChaBossDetailActivity.class);
                    // The detail screen receives the name, id, background colour and head image
                    // URL under the keys title, _id, background_color and head_url.
                    intent.putExtra("title", bossRecommendBean.bossName);
                    intent.putExtra("_id", bossRecommendBean.bossId);
                    intent.putExtra("background_color", bossRecommendBean.bgColor);
                    intent.putExtra("head_url", bossRecommendBean.headUrl);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Both views come from RefreshViewFactory and are given the background_bj colour.
     */
    private void setupRefreshHeaderFooter() {
        //设置下拉刷新以及上拉加载更多效果,底部提示项效果
        RefreshHeaderView refreshHeaderView = RefreshViewFactory.createHeader(getContext());
        refreshHeaderView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(refreshHeaderView);
        CoustomLoadingFooter coustomLoadingFooter = RefreshViewFactory.createFooter(getContext());
        coustomLoadingFooter.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(coustomLoadingFooter);
    }

    @Override
    public int getLayoutId() {

        return R.layout.fragment_boss_hot;
    }

    @Override
    public void initData() {
        // Initial load; it relies on initView having created mPresenter.
        loadData();
    }

    /**
     * Each call starts the popular-recommendation request and passes a new anonymous callback to
     * setRecommendCallback.
     */
    public void loadData() {
        mPresenter.loadPopularRecommendation(getContext());

        mPresenter.setRecommendCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The payload is cast to a List; a payload that is not a List throws
                // ClassCastException here.
                showRecommendations((List<BossRecommendBean>) data);
            }

            public void showRecommendations(List<BossRecommendBean> data) {
                // The indicator is stopped before the null check, so a null payload still ends the
                // refresh but leaves the old rows in place.
                mRecyclerView.refreshComplete(0);
                if (null != data) {
                    // Clear followed by addAll replaces the rows: 5 old rows and 3 new ones leave
                    // 3 rows.
                    mRecommendList.clear();
                    mRecommendList.addAll(data);
                    mAdapter.getInnerAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onError(int ret, String errmsg) {
                // On error the refresh stops, the old rows stay, and the message is logged and
                // shown as a toast.
                mRecyclerView.refreshComplete(0);
                // Appending an empty string turns a null errmsg into the text "null" instead of
                // passing null on.
                LogUtils2.logError(errmsg + "");
                ToastUtils.showHiddenIconToast(context, errmsg + "");
            }
        });
    }
}
