/*
 * Base class for search tabs that show a paged, pull-to-refresh list and reload it when the
 * keyword changes. initView connects the list's refresh and load-more gestures to the abstract
 * refreshData and loadMoreData that subclasses supply. The keyword arrives as a sticky TitleHolder
 * event on the main thread. A visible fragment refreshes at once; a hidden one sets needReload and
 * refreshes when onVisibleChanged next reports it shown. totalCount is kept across state saving
 * under the key count.
 */
package com.braderex.chaapp.search.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.model.TitleHolder;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.common.util.NormalDialog;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.refreshrecyclerview.CoustomLoadingFooter;
import com.braderex.common.view.refreshrecyclerview.RefreshHeaderView;
import com.braderex.common.view.refreshrecyclerview.RefreshViewFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSerachFragment extends BaseFragment {

    /**
     * Never assigned in this class.
     */
    protected LRecyclerViewAdapter adapter;
    @BindView(R.id.list_view)
    public FixedLRecyclerView mRecyclerView;
    @BindView(R.id.filter_btn_txt)
    public TextView btn_filter;
    @BindView(R.id.data_nub_txt)
    public TextView data_nub_txt;
    @BindView(R.id.data_nub_txt_unit)
    public TextView data_nub_txt_unit;
    @BindView(R.id.empty_view)
    public View mEmptyView;

    /**
     * Replaced by each non-empty keyword event, which also resets secondaryKey to an empty string.
     */
    protected String searchKey;
    protected String secondaryKey;
    /**
     * Boxed Integer starting at 0; initView shows it in data_nub_txt.
     */
    protected Integer totalCount = 0;

    protected Object extra;

    /**
     * Only read here, by scrollToTop.
     */
    protected boolean refreshing = false;

    protected boolean visible = false;
    /**
     * Starts true, so the first time the fragment becomes visible it forces a refresh; this class
     * only ever sets it to true.
     */
    protected boolean needReload = true;
    /**
     * Set on every accepted keyword event and never read in this class.
     */
    protected boolean keyChanged = false;

    /**
     * Starts at 1 and is not changed in this class.
     */
    protected Integer pageNumber = 1;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering in onCreate delivers the latest sticky TitleHolder right away; since visible
        // starts false, that first delivery only stores the keyword and sets needReload.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        // Avoids unregistering a subscriber that is not registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        mRecyclerView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Clears the no-more state so load-more can run again on the fresh first page.
                mRecyclerView.setNoMore(false);
                refreshData();
            }
        });
        mRecyclerView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadMoreData();
            }
        });

        RefreshHeaderView header = RefreshViewFactory.createHeader(getContext());
        mRecyclerView.setRefreshHeader(header);
        CoustomLoadingFooter footer = RefreshViewFactory.createFooter(getContext());
        mRecyclerView.setLoadMoreFooter(footer);
        // Shows the current totalCount, 0 unless it was changed before this point.
        data_nub_txt.setText(totalCount.toString());
    }

    protected abstract void refreshData();

    protected abstract void loadMoreData();

    @Override
    protected void onVisibleChanged(boolean userVisible) {
        // A page of a tab's own pager (著作权) is shown only while that tab is.
        if (userVisible && (getParentFragment() == null || getParentFragment().getUserVisibleHint())) {
            // With no parent fragment, userVisible alone decides.
            visible = true;
            // A pending reload starts a refresh without a pull gesture, after first clearing the
            // no-more state.
            if (needReload) {
                mRecyclerView.setNoMore(false);
                mRecyclerView.forceRefresh();
            }

        } else {
            visible = false;
        }

    }

    /**
     * Sticky delivery lets a fragment created after the search still get the latest keyword. Empty
     * or empty-JSON titles are ignored, so the previous searchKey stays. Example: a visible tab
     * receiving abc refreshes at once, while a hidden one stores abc and waits for
     * onVisibleChanged(true).
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void receiveKeyChange(TitleHolder titleHolder) {
        if (!TextFormatUtils.isEmptyOrEmptyJson(titleHolder.title)) {
            searchKey = titleHolder.title;
            secondaryKey = "";
            if (visible) {
                mRecyclerView.setNoMore(false);
                mRecyclerView.forceRefresh();
            } else {
                needReload = true;
            }
            keyChanged = true;
        }
    }

    // 滚动到头部
    protected void scrollToTop() {
        // Both branches scroll to position 0 whenever the list exists; hideLoading runs
        // regardless.
        if (mRecyclerView != null && !refreshing) {
            mRecyclerView.refreshComplete(0);
        } else if (refreshing && mRecyclerView != null) {
            mRecyclerView.refreshComplete(0);
        }
        // Runs even when mRecyclerView is null.
        hideLoading();
    }


    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        // Written under count, the same key onViewStateRestored reads.
        outState.putInt("count", totalCount);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // A bundle without count yields 0.
            totalCount = savedInstanceState.getInt("count", 0);
        }
        super.onViewStateRestored(savedInstanceState);
    }


    // 显示弹框
    protected void showUpgradeDialog(String message) {
        // Both buttons only dismiss the dialog; the message is shown as given.
        NormalDialog.NormalDialogBuilder builder = new NormalDialog.NormalDialogBuilder(getContext());
        builder.setTitle("提示");
        builder.setMessage(message);
        builder.setPositiveButton("立即升级", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create(R.layout.dialog_custom_normal).show();
    }

}
