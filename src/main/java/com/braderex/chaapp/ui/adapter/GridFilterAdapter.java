/*
 * A grid-style filter list of ProductCategoryItemBean options. NormalGridFilterAdapter binds each
 * row first, and then this class writes the category name into R.id.text.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductCategoryItemBean;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * 表格方式筛选adapter
 */
public class GridFilterAdapter extends NormalGridFilterAdapter<ProductCategoryItemBean> {

    public GridFilterAdapter(Context context, @Nullable List list) {
        super(context, list);
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        super.bindItem(holder, position);
        // This runs after the base binding, so it is the last write to R.id.text for the row.
        // items is inherited and indexed by adapter position.
        holder.setText(R.id.text, items.get(position).categoryName);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        bindItem((BaseHolder) viewHolder, position);
    }
}
