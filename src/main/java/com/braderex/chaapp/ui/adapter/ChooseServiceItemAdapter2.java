/*
 * Shows one category's third-level entries as selectable item_choose_service rows. Every row comes
 * from items.get(0).categroyJsonData and displays that entry's threeTitle; any further elements of
 * items are ignored. Selection state is the public SparseBooleanArray selectedItems, keyed by
 * position within that inner list. Binding reads it to pick the background, check icon and text
 * color, and the adapter never sets an entry to true itself. Taps report only the position to the
 * OnItemClickListener, which must update selectedItems and refresh rows for a change to show.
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
import com.braderex.chaapp.bean.CategroyItemBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * usage  三级 选择服务 数据adapter
 */

public class ChooseServiceItemAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<CategroyItemBean> items;

    /**
     * Keys are positions in items.get(0).categroyJsonData, and a position with no entry reads as
     * false.
     */
    public SparseBooleanArray selectedItems;

    public ChooseServiceItemAdapter2(Context context, List<CategroyItemBean> items) {
        this.context = context;
        this.items = items;
        // Must follow the items assignment because initSelection reads items.
        initSelection();
    }

    public void initSelection() {
        // A new map replaces any earlier selection. If the first element has four entries, keys 0
        // to 3 are put as false.
        selectedItems = new SparseBooleanArray();
        // Only the first element's categroyJsonData is used; an empty items list leaves no
        // selection, a null items list throws here.
        if (items.isEmpty()) {
            return;
        }
        for (int i = 0; i < items.get(0).categroyJsonData.size(); i++) {
            selectedItems.put(i, false);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_choose_service, parent, false);
        RecyclerView.ViewHolder h = new ChooseServiceItem2ViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ChooseServiceItem2ViewHolder) {

            // Copies the selection into the row view's selected state, which drawable state
            // selectors can respond to.
            holder.itemView.setSelected(selectedItems.get(position));
            ChooseServiceItem2ViewHolder vh = (ChooseServiceItem2ViewHolder) holder;
            // position indexes the inner list of the first element, matching getItemCount. With
            // items holding two categories, only the first one's entries are shown.
            vh.titleView.setText(TextFormatUtils.trimOrDash(items.get(0).categroyJsonData.get(position).threeTitle));

            // Every visual property is set in both branches, so a recycled row carries nothing
            // over from its previous position.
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
        // Guards a null or empty list before get(0).
        if (items != null && !items.isEmpty()) {
            // The row count is the inner list's size; a null categroyJsonData on the first element
            // throws here.
            return items.get(0).categroyJsonData.size();
        }
        return 0;
    }

    private class ChooseServiceItem2ViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView checkedIcon;

        public ChooseServiceItem2ViewHolder(View itemView) {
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
