// Stand-in for LRecyclerView (com.github.jdsjlzx): LRecyclerViewAdapter, the adapter wrapper that
// adds the refresh header, header views, the load-more footer and row clicks around the app's adapter.
package com.github.jdsjlzx.recyclerview;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.github.jdsjlzx.interfaces.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows in order: the refresh header (when an LRecyclerView has set one), the header views, the
 * rows of the inner adapter, the load-more footer (when set and enabled). Positions given to the
 * item click listener are inner-adapter positions.
 */
public class LRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /** Own rows get view types from here upwards; a new view gets a new type, so a pooled
     * holder of a replaced view is never reused for its successor. */
    private static final int TYPE_BASE = Integer.MIN_VALUE;

    private final RecyclerView.Adapter mInnerAdapter;
    private final ArrayList<View> mHeaderViews = new ArrayList<>();
    private final ArrayList<Integer> mHeaderTypes = new ArrayList<>();
    private int mNextType = TYPE_BASE;
    private View mRefreshHeaderView;
    private int mRefreshHeaderType;
    /**
     * This stub has just this one footer row, the load-more footer, unlike the library's adapter,
     * which also lets callers add footer views of their own with addFooterView.
     */
    private View mFooterView;
    private int mFooterType;
    private boolean mFooterEnabled = true;
    /**
     * Only row clicks are handled in this stub, unlike the library's adapter, which also offers
     * setOnItemLongClickListener for long presses on inner rows.
     */
    private OnItemClickListener mOnItemClickListener;

    @SuppressWarnings("unchecked")
    public LRecyclerViewAdapter(RecyclerView.Adapter innerAdapter) {
        this.mInnerAdapter = innerAdapter;
        innerAdapter.registerAdapterDataObserver(new InnerObserver());
    }

    public RecyclerView.Adapter getInnerAdapter() {
        return mInnerAdapter;
    }

    /** Rows already shown are bound again so they take the listener. */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
        notifyDataSetChanged();
    }

    public void addHeaderView(View view) {
        if (view == null || mHeaderViews.contains(view)) {
            return;
        }
        mHeaderViews.add(view);
        mHeaderTypes.add(mNextType++);
        notifyDataSetChanged();
    }

    /** Removes the header views added with addHeaderView. */
    public void removeHeaderView() {
        if (mHeaderViews.isEmpty()) {
            return;
        }
        for (View view : mHeaderViews) {
            detach(view);
        }
        mHeaderViews.clear();
        mHeaderTypes.clear();
        notifyDataSetChanged();
    }

    public List<View> getHeaderViews() {
        return mHeaderViews;
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    /** Whether the row at this adapter position is a row of the inner adapter. */
    public boolean isInnerPosition(int position) {
        int inner = position - getLeadingCount();
        return inner >= 0 && inner < mInnerAdapter.getItemCount();
    }

    // ---- used by LRecyclerView ----

    void setRefreshHeaderView(View view) {
        if (mRefreshHeaderView != view) {
            detach(mRefreshHeaderView);
            mRefreshHeaderView = view;
            mRefreshHeaderType = mNextType++;
            notifyDataSetChanged();
        }
    }

    void setFooterView(View view) {
        if (mFooterView != view) {
            detach(mFooterView);
            mFooterView = view;
            mFooterType = mNextType++;
            notifyDataSetChanged();
        }
    }

    void setFooterEnabled(boolean enabled) {
        if (mFooterEnabled != enabled) {
            mFooterEnabled = enabled;
            notifyDataSetChanged();
        }
    }

    int getRefreshHeaderCount() {
        return mRefreshHeaderView != null ? 1 : 0;
    }

    int getFooterCount() {
        return mFooterView != null && mFooterEnabled ? 1 : 0;
    }

    /** Rows before the first inner row. */
    int getLeadingCount() {
        return getRefreshHeaderCount() + mHeaderViews.size();
    }

    // ---- RecyclerView.Adapter ----

    @Override
    public int getItemCount() {
        return getLeadingCount() + mInnerAdapter.getItemCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int refresh = getRefreshHeaderCount();
        if (position < refresh) {
            return mRefreshHeaderType;
        }
        int headerIndex = position - refresh;
        if (headerIndex < mHeaderViews.size()) {
            return mHeaderTypes.get(headerIndex);
        }
        int inner = headerIndex - mHeaderViews.size();
        if (inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemViewType(inner);
        }
        return mFooterType;
    }

    @Override
    public long getItemId(int position) {
        int inner = position - getLeadingCount();
        if (inner >= 0 && inner < mInnerAdapter.getItemCount()) {
            return mInnerAdapter.getItemId(inner);
        }
        return RecyclerView.NO_ID;
    }

    private boolean isOwnType(int viewType) {
        return (mRefreshHeaderView != null && viewType == mRefreshHeaderType)
                || (mFooterView != null && viewType == mFooterType)
                || mHeaderTypes.contains(viewType);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mRefreshHeaderView != null && viewType == mRefreshHeaderType) {
            return new FixedHolder(prepare(mRefreshHeaderView, true));
        }
        if (mFooterView != null && viewType == mFooterType) {
            return new FixedHolder(prepare(mFooterView, false));
        }
        int headerIndex = mHeaderTypes.indexOf(viewType);
        if (headerIndex >= 0) {
            return new FixedHolder(prepare(mHeaderViews.get(headerIndex), false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bind(holder, position, null);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position,
                                 @NonNull List<Object> payloads) {
        bind(holder, position, payloads);
    }

    @SuppressWarnings("unchecked")
    private void bind(final RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        if (holder instanceof FixedHolder) {
            return;
        }
        int inner = position - getLeadingCount();
        if (inner < 0 || inner >= mInnerAdapter.getItemCount()) {
            return;
        }
        if (payloads == null || payloads.isEmpty()) {
            mInnerAdapter.onBindViewHolder(holder, inner);
        } else {
            mInnerAdapter.onBindViewHolder(holder, inner, payloads);
        }
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int adapterPosition = holder.getAdapterPosition();
                    if (adapterPosition == RecyclerView.NO_POSITION || mOnItemClickListener == null) {
                        return;
                    }
                    mOnItemClickListener.onItemClick(v, adapterPosition - getLeadingCount());
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof FixedHolder) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
            }
            return;
        }
        mInnerAdapter.onViewAttachedToWindow(holder);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            mInnerAdapter.onViewDetachedFromWindow(holder);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onViewRecycled(@NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof FixedHolder)) {
            mInnerAdapter.onViewRecycled(holder);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup innerLookup = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isOwnType(getItemViewType(position))) {
                        return grid.getSpanCount();
                    }
                    return innerLookup != null ? innerLookup.getSpanSize(position - getLeadingCount()) : 1;
                }
            });
        }
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        mInnerAdapter.onDetachedFromRecyclerView(recyclerView);
    }

    /** Full width; the refresh header keeps the height LRecyclerView gave it, a header view keeps
     * a fixed height of its own, else it wraps its content. */
    private static View prepare(View view, boolean refreshHeader) {
        detach(view);
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (lp != null && (refreshHeader || lp.height >= 0)) {
            height = lp.height;
        }
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        return view;
    }

    /** Takes a view out of a parent it was shown in before (not out of a RecyclerView, which
     * detaches its own rows). */
    private static void detach(View view) {
        if (view != null && view.getParent() instanceof ViewGroup
                && !(view.getParent() instanceof RecyclerView)) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /** Holder of the refresh header, a header view or the footer. */
    static class FixedHolder extends RecyclerView.ViewHolder {
        FixedHolder(View itemView) {
            super(itemView);
        }
    }

    /** Forwards inner-adapter changes with the positions moved past the leading rows. */
    private class InnerObserver extends RecyclerView.AdapterDataObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            notifyItemRangeChanged(positionStart + getLeadingCount(), itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            notifyItemRangeChanged(positionStart + getLeadingCount(), itemCount, payload);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            notifyItemRangeInserted(positionStart + getLeadingCount(), itemCount);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            notifyItemRangeRemoved(positionStart + getLeadingCount(), itemCount);
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            notifyDataSetChanged();
        }
    }
}
