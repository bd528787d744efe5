/*
 * Shows one row per element of the list passed in, each inflated from financing_list_item_layout
 * and wrapped in a BaseHolder. The framework's create and bind callbacks hand off to the public
 * createItemViewHolder and bindItemViewHolder, so a subclass can override either one.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

public class FinancingListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The caller's own list is stored, not a copy, and it may be null. Its element type is not
     * fixed, so binding code has to cast elements itself.
     */
    private List items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder, the only place holders are made, always
        // builds a BaseHolder.
        bindItemViewHolder((BaseHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public FinancingListAdapter(Context context, @Nullable List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public BaseHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot applies the parent's layout params but leaves attaching
        // the view to the RecyclerView.
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.financing_list_item_layout, parent, false));
    }

    public void bindItemViewHolder(@NonNull BaseHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as empty.
        return items == null ? 0 : items.size();
    }
}
