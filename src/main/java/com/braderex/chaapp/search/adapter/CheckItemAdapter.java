/*
 * Shows check-item names in a RecyclerView, one item_check_item row per string. setData, or its
 * alias setItems, replaces the whole list and redraws every row.
 */
package com.braderex.chaapp.search.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 智能体检页每一部分的检测项列表：每行一个检测项名称，检测动画逐行播放。
 */
public class CheckItemAdapter extends RecyclerView.Adapter<BaseHolder> {

    /**
     * Starts as an empty list so getItemCount works before any data is set; setData then replaces
     * the reference without copying.
     */
    private List<String> items = new ArrayList<>();

    public void setData(List<String> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 同 setData
     */
    public void setItems(List<String> items) {
        setData(items);
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(parent.getContext(),
                LayoutInflater.from(parent.getContext()).inflate(R.layout.item_check_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // The row text is the string at this position, set through BaseHolder.setText on
        // tv_check_item.
        holder.setText(R.id.tv_check_item, items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
