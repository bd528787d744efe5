/*
 * Shows a paged list of risk-monitoring rows fetched through MonitorPresenter, with
 * pull-to-refresh and load-more on a FixedLRecyclerView wrapped in an LRecyclerViewAdapter.
 * refreshData and loadMoreData set loadingMore and pageIndex before each request, and the single
 * callback registered in initData reads those same fields to decide whether to replace or append
 * dataList, then advances pageIndex and stops the spinner. A header showing the server's total
 * count is attached once rows arrive and removed whenever the list empties. The empty-view text
 * and the login button follow whether a token is stored. The callback relies on lRecyclerAdapter,
 * headerView and totalCountView, which initView creates. A FirstEvent posted on EventBus clears
 * the list and starts a fresh refresh.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FirstEvent;
import com.braderex.chaapp.bean.JianKongBean;
import com.braderex.chaapp.presenter.MonitorPresenter;
import com.braderex.chaapp.presenter.RadarPresenter;
import com.braderex.chaapp.ui.adapter.MonitorDynamic2Adapter;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.PreferenceUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MonitorFragment extends BaseFragment {

    /**
     * Set by newInstance to the fragment it most recently created.
     */
    private static MonitorFragment instance;


    private LRecyclerViewAdapter lRecyclerAdapter;
    private MonitorDynamic2Adapter adapter;

    @BindView(R.id.recylerview)
    FixedLRecyclerView mRecyclerView;
    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.text_1)
    TextView text1;
    @BindView(R.id.login_go_btn)
    TextView loginGoBtn;

    /**
     * Looked up inside headerView rather than bound by ButterKnife, because the header is inflated
     * separately in initView.
     */
    TextView totalCountView;

    @BindView(R.id.layout_empty)
    LinearLayout mEmptyView;

    /**
     * Inflated once in initView and attached to lRecyclerAdapter only while there are rows to
     * show.
     */
    View headerView;
    private RadarPresenter resourceHelper;
    private MonitorPresenter monitorPresenter = new MonitorPresenter();

    List<JianKongBean.RowsBean> dataList = new ArrayList<>();
    /**
     * Next page to request. Refresh sets it to 1, and each handled reply advances it, so after
     * page 1 loads, load-more asks for "2".
     */
    protected Integer pageIndex = 1;
    protected boolean loadingMore = false; //是否是加载更多


    public static MonitorFragment newInstance() {
        instance = new MonitorFragment();
        return instance;

    }

    @Override
    protected void lazyLoad() {
        // Always restarts at page 1 with a page size of "10", passed as strings.
        pageIndex = 1;
        monitorPresenter.loadMonitorData(getContext(),pageIndex.toString() , "10");
    }


    @Override
    public void initData() {
        // Sizes the empty view to a third of the display height, so a display 1920 px tall gives
        // 640 px.
        int height = getActivity().getWindowManager().getDefaultDisplay().getHeight();
        // The cast assumes the empty view sits in a FrameLayout, and it throws ClassCastException
        // otherwise.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mEmptyView.getLayoutParams();
        layoutParams.height = height/3;
        mEmptyView.setLayoutParams(layoutParams);
        resourceHelper = new RadarPresenter();
        monitorPresenter.loadMonitorData(getContext(),pageIndex.toString() , "10");
        monitorPresenter.setMonitorDataCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                JianKongBean data = (JianKongBean) o;
                handleResult(data);
            }
            public void handleResult(JianKongBean data) {
                // The login button is visible only when the stored token is the empty string.
                if (!PreferenceUtils.getTokenId(getContext()).equals("")) {
                    loginGoBtn.setVisibility(View.INVISIBLE);
                } else {
                    loginGoBtn.setVisibility(View.VISIBLE);
                }
                // This branch clears the rows and the header and shows the empty view. It returns
                // before pageIndex advances, so the next request repeats the same page.
                if(data.getCurrPage()==0){ //请求第0页代表list数据为空
                    lRecyclerAdapter.removeHeaderView();
                    text1.setText("暂无风险监控");
                    mRecyclerView.setEmptyView(mEmptyView);
                    dataList.clear();
                    lRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                    stopLoading();
                    return;
                }else if(data.getCurrPage()<pageIndex){ //单签请求的页数小于请求的页数
                    mRecyclerView.setNoMore(true);
                    stopLoading();
                    return;
                }
                if (data != null) {
                    // On load-more, an empty page ends paging; otherwise the rows are appended to
                    // what is already shown.
                    if(loadingMore){ //上拉
                        if (data.getRows().size() == 0) { //数据为空
                            lRecyclerAdapter.removeHeaderView();
                            mRecyclerView.setNoMore(true);//改变脚布局为没有更多状态
                        } else {
                            // The header holding the total count is added once, on the first
                            // non-empty reply, and is removed again by removeHeaderView() whenever the list goes
                            // empty.
                            if(lRecyclerAdapter.getHeaderViewsCount() == 0){ //如果没有头布局，则添加头布局
                                lRecyclerAdapter.addHeaderView(headerView);
                            }
                            dataList.addAll(data.getRows());
                        }
                    }else{ //下拉
                        // On refresh, the list is replaced outright, and an empty reply shows the
                        // empty view instead.
                        if (data.getRows().size() == 0) {
                            lRecyclerAdapter.removeHeaderView();
                            text1.setText("暂无风险监控");
                            mRecyclerView.setEmptyView(mEmptyView);
                            dataList.clear();
                        } else {
                            if(lRecyclerAdapter.getHeaderViewsCount() == 0){ //如果没有头布局，则添加头布局
                                lRecyclerAdapter.addHeaderView(headerView);
                            }
                            dataList.clear();
                            dataList.addAll(data.getRows());
                        }
                    }
                    // Advances even when the reply had no rows, in both the load-more and refresh
                    // branches.
                    pageIndex++;
                    lRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
                    // The header count comes from the server's totalCount, not from
                    // dataList.size().
                    totalCountView.setText(data.getTotalCount() + "");
                } else {
                    lRecyclerAdapter.removeHeaderView();
                    mRecyclerView.setEmptyView(mEmptyView);
                    if (!PreferenceUtils.getTokenId(getContext()).equals("")) {
                        loginGoBtn.setVisibility(View.INVISIBLE);
                    } else {
                        loginGoBtn.setVisibility(View.VISIBLE);
                    }

                }
                stopLoading();
            }

            @Override
            public void onError(int code,String errorMsg) {
                // Only codes 1007 and 1002 surface errorMsg as a toast; other codes just switch to
                // the empty view.
                if(code==1007||code==1002){
                    ToastUtils.showHiddenIconToast(getContext(),errorMsg);
                }
                stopLoading();
                // Without a token, the prompt asks the user to log in; with one, it says there is
                // no risk monitoring.
                if (PreferenceUtils.getTokenId(getContext()).equals("")) {
                    text1.setText("点击登录查看风险监控");
                    loginGoBtn.setVisibility(View.VISIBLE);
                } else {
                    text1.setText("暂无风险监控");
                    loginGoBtn.setVisibility(View.INVISIBLE);
                }
                mRecyclerView.setEmptyView(mEmptyView);


            }
        });


    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so FirstEvent reaches onEventMainThread
        // while the fragment lives.
        EventBus.getDefault().register(this);
        setupRefreshHeaderFooter();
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
                loadMoreData();
            }
        });
        // The parent is passed only for layout params, with attachToRoot false, because the header
        // is added to lRecyclerAdapter later, once rows exist.
        headerView=LayoutInflater.from(getContext()).inflate(R.layout.item_jiankong,mRecyclerView,false);
        totalCountView=headerView.findViewById(R.id.tv_num);
        adapter = new MonitorDynamic2Adapter(getContext(),dataList);
        lRecyclerAdapter = new LRecyclerViewAdapter(adapter);
        mRecyclerView.setAdapter(lRecyclerAdapter);
        loginGoBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    // With a token stored, the tap does nothing; without one, it calls
                    // checkLogin(false).
                    if (!PreferenceUtils.getTokenId(getContext()).equals("")) {
                    } else {
                        checkLogin(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Initial prompt, shown until the first reply or error replaces it.
        text1.setText("点击登录查看风险监控");

    }

    private void setupRefreshHeaderFooter() {
        RefreshHeaderView mRefreshHeaderView = RefreshViewFactory.createRefreshHeader(getContext());
        mRefreshHeaderView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setRefreshHeader(mRefreshHeaderView);

        CoustomLoadingFooter mRefreshFooterView = RefreshViewFactory.createLoadingFooter(getContext());
        mRefreshFooterView.setViewBackgroundColor(R.color.background_bj);
        mRecyclerView.setLoadMoreFooter(mRefreshFooterView);
    }

    @Override
    public void onDestroy() {
        // Disposes the RadarPresenter and drops the EventBus subscription before the base class
        // tears down.
        resourceHelper.dispose();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_monitor_dynamic22;
    }


    /**
     * Called on every callback path, so the header or footer animation stops whether the reply was
     * full, empty or failed.
     */
    protected void stopLoading() {
        if (loadingMore){
            //关闭加载更多
            mRecyclerView.refreshComplete(0);
        }else{
            if (mRecyclerView != null) {
                mRecyclerView.refreshComplete(0);
            }

        }

    }

    /**
     * Resets to page 1 with loadingMore false, so the reply replaces dataList instead of appending
     * to it.
     */
    protected void refreshData() {
        if (PreferenceUtils.getTokenId(getContext()).equals("")) {
            loginGoBtn.setVisibility(View.VISIBLE);
        } else {
            loginGoBtn.setVisibility(View.INVISIBLE);
        }
        loadingMore = false;
        pageIndex = 1;
        monitorPresenter.loadMonitorData(getContext(),pageIndex.toString() , "10");
    }

    protected void loadMoreData() {
        loadingMore = true;
        // Requests pageIndex as already advanced by the previous reply's handling.
        monitorPresenter.loadMonitorData(getContext(),pageIndex.toString() , "10");
    }


    public void refreshList() {
        // Starts the recycler's own refresh, which goes through the OnRefreshListener set in
        // initView.
        if (mRecyclerView != null) {
            mRecyclerView.refresh();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code 3 with result code 4 pair reloads the list.
        if (requestCode == 3 && resultCode == 4) {
            refreshList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FirstEvent event) {
        // Events with a null message are ignored. Any other event empties the list, drops the
        // header and reloads from page 1.
        if (event.getMsg() != null) {
            dataList.clear();
            adapter.notifyDataSetChanged();
            lRecyclerAdapter.getInnerAdapter().notifyDataSetChanged();
            if (PreferenceUtils.getTokenId(getContext()).equals("")) {
                loginGoBtn.setVisibility(View.VISIBLE);
            } else {
                loginGoBtn.setVisibility(View.INVISIBLE);
            }
            lRecyclerAdapter.removeHeaderView();
            refreshList();
        }
    }
}
