/*
 * Helpers that let an adapter control item spans. bindSpanSize first calls the adapter's
 * onAttachedToRecyclerView. For a GridLayoutManager it then wraps the existing SpanSizeLookup, so
 * the callback decides each position's span and can defer to the old lookup. applyFullSpan marks
 * one item to span every column under StaggeredGridLayoutManager.
 */
package com.braderex.chaapp.ui.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

public class WrapperUtils {

    public static void bindSpanSize(RecyclerView.Adapter
                                            adapter, RecyclerView recyclerView,
                                    final SpanSizeCallback
                                            callback) {
        // For layout managers other than GridLayoutManager this call is the only effect of
        // bindSpanSize.
        adapter.onAttachedToRecyclerView(recyclerView);

        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {//GridLayoutManager 每一个数据占SpanSize

            final GridLayoutManager gridLayoutManager = (GridLayoutManager) layoutManager;

            // Taken before the lookup is replaced, so the callback can still fall back to the
            // grid's original span sizes.
            final GridLayoutManager.SpanSizeLookup delegate = gridLayoutManager.getSpanSizeLookup();

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                @Override
                public int getSpanSize(int position) {

                    return callback.getSpanSize(gridLayoutManager, delegate, position);

                }

            });

            gridLayoutManager.setSpanCount(gridLayoutManager.getSpanCount());
        }
    }

    /**
     * Changes only holders whose params are StaggeredGridLayoutManager.LayoutParams; other layout
     * managers are left as they are.
     */
    public static void applyFullSpan(RecyclerView.ViewHolder viewHolder) {

        ViewGroup.LayoutParams layoutParams = viewHolder.itemView.getLayoutParams();

        if (layoutParams != null && layoutParams instanceof StaggeredGridLayoutManager.LayoutParams) {


            ((StaggeredGridLayoutManager.LayoutParams) layoutParams).setFullSpan(true);


        }

    }

    /**
     * oldSizeLookup is the lookup that was installed before bindSpanSize replaced it.
     */
    public interface SpanSizeCallback {

        int getSpanSize(GridLayoutManager layoutManager, GridLayoutManager.SpanSizeLookup oldSizeLookup, int
                position);

    }

}
