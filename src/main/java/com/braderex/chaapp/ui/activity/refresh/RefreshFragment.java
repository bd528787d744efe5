/*
 * Base fragment for pull-to-refresh lists, like the activity version but with its own loading
 * dialog. onCreate builds the dialog, and initView wires the list so a pull calls loadData and
 * reaching the end calls loadMoreData. refreshComplete stops the indicator and hides the dialog.
 * onDestroy removes the fragment from the default EventBus if a subclass registered it.
 */
package com.braderex.chaapp.ui.activity.refresh;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.common.view.LoadingDialog;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * 下拉刷新列表的fragment基类
 */
public abstract class RefreshFragment extends BaseFragment {

    @BindView(R.id.list_view)
    public LRecyclerView mRecyclerView;
    protected LRecyclerViewAdapter adapter;
    protected boolean loadingMore = false;
    protected boolean noMoreData = false;
    protected Integer pageNum = 1;
    /**
     * Created in onCreate. showLoading and hideLoading check it for null, so calls made before
     * then do nothing.
     */
    private Dialog loadingDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadingDialog = LoadingDialog.create(getContext());
    }

    @Override
    public void onDestroy() {
        // Unregisters only when registered, so fragments that never subscribe pass straight
        // through.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    protected void onVisibleChanged(boolean isVisibleToUser) {

    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so that paging works again after a fresh load.
                mRecyclerView.setNoMore(false);
                loadData();
            }
        });

        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });
        // The header and footer come from the same factory the activity base uses, so both screens
        // look alike.
        RefreshHeaderView header = RefreshViewFactory.createHeader(getContext());
        mRecyclerView.setRefreshHeader(header);
        CoustomLoadingFooter footer = RefreshViewFactory.createFooter(getContext());
        mRecyclerView.setLoadMoreFooter(footer);
    }

    /**
     * Both branches make the same call; each checks the view for null before using it.
     */
    protected void refreshComplete() {
        if (mRecyclerView != null && !loadingMore) {
            mRecyclerView.refreshComplete(0);
        } else if (mRecyclerView != null && loadingMore) {
            mRecyclerView.refreshComplete(0);
        }
        // Calls this class's own override, which dismisses the fragment's dialog.
        hideLoading();
    }

    protected abstract void loadData();

    protected abstract void loadMoreData();

    /**
     * 显示加载动画
     */
    @Override
    protected void showLoading() {
        if (loadingDialog != null) {
            // Shows the dialog only when it is hidden, so repeated calls are harmless.
            if (!loadingDialog.isShowing()) {
                loadingDialog.show();
            }
        }
    }

    /**
     * 隐藏加载动画
     */
    @Override
    protected void hideLoading() {
        if (loadingDialog != null) {
            // Dismisses only a dialog that is showing, so calling this when nothing is loading
            // does nothing.
            if (loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        }
    }
}
