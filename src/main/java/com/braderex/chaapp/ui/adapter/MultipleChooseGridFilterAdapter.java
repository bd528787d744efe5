/*
 * Grid filter adapter that shows each item's toString as a text cell that can be toggled, and
 * keeps the chosen items in selectedItems. A click flips the TextView's selected state, adds or
 * removes the item, then passes the whole selection list to the optional listener. Binding
 * restores each cell's state from that list, so the list, not the views, holds the selection.
 * clearSelection empties the list and rebinds every row.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 多选grid筛选适配器
 */
public class MultipleChooseGridFilterAdapter<T> extends RecyclerView.Adapter {
    protected Context context;
    /**
     * Holds item values, not positions, so contains and remove go by equals. Equal items share one
     * selection state, and remove drops only the first match.
     */
    protected List<T> selectedItems = new ArrayList<T>();
    protected List<T> items;
    protected OnItemSelectedListener selectedListener;//选择结果回调接口

    /**
     * items may be null, in which case getItemCount reports zero rows.
     */
    public MultipleChooseGridFilterAdapter(Context context, @Nullable List items) {
        this.context = context;
        this.items = items;

    }


    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.selectedListener = onItemSelectedListener;
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.filter_list_item_layout, parent, false);
        return new BaseHolder(context, v);
    }

    public void bindHolder(@NonNull final BaseHolder holder, int position) {
        holder.setText(R.id.text, items.get(position).toString());
        // The listener reads the position from the view tag when clicked, so it acts on the item
        // the recycled view shows now.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TextView tv = (TextView) holder.getView(R.id.text);
                tv.setSelected(!tv.isSelected());

                int position = (int) v.getTag();
                if (tv.isSelected()) {
                    selectedItems.add(items.get(position));
                } else {
                    selectedItems.remove(items.get(position));
                }
                if (selectedListener != null) {
                    // Passes the live selectedItems list, the same one getSelectedItems returns,
                    // so later toggles change what the receiver holds.
                    selectedListener.onItemSelected(selectedItems);
                }
            }
        });
        // The tag is set after the listener and read straight back, so p equals position.
        holder.getConvertView().setTag(position);
        int p = (int) holder.getConvertView().getTag();
        if (selectedItems.contains(items.get(p))) {
            (holder.getView(R.id.text)).setSelected(true);
        } else {
            (holder.getView(R.id.text)).setSelected(false);
        }
    }

    public List<T> getSelectedItems() {
        return selectedItems;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindHolder((BaseHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void clearSelection() {
        selectedItems.clear();
        // Rebinding every row makes each cell check the now-empty list and unselect.
        notifyDataSetChanged();
    }

    public interface OnItemSelectedListener<T> {
        void onItemSelected(List<T> items);
    }
}
