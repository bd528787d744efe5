/*
 * Shows CateGrayLevelBean titles as selectable item_choose_service rows. Selection state lives in
 * the public SparseBooleanArray selectedItems, keyed by row position. onBindViewHolder reads that
 * state to choose the background, check-icon visibility and text color, and marks the row view
 * selected. The adapter itself only ever puts false into the map. A tap just reports the position
 * to the OnItemClickListener, so the listener or other code must update selectedItems and refresh
 * the rows for a change to appear.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CateGrayLevelBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * usage 选择服务 数据adapter
 */

public class ChooseServiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CateGrayLevelBean> items;

    /**
     * Public so callers can toggle entries directly. Keys are row positions, and a key with no
     * entry reads as false.
     */
    public SparseBooleanArray selectedItems;

    public ChooseServiceItemAdapter(Context context, List<CateGrayLevelBean> items) {
        this.context = context;
        this.items = items;
        // Runs after items is assigned because it sizes the map from items; a null list throws
        // here.
        initSelection();
    }

    /**
     * Replaces the list and redraws every row but leaves selectedItems unchanged, so existing
     * selections stay on the same positions.
     */
    public void setItems(List<CateGrayLevelBean> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void initSelection() {
        // Creates a fresh map, dropping any earlier selection. With three items it holds keys 0, 1
        // and 2, all false.
        selectedItems = new SparseBooleanArray();
        for (int i = 0; i < items.size(); i++) {
            selectedItems.put(i, false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_choose_service, parent, false);
        RecyclerView.ViewHolder h = new ChooseServiceViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChooseServiceViewHolder) {

            // Copies the selection into the row view's selected state, which drawable state
            // selectors can respond to.
            holder.itemView.setSelected(selectedItems.get(position));
            ChooseServiceViewHolder vh = (ChooseServiceViewHolder) holder;
            vh.titleView.setText(TextFormatUtils.trimOrDash(items.get(position).title));

            // Both branches set the background, icon visibility and text color, so a recycled row
            // keeps nothing from its previous position.
            if (selectedItems.get(position)) {
                vh.titleView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_service_xuxian1));
                vh.checkedIcon.setVisibility(View.VISIBLE);
                vh.titleView.setTextColor(context.getResources().getColor(R.color.jie_jue_fangan));
            } else {
                vh.titleView.setBackground(context.getResources().getDrawable(R.drawable.bg_border_service_xuxian0));
                vh.checkedIcon.setVisibility(View.GONE);
                vh.titleView.setTextColor(context.getResources().getColor(R.color.cominfo_gray));
            }
            // 注册itemView点击事件
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        itemClickListener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows items, not the size of selectedItems.
        return items.size();
    }

    private class ChooseServiceViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView checkedIcon;

        public ChooseServiceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_choose_service);
            checkedIcon = (ImageView) itemView.findViewById(R.id.iv_serviceitem_selected);
        }
    }

    // 自定义的点击监听接口
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
