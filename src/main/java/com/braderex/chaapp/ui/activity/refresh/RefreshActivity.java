/*
 * Base class for list screens with pull-to-refresh and load-more. initView sets a vertical linear
 * layout and a header and footer. A pull calls loadData and reaching the end of the list calls
 * loadMoreData, and subclasses implement both. Subclasses call refreshComplete when a request
 * ends, to stop the list's indicator and hide the loading dialog.
 */
package com.braderex.chaapp.ui.activity.refresh;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.view.LoadingDialog;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

/**
 * 下拉刷新的activity
 */
public abstract class RefreshActivity extends BaseActivity {

    @BindView(R.id.list_view)
    public LRecyclerView mRecyclerView;
    private Dialog loadingDialog2;
    protected LRecyclerViewAdapter adapter;
    protected boolean loadingMore = false;
    protected Integer pageNum = 1;


    @Override
    public void initView() {
        // 初始化loadingDialog
        loadingDialog2 = LoadingDialog.create(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state before reloading, so after a full refresh the footer
                // can trigger loadMoreData again.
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

        mRecyclerView.setRefreshHeader(RefreshViewFactory.createHeader(this));
        mRecyclerView.setLoadMoreFooter(RefreshViewFactory.createFooter(this));

    }

    /**
     * Ends the indicator with refreshComplete(0) whatever loadingMore holds, and skips the list
     * when it is null. It then always hides the loading dialog.
     */
    protected void refreshComplete() {
        if (mRecyclerView != null && !loadingMore) {
            mRecyclerView.refreshComplete(0);
        }else if(mRecyclerView != null && loadingMore){
            mRecyclerView.refreshComplete(0);
        }
        // Runs outside the null checks, so the dialog is hidden even when the list view is already
        // gone.
        hideLoadingDialog();
    }

    protected abstract void loadData();

    protected abstract void loadMoreData();


}
