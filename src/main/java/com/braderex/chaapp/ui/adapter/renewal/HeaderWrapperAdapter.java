/*
 * Wraps another RecyclerView adapter and, once a footer view is set, adds that view as one extra
 * last row. For every other position, the item count, view types, binding and item ids come from
 * the wrapped adapter. Those positions keep the same indexes as in the wrapped adapter because the
 * footer only ever sits at the end. When attached to a grid or staggered grid layout, it makes the
 * footer row span the full width. setFooterView calls no notify method, so a footer set after the
 * list is shown appears only after the next data change or notify call.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 主要作用是向列表视图底部添加footer视图
 *
 */
public class HeaderWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type returned for the footer row; it has to differ from every view type the wrapped
     * adapter returns, or onCreateViewHolder would hand that type the footer view.
     */
    private static final int FOOTER_TYPE = 1001;
    /**
     * Supplies every non-footer row; its positions map one to one onto this adapter's positions.
     */
    private RecyclerView.Adapter wrappedAdapter;
    /**
     * Null means no footer; any non-null value adds exactly one row to getItemCount and
     * getFooterCount.
     */
    private View footerView;

    public static class FooterViewHolder extends RecyclerView.ViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }

    public HeaderWrapperAdapter(RecyclerView.Adapter wrappedAdapter) {
        this.wrappedAdapter = wrappedAdapter;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == FOOTER_TYPE) {

            return new FooterViewHolder(footerView);

        } else {

            return wrappedAdapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // footer 位置不做绑定
        if (footerView != null && position == getItemCount() - 1) {
            return;
        } else {
            // Every position before the footer goes to the wrapped adapter with the same index,
            // since the footer never shifts earlier rows.
            wrappedAdapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    public int getItemViewType(int position) {

        if (footerView != null && position == getItemCount() - 1) {
            // Example: with 4 wrapped items and a footer, getItemCount is 5, so position 4 gets
            // FOOTER_TYPE and positions 0 to 3 keep the wrapped types.
            return FOOTER_TYPE;
        } else {
            return wrappedAdapter.getItemViewType(position);
        }
    }

    @Override
    public int getItemCount() {

        if (footerView != null) {
            return wrappedAdapter.getItemCount() + 1;
        } else {
            return wrappedAdapter.getItemCount();
        }
    }

    @Override
    public long getItemId(int position) {
        // The footer position equals the wrapped count, so it fails this check and gets -1, as
        // does any position when the wrapped adapter is null.
        if (wrappedAdapter != null) {
            if (position < wrappedAdapter.getItemCount()) {
                return wrappedAdapter.getItemId(position);
            }
        }
        return -1L;
    }

    public boolean isFooterPosition(int position) {
        // Footer rows start at getItemCount minus getFooterCount; with no footer the count check
        // makes every position return false.
        int start = getItemCount() - getFooterCount();
        return getFooterCount() > 0 && position >= start;
    }

    public int getFooterCount() {
        return footerView != null ? 1 : 0;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        super.onAttachedToRecyclerView(view);
        RecyclerView.LayoutManager lm = view.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            // Replaces the grid's span lookup so the footer takes every column and each other row
            // exactly one span; with 3 columns the footer gets 3 and every item gets 1.
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    if (isFooterPosition(position)) {
                        return gridLayoutManager.getSpanCount();
                    }
                    return 1;
                }
            });
        }
        wrappedAdapter.onAttachedToRecyclerView(view);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView view) {
        wrappedAdapter.onDetachedFromRecyclerView(view);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // Staggered grids have no span lookup, so full span is set on the footer's layout params
        // each time it is attached, found by its layout position.
        if (lp != null
                && lp instanceof StaggeredGridLayoutManager.LayoutParams
                && isFooterPosition(holder.getLayoutPosition())) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            p.setFullSpan(true);
        }
        wrappedAdapter.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        wrappedAdapter.onViewDetachedFromWindow(holder);
    }

    /**
     * 同 setFooterView
     */
    public void addFooterView(View view) {
        setFooterView(view);
    }
}
