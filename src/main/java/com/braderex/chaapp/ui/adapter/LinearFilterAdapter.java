/*
 * A linear filter list of ProductPublishStatusBean options. NormalLinearFilterAdapter binds each
 * row first, and then this class writes the bean's value into R.id.text.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductPublishStatusBean;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * 线性方式筛选adapter
 */
public class LinearFilterAdapter extends NormalLinearFilterAdapter<ProductPublishStatusBean> {
    public LinearFilterAdapter(Context context, @Nullable List list) {
        super(context, list);
    }

    @Override
    public void bindItem(@NonNull BaseHolder holder, final int position) {
        super.bindItem(holder, position);
        // This comes after the base binding, so it is the last write to R.id.text in this bind.
        holder.setText(R.id.text, items.get(position).value);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Every bind goes to bindItem with the holder cast to BaseHolder, which assumes the base
        // class creates BaseHolders.
        bindItem((BaseHolder) viewHolder, position);
    }
}
