/*
 * Backs a RecyclerView of brand search results, each row inflated from
 * brand_search_result_item_layout into a BaseHolder. The item count follows the list passed in,
 * with null treated as empty. bindHolder receives the holder and position but sets nothing on the
 * row.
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

public class BrandResultAdapter extends RecyclerView.Adapter {

    private Context context;
    private List items;

    public BrandResultAdapter(Context context, @Nullable List items) {
        this.context = context;
        this.items = items;

    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflating with parent and attachToRoot false applies the parent's layout params without
        // adding the view.
        return new BaseHolder(context,LayoutInflater.from(context).inflate(R.layout.brand_search_result_item_layout, parent, false));
    }

    public void bindHolder(@NonNull BaseHolder baseHolder, int position) {


    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast is valid because every holder comes from createHolder.
        bindHolder((BaseHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
