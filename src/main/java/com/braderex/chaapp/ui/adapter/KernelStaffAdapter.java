/*
 * Builds staff list rows from kernel_staff_list_item_layout inside BaseHolders. Create and bind
 * callbacks hand off to the public createItemViewHolder and bindItemViewHolder, and binding only
 * decides whether each row shows its divider.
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

/**
 * 内核人员list adapter
 */
public class KernelStaffAdapter extends RecyclerView.Adapter {
    private Context context;
    private List items;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder always returns a BaseHolder.
        bindItemViewHolder((BaseHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder( parent, viewType);
    }

    public KernelStaffAdapter(Context context, @Nullable List items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public BaseHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return  new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.kernel_staff_list_item_layout, parent, false));
    }

    /**
     * Binding is only called for existing rows, and getItemCount reports 0 for a null list, so
     * items is non-null here. With 4 items, only position 3 hides its divider.
     */
    public void bindItemViewHolder(@NonNull BaseHolder holder, final int position) {
        //最后一个没有divider
        if(position== items.size() -1){
            holder.setVisible(R.id.divider,false);
        }else {
            // The divider is shown explicitly because holders are recycled. A holder that hid its
            // divider as the last row would otherwise keep it hidden when reused higher up.
            holder.setVisible(R.id.divider,true);
        }

    }

    @Override
    public int getItemCount() {
        // A null list, which the constructor accepts, counts as empty.
        return items == null ? 0 : items.size();
    }
}
