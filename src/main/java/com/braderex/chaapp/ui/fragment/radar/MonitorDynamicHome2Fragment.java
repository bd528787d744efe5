/*
 * Shows a paged risk-monitor list from MonitorPresenter, ten rows per request, under a header view
 * that carries the total count. lazyLoad, refreshData and loadMore issue the requests. The
 * IDataCallBack set in initData merges each result into mMonitorList: it replaces the list on a
 * fresh load, appends when mLoadingMore is set, then advances mPageNum. The header is added while
 * there are rows and removed when a load comes back empty or null. Whether a login token is stored
 * decides the empty-state text and whether loginGoBtn shows. A FirstEvent or one specific activity
 * result clears the list and forces a refresh.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FirstEvent;
import com.braderex.chaapp.bean.JianKongBean;
import com.braderex.chaapp.presenter.DynamicPresenter;
import com.braderex.chaapp.presenter.MonitorPresenter;
import com.braderex.chaapp.ui.adapter.MonitorDynamic2Adapter;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.CommonUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitorDynamicHome2Fragment extends BaseFragment {


    /**
     * Each getInstance call overwrites this with a new fragment.
     */
    private static MonitorDynamicHome2Fragment instance;
    @BindView(R.id.recylerview)
    FixedLRecyclerView mRecyclerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.login_go_btn)
    TextView loginGoBtn;
    @BindView(R.id.layout_empty)
    RelativeLayout mEmptyView;

    private LRecyclerViewAdapter mLRecyclerAdapter;

    private MonitorDynamic2Adapter mAdapter;

    /**
     * Next page to request. lazyLoad and refreshData reset it to 1, and each non-null response
     * increments it.
     */
    protected Integer mPageNum = 1;
    protected boolean mLoadingMore=false;

    private MonitorPresenter mMonitorPresenter = new MonitorPresenter();

    /**
     * Count label inside mHeaderView, looked up in initView.
     */
    TextView mTotalCountView;

    /**
     * Rows behind MonitorDynamic2Adapter. They are replaced on fresh loads, appended on load-more,
     * and cleared by a FirstEvent.
     */
    List<JianKongBean.RowsBean> mMonitorList = new ArrayList<>();

    private DynamicPresenter mPresenter;

    /**
     * Built in initView and null until then. It is added to the wrapper adapter only while rows
     * exist.
     */
    View mHeaderView;


    public static MonitorDynamicHome2Fragment getInstance() {
        instance = new MonitorDynamicHome2Fragment();
        return instance;
    }


    @Override
    protected void lazyLoad() {
        // Restarts from page 1 and leaves mLoadingMore unchanged.
        mPageNum = 1;
        mMonitorPresenter.loadMonitorList(getContext(),mPageNum.toString(), "10");
    }

    @Override
    public void initData() {
        // The empty view gets a third of the display height, so 1920 px gives 640 px. The cast
        // requires its layout params to be FrameLayout.LayoutParams.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyView.getLayoutParams();
        layoutParams.height = height / 3;
        mEmptyView.setLayoutParams(layoutParams);
        mPresenter = new DynamicPresenter();
        mMonitorPresenter.loadMonitorList(getContext(),mPageNum.toString(), "10");
        mMonitorPresenter.setCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                JianKongBean response = (JianKongBean) data;
                onMonitorLoaded(response);
            }

            @Override
            public void onError(int errorCode, String msg) {
                // With an empty token the first text is shown and loginGoBtn becomes visible;
                // otherwise the second text is shown and the button is hidden.
                finishRefresh();
                if(CommonUtils.getToken(getContext()).equals("")){
                    text1.setText("点击登录查看风险监控");
                    loginGoBtn.setVisibility(View.VISIBLE);
                }else {
                    text1.setText("暂无风险监控");
                    loginGoBtn.setVisibility(View.INVISIBLE);
                }
                mRecyclerView.setEmptyView(mEmptyView);

            }

            public void onMonitorLoaded(JianKongBean response) {
                if(CommonUtils.getToken(getContext()).equals("")){
                    loginGoBtn.setVisibility(View.VISIBLE);
                }else {
                    loginGoBtn.setVisibility(View.INVISIBLE);
                }

                // A current page from the server lower than the page counter ends paging, so
                // mPageNum 3 with currPage 2 marks the list as finished.
                if (response != null && response.getCurrPage() < mPageNum) {
                    mRecyclerView.setNoMore(true);
                }
                if (response != null) {
                    // On load-more, an empty page removes the header and ends paging; otherwise
                    // rows are appended. On a fresh load, no rows clears the list and shows the
                    // empty view, and rows replace the list.
                    if (mLoadingMore) {
                        if (response.getRows().size() == 0) {
                            mLRecyclerAdapter.removeHeaderView();
                            mRecyclerView.setNoMore(true);
                        } else {

                            // Checking the header count keeps mHeaderView from being added twice.
                            if (mLRecyclerAdapter.getHeaderViewsCount() == 0) {
                                mLRecyclerAdapter.addHeaderView(mHeaderView);
                            }
                            mMonitorList.addAll(response.getRows());
                        }
                    } else if (response.getRows().size() == 0) {
                        mLRecyclerAdapter.removeHeaderView();
                        text1.setText("暂无风险监控");
                        mRecyclerView.setEmptyView(mEmptyView);
                        mMonitorList.clear();
                    } else {
                        if (mLRecyclerAdapter.getHeaderViewsCount() == 0) {
                            mLRecyclerAdapter.addHeaderView(mHeaderView);
                        }
                        mMonitorList.clear();
                        mMonitorList.addAll(response.getRows());
                    }
                    // Incremented for every non-null response, empty ones included, before the
                    // adapter is notified and the header count is updated.
                    mPageNum++;
                    mLRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                    mTotalCountView.setText("" + response.getTotalCount());
                } else {
                    // A null response removes the header and shows the empty view without touching
                    // mPageNum.
                    mLRecyclerAdapter.removeHeaderView();
                    mRecyclerView.setEmptyView(mEmptyView);
                    if(CommonUtils.getToken(getContext()).equals("")){
                        loginGoBtn.setVisibility(View.VISIBLE);
                    }else {
                        loginGoBtn.setVisibility(View.INVISIBLE);
                    }
                }
                // Placed after all branches so the refresh or load-more indicator always ends on
                // success.
                finishRefresh();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_dynamic22;
    }

    @Override
    public void initView() {
        // Registers for FirstEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        initRefreshView();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {

                loadMore();
            }
        });

        // The list is passed as parent only for layout params, with attach set to false; the view
        // is attached later through addHeaderView.
        mHeaderView = LayoutInflater.from(getContext()).inflate(
                R.layout.item_jiankong, mRecyclerView, false);
        mTotalCountView = (TextView) mHeaderView.findViewById(R.id.tv_num);
        mAdapter = new MonitorDynamic2Adapter(getContext(),mMonitorList);
        mLRecyclerAdapter=new LRecyclerViewAdapter(mAdapter);
        mRecyclerView.setAdapter(mLRecyclerAdapter);
        // The button acts only when no token is stored, and then calls checkLogin(false).
        // Exceptions are printed and swallowed.
        loginGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    String token = CommonUtils.getToken(getContext());
                    //判断是否登录
                    if (!token.equals("")) {
                        return;
                    }
                    checkLogin(false);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        text1.setText("点击登录查看风险监控");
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
        // Destroys mPresenter and unregisters from EventBus before the superclass teardown.
        mPresenter.destroy();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Both branches call refreshComplete(0). The first branch, taken when not loading more, also
     * checks mRecyclerView for null.
     */
    protected void finishRefresh() {
        if (mRecyclerView != null && !mLoadingMore) {
            mRecyclerView.refreshComplete(0);
        } else if (mLoadingMore) {
            mRecyclerView.refreshComplete(0);
        }
    }

    /**
     * Shows loginGoBtn only when the token is empty, then restarts from page 1 as a fresh load.
     */
    protected void refreshData() {
        if(CommonUtils.getToken(getContext()).equals("")){
            loginGoBtn.setVisibility(View.VISIBLE);
        }else {
            loginGoBtn.setVisibility(View.INVISIBLE);
        }
        mLoadingMore = false;
        mPageNum = 1;
        mMonitorPresenter.loadMonitorList(getContext(),mPageNum.toString(), "10");
    }

    /**
     * Requests mPageNum, which onMonitorLoaded has already advanced past the last loaded page.
     */
    protected void loadMore() {
        mLoadingMore = true;
        mMonitorPresenter.loadMonitorList(getContext(),mPageNum.toString(), "10");
    }


    /**
     * Calls forceToRefresh on the list rather than scrolling, and does nothing once the view is
     * unbound.
     */
    public void scrollToTop() {
        if (mRecyclerView != null) {
            mRecyclerView.forceToRefresh();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 3 together with result code 4 triggers the forced refresh.
        if (requestCode == 3) {
            if (resultCode == 4) {
                scrollToTop();
            }
        }
    }

    /**
     * Delivered on the main thread. Any FirstEvent with a non-null message clears the rows,
     * notifies the adapters, updates loginGoBtn, removes the header and forces a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        if (event.getMsg() != null) {
            mMonitorList.clear();
            mAdapter.notifyDataSetChanged();
            mLRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
            if(CommonUtils.getToken(getContext()).equals("")){
                loginGoBtn.setVisibility(View.VISIBLE);
            }else {
                loginGoBtn.setVisibility(View.INVISIBLE);
            }
            mLRecyclerAdapter.removeHeaderView();
            scrollToTop();
        }

    }
}
