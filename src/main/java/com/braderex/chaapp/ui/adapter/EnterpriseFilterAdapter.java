/*
 * Grid filter adapter for ShopItemBean entries. onBindViewHolder casts the holder to BaseHolder
 * and hands it to bindHolder. bindHolder lets the parent class bind first, then writes the item's
 * enterprise_name into R.id.text.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ShopItemBean;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

public class EnterpriseFilterAdapter extends MultipleChooseGridFilterAdapter<ShopItemBean> {

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    public EnterpriseFilterAdapter(Context context, @Nullable List items) {
        super(context, items);
    }

    @Override
    public void bindHolder(@NonNull BaseHolder holder, int position) {
        super.bindHolder(holder, position);
        // items is the list held by the parent class.
        holder.setText(R.id.text,items.get(position).enterprise_name);
    }
}
