// Stand-in for LRecyclerView (com.github.jdsjlzx): LRecyclerView, a RecyclerView with a
// pull-to-refresh header, a load-more footer and an empty view.
package com.github.jdsjlzx.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.ILoadMoreFooter;
import com.github.jdsjlzx.interfaces.IRefreshHeader;
import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;

/**
 * Pull the list down from its top past the header's refresh height and release: the header
 * shows "refreshing" and the OnRefreshListener runs. Stop scrolling with the footer in view: the
 * footer shows "loading" and the OnLoadMoreListener runs. Either state lasts until
 * refreshComplete. Works with an {@link LRecyclerViewAdapter}, which holds the header and footer
 * rows.
 */
public class LRecyclerView extends RecyclerView {

    private boolean mPullRefreshEnabled = true;
    private boolean mLoadMoreEnabled = true;
    private boolean mRefreshing;
    private boolean mLoadingData;
    private boolean mNoMore;
    private IRefreshHeader mRefreshHeader;
    private ILoadMoreFooter mLoadMoreFooter;
    private View mEmptyView;
    private LRecyclerViewAdapter mWrapAdapter;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mLastY = -1;
    private int mInnerCountAtStart;

    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            checkEmpty();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            checkEmpty();
        }
    };

    public LRecyclerView(Context context) {
        this(context, null);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setRefreshHeader(new ArrowRefreshHeader(context));
        setLoadMoreFooter(new LoadingFooter(context));
    }

    // ---- set-up ----

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        if (adapter instanceof LRecyclerViewAdapter) {
            mWrapAdapter = (LRecyclerViewAdapter) adapter;
            mWrapAdapter.setRefreshHeaderView(mRefreshHeader.getHeaderView());
            mWrapAdapter.setFooterView(mLoadMoreFooter.getFootView());
            mWrapAdapter.setFooterEnabled(mLoadMoreEnabled);
        } else {
            mWrapAdapter = null;
        }
        super.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(mDataObserver);
        }
        checkEmpty();
    }

    public void setRefreshHeader(IRefreshHeader refreshHeader) {
        mRefreshHeader = refreshHeader;
        View view = refreshHeader.getHeaderView();
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        refreshHeader.onStateChanged(IRefreshHeader.STATE_NORMAL);
        if (mWrapAdapter != null) {
            mWrapAdapter.setRefreshHeaderView(view);
        }
    }

    public void setLoadMoreFooter(ILoadMoreFooter loadMoreFooter) {
        mLoadMoreFooter = loadMoreFooter;
        if (mNoMore) {
            loadMoreFooter.onNoMore();
        } else {
            loadMoreFooter.onReset();
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterView(loadMoreFooter.getFootView());
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        mPullRefreshEnabled = enabled;
        if (!enabled && !mRefreshing) {
            setHeaderHeight(0);
        }
    }

    /** With load-more off the footer row is not shown and the load-more listener is not called. */
    public void setLoadMoreEnabled(boolean enabled) {
        mLoadMoreEnabled = enabled;
        if (!enabled) {
            mLoadingData = false;
        }
        if (mWrapAdapter != null) {
            mWrapAdapter.setFooterEnabled(enabled);
        }
    }

    /**
     * The empty view is shown, and this list hidden, while the inner adapter has no rows; the
     * other way round otherwise.
     */
    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        checkEmpty();
    }

    /** true: the footer says there is nothing more and load-more is not called any more. */
    public void setNoMore(boolean noMore) {
        mLoadingData = false;
        mNoMore = noMore;
        if (noMore) {
            mLoadMoreFooter.onNoMore();
        } else {
            mLoadMoreFooter.onReset();
        }
    }

    // ---- refresh / load-more ----

    /**
     * Ends a refresh or a load-more: the header closes, the footer goes idle. When pageSize is
     * above 0 and fewer rows than that arrived, there is nothing more to load.
     */
    public void refreshComplete(int pageSize) {
        int delivered = innerCount() - mInnerCountAtStart;
        if (mRefreshing) {
            mRefreshing = false;
            mRefreshHeader.onStateChanged(IRefreshHeader.STATE_DONE);
            setHeaderHeight(0);
            mRefreshHeader.onStateChanged(IRefreshHeader.STATE_NORMAL);
            delivered = innerCount();
        }
        if (mLoadingData) {
            mLoadingData = false;
            mLoadMoreFooter.onComplete();
        }
        if (pageSize > 0 && delivered < pageSize) {
            setNoMore(true);
        }
    }

    /**
     * Starts a refresh from code, as if the list had been pulled: scrolls to the top, shows the
     * header refreshing and calls the refresh listener. Does nothing while pull-to-refresh is off
     * or a refresh is already running.
     */
    public void forceToRefresh() {
        if (!mPullRefreshEnabled || mRefreshing) {
            return;
        }
        scrollToPosition(0);
        startRefresh();
    }

    /** Same as {@link #forceToRefresh()}. */
    public void refresh() {
        forceToRefresh();
    }

    private void startRefresh() {
        mRefreshing = true;
        mLoadingData = false;
        mInnerCountAtStart = 0;
        setHeaderHeight(mRefreshHeader.getRefreshHeight());
        mRefreshHeader.onStateChanged(IRefreshHeader.STATE_REFRESHING);
        // A new first page may have more rows again.
        mNoMore = false;
        mLoadMoreFooter.onReset();
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh();
        }
    }

    private void startLoadMore() {
        mLoadingData = true;
        mInnerCountAtStart = innerCount();
        mLoadMoreFooter.onLoading();
        mLoadMoreListener.onLoadMore();
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state != SCROLL_STATE_IDLE || mLoadMoreListener == null || !mLoadMoreEnabled
                || mRefreshing || mLoadingData || mNoMore || mWrapAdapter == null
                || innerCount() == 0) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null || layoutManager.getChildCount() == 0) {
            return;
        }
        if (lastVisiblePosition(layoutManager) >= layoutManager.getItemCount() - 1) {
            startLoadMore();
        }
    }

    private static int lastVisiblePosition(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            // GridLayoutManager is a LinearLayoutManager too.
            return ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        }
        if (layoutManager instanceof StaggeredGridLayoutManager) {
            int[] last = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            int max = RecyclerView.NO_POSITION;
            for (int position : last) {
                max = Math.max(max, position);
            }
            return max;
        }
        View lastChild = layoutManager.getChildAt(layoutManager.getChildCount() - 1);
        return lastChild == null ? RecyclerView.NO_POSITION : layoutManager.getPosition(lastChild);
    }

    // ---- pull gesture ----

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (mLastY == -1) {
            mLastY = e.getRawY();
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE: {
                float deltaY = e.getRawY() - mLastY;
                mLastY = e.getRawY();
                if (mPullRefreshEnabled && !mRefreshing && mWrapAdapter != null && isOnTop()
                        && (deltaY > 0 || headerHeight() > 0)) {
                    int height = Math.max(0, headerHeight() + (int) (deltaY / 2));
                    setHeaderHeight(height);
                    mRefreshHeader.onStateChanged(height > mRefreshHeader.getRefreshHeight()
                            ? IRefreshHeader.STATE_RELEASE_TO_REFRESH : IRefreshHeader.STATE_NORMAL);
                    if (height > 0) {
                        // The pull is taken by the header; the list itself does not scroll.
                        return true;
                    }
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mLastY = -1;
                if (mPullRefreshEnabled && !mRefreshing && headerHeight() > 0) {
                    if (headerHeight() > mRefreshHeader.getRefreshHeight()) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                        mRefreshHeader.onStateChanged(IRefreshHeader.STATE_NORMAL);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    /** The refresh header row (first row) is laid out, so the list is at its top. */
    private boolean isOnTop() {
        View header = mRefreshHeader.getHeaderView();
        return header.getParent() == this;
    }

    private int headerHeight() {
        ViewGroup.LayoutParams lp = mRefreshHeader.getHeaderView().getLayoutParams();
        return lp == null ? 0 : Math.max(0, lp.height);
    }

    private void setHeaderHeight(int height) {
        View view = mRefreshHeader.getHeaderView();
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        if (lp == null) {
            lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        lp.height = height;
        view.setLayoutParams(lp);
    }

    private int innerCount() {
        if (mWrapAdapter != null) {
            return mWrapAdapter.getInnerAdapter().getItemCount();
        }
        Adapter adapter = getAdapter();
        return adapter == null ? 0 : adapter.getItemCount();
    }

    private void checkEmpty() {
        if (mEmptyView == null || getAdapter() == null) {
            return;
        }
        boolean empty = innerCount() == 0;
        mEmptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
