/*
 * Backs a RecyclerView of brand rows inflated from the brand search result layout. The row count
 * follows the size of the list given to the constructor, with null counted as empty. bindHolder
 * receives each BaseHolder and its position but sets no views.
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

public class BrandListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List brands;

    public BrandListAdapter(Context context, @Nullable List brands) {
        this.context = context;
        this.brands = brands;
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // The row is inflated against parent without attaching it, so RecyclerView can add it
        // itself.
        return new BaseHolder(context,LayoutInflater.from(context).inflate(R.layout.company_search_result_brand_list_item, parent, false));
    }

    public void bindHolder(@NonNull BaseHolder holder, int position) {

    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders for this adapter.
        bindHolder((BaseHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public int getItemCount() {
        return brands == null ? 0 : brands.size();
    }
}
