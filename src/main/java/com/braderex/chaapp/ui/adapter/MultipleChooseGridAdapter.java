/*
 * A multi-select grid filter list of ProductCategoryItemBean options.
 * MultipleChooseGridFilterAdapter binds each row first, and then this class writes the category
 * name into R.id.text.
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
 * 多选表格方式筛选adapter
 */
public class MultipleChooseGridAdapter extends MultipleChooseGridFilterAdapter<ProductCategoryItemBean> {
    public MultipleChooseGridAdapter(Context context, @Nullable List list) {
        super(context, list);
    }

    @Override
    public void bindHolder(@NonNull BaseHolder holder, final int position) {
        super.bindHolder(holder,  position);
        // This comes after the base binding, so it is the last write to R.id.text in this bind.
        holder.setText(R.id.text,items.get(position).categoryName);
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every bind goes to bindHolder with the holder cast to BaseHolder, which assumes the base
        // class creates BaseHolders.
        bindHolder((BaseHolder) viewHolder, position);
    }
}
