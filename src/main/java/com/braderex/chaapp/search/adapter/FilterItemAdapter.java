/*
 * Lists the items of one filter group, keeping at most one selected and showing only the first
 * nine while collapsed. selectedPosition mirrors the selected flag on the item beans. The
 * constructor seeds it from those flags, setSelectedPosition clears the old bean and sets the new
 * one, and binding reads the flags to mark each row. Clicks go through the row's tag to a listener
 * set from outside.
 */
package com.braderex.chaapp.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.PatentGroupEntity;

import java.util.List;

public class FilterItemAdapter extends RecyclerView.Adapter {

    private List<PatentGroupEntity.ItemListBean> items;
    private RecyclerViewItemClickListener itemClickListener;
    private boolean expanded = false;

    /**
     * -1 means no item is selected.
     */
    private int selectedPosition = -1;

    public FilterItemAdapter(List<PatentGroupEntity.ItemListBean> items) {
        this.items = items;

        if (this.items == null) {
            return;
        }

        // If several beans are already flagged, the last one becomes the tracked position and the
        // others keep their flags.
        for (int i = 0; i < this.items.size(); i++) {
            PatentGroupEntity.ItemListBean item = this.items.get(i);
            if (item.isSelected()) {
                selectedPosition = i;
            }
        }
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * Clears and redraws the old row before flagging and redrawing the new one. Example: moving
     * from 2 to 5 notifies row 2, then row 5. The new position must be a valid index into items.
     */
    public void setSelectedPosition(int selectedPosition) {

        if (this.selectedPosition != -1) {
            items.get(this.selectedPosition).setSelected(false);
            notifyItemChanged(this.selectedPosition);
        }

        this.selectedPosition = selectedPosition;

        items.get(this.selectedPosition).setSelected(true);
        notifyItemChanged(this.selectedPosition);
    }

    public PatentGroupEntity.ItemListBean getSelectedItem() {
        // Returns null when nothing is selected.
        if (selectedPosition != -1) {
            return items.get(selectedPosition);
        }

        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ItemViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_drawer_filter, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ItemViewHolder) holder, position);
    }

    public void bindViewHolder(ItemViewHolder viewHolder, int position) {
        PatentGroupEntity.ItemListBean item = items.get(position);
        // Selection is read from the bean on every bind, so a recycled row shows the state of its
        // current item.
        viewHolder.contentView.setSelected(item.isSelected());
        String text = item.getText();
        if (text != null) {
            viewHolder.contentView.setText(text);
        }
        // The position is stored in the tag so that the row's single listener reads the current
        // position after the row is recycled.
        viewHolder.contentView.setTag(position);
        // A row keeps its first listener. Because that listener reads the tag at click time, it
        // does not need replacing.
        if (viewHolder.contentView.hasOnClickListeners()) {
            return;
        }

        viewHolder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener, clicks do nothing.
                if (itemClickListener != null) {
                    int position = (int) view.getTag();
                    itemClickListener.onItemClick(view,position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {

        // Groups with more than nine items show nine rows until expanded. Example: 14 items give 9
        // rows collapsed and 14 expanded, while 6 items give 6 either way.
        int size = items == null ? 0 : items.size();
        if (size>9) {
            if (expanded) {
                return size;
            }
            return 9;
        }

        return size;
    }

    /**
     * Redraws everything because the row count may change by more than one.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public static class ItemViewHolder
            extends RecyclerView.ViewHolder {
        public TextView contentView;

        public ItemViewHolder(View view) {
            super(view);
            contentView = (TextView) view.findViewById(R.id.drawer_filter_content_txt);
        }
    }
}
