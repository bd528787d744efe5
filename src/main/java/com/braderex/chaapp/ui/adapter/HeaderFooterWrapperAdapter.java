/*
 * Wraps another RecyclerView adapter and shows header views before its rows and footer views after
 * them. Positions fall into three bands: headers from 0, then inner rows shifted by the header
 * count, then footers. Each callback first decides the band and either handles the position here
 * or forwards it to the inner adapter with the offset removed. Each added view gets its own
 * view-type key, so onCreateViewHolder can find the view from the type alone. In grids, headers
 * and footers take a full row.
 */
package com.braderex.chaapp.ui.adapter;

import android.support.v4.util.SparseArrayCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.recyclerview.base.ViewHolderFactory;

public class HeaderFooterWrapperAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View-type keys for headers start here and footer keys start at FOOTER_TYPE_BASE. The first
     * header is 100000, the second 100001, and the first footer 200000. The inner adapter's own
     * view types must stay out of these ranges, or its rows would be created as headers or
     * footers.
     */
    private static final int HEADER_TYPE_BASE = 100000;
    private static final int FOOTER_TYPE_BASE = 200000;

    /**
     * Keyed by view type. SparseArrayCompat keeps its keys sorted, and keys are only added in
     * increasing order, so index i is the i-th header added.
     */
    private SparseArrayCompat<View> headerViews = new SparseArrayCompat<>();
    private SparseArrayCompat<View> footerViews = new SparseArrayCompat<>();
    private RecyclerView.Adapter innerAdapter;

    public HeaderFooterWrapperAdapter(RecyclerView.Adapter innerAdapter) {
        this.innerAdapter = innerAdapter;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (headerViews.get(viewType) != null) {//判断viewType是否存在对应的headerView

            return ViewHolderFactory.createHolder(parent.getContext(), headerViews.get(viewType));

        } else if (footerViews.get(viewType) != null) {

            return ViewHolderFactory.createHolder(parent.getContext(), footerViews.get(viewType));

        }
        return innerAdapter.onCreateViewHolder(parent, viewType);

    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {

            //返回的就是viewType,具体来说就是HeaderView的ViewType
            //返回的 HEADER_TYPE_BASE + index = viewType
            int viewType = headerViews.keyAt(position);


            return viewType;
        } else if (isFooterPosition(position)) {
            //返回的 FOOTER_TYPE_BASE + index = viewType
            int viewType = footerViews.keyAt(position - getHeaderCount() - getInnerItemCount());

            return viewType;
        }
        //返回的是数据的，就是真实数据集的viewType
        int viewType = innerAdapter.getItemViewType(position - getHeaderCount());

        return viewType;
    }


    private int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if (isHeaderPosition(position)) {


        } else if (isFooterPosition(position)) {


        } else {
            // Only inner rows are forwarded, with the header offset removed. Header and footer
            // holders get no binding call here.
            innerAdapter.onBindViewHolder(viewHolder, position - getHeaderCount());
        }

    }

    @Override
    public int getItemCount() {

        int itemCount = getHeaderCount() + getFooterCount() + getInnerItemCount();

        return itemCount;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView view) {
        // For a grid, headers and footers span the whole row. Inner rows keep the span the
        // existing lookup gave them, or 1 when there is no lookup.
        WrapperUtils.bindSpanSize(innerAdapter, view, new WrapperUtils.SpanSizeCallback() {
            @Override
            public int getSpanSize(GridLayoutManager manager, GridLayoutManager.SpanSizeLookup originSpanSizeLookup, int position) {
                int viewType = getItemViewType(position);
                if (headerViews.get(viewType) != null) {
                    return manager.getSpanCount();
                }

                if (footerViews.get(viewType) != null) {
                    return manager.getSpanCount();
                }

                if (originSpanSizeLookup != null) {
                    return originSpanSizeLookup.getSpanSize(position);
                }

                return 1;
            }
        });
    }


    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder viewHolder) {
        // The inner adapter is told about every attached holder, including header and footer
        // holders.
        innerAdapter.onViewAttachedToWindow(viewHolder);

        int position = viewHolder.getLayoutPosition();

        // Only header and footer holders are passed to WrapperUtils.applyFullSpan; inner rows keep
        // their own layout.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            WrapperUtils.applyFullSpan(viewHolder);
        }
    }


    private boolean isHeaderPosition(int position) {
        return position < getHeaderCount();
    }

    private boolean isFooterPosition(int position) {
        // A position is a footer once it passes all headers and inner rows. With 2 headers and 5
        // rows, that is position 7 and up.
        return position >= getHeaderCount() + getInnerItemCount();
    }

    public void addHeaderView(View view) {
        // The key is the current count plus the base, so keys stay dense and in order, since no
        // method here removes a view. That ordering is what lets getItemViewType map a position
        // straight to an index.
        headerViews.put(headerViews.size() + HEADER_TYPE_BASE, view);
    }

    public void addFooterView(View view) {
        footerViews.put(footerViews.size() + FOOTER_TYPE_BASE, view);

    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getFooterCount() {
        return footerViews.size();
    }
}
