/*
 * Shows PatentGroupEntity items as chips that allow one selection, with the list shortened until
 * it is expanded. The constructor records the index of an item that arrives already flagged, so
 * setSelectedIndex can unflag just that item and refresh both changed rows without scanning the
 * list. Each chip carries its position as a tag. A click reads the tag back and hands the position
 * to the registered listener, which then calls setSelectedIndex. getItemCount caps the visible
 * rows at nine until setExpanded(true) is called.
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

public class PatentGroupAdapter extends RecyclerView.Adapter {
    private List<PatentGroupEntity.ItemListBean> items;
    private RecyclerViewItemClickListener itemClickListener;
    /**
     * -1 means no item is selected. getSelectedItem returns null in that state.
     */
    private int selectedIndex = -1; // 用SelectedIndex来避免遍历
    private boolean expanded = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((PatentGroupHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public PatentGroupAdapter(List<PatentGroupEntity.ItemListBean> items) {
        this.items = items;
        if (this.items == null) {
            return;
        }

        // 保存选中的index，之后用setSelected的时候不必遍历
        for (int i=0; i< items.size(); i++) {
            if (this.items.get(i).isSelected()) {
                selectedIndex = i;
            }
        }
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    /**
     * index must lie within items. The previous item is unflagged and rebound before the new one
     * is flagged. Example: moving the selection from 2 to 5 rebinds rows 2 and 5 only.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex != -1) {
            items.get(selectedIndex).setSelected(false);
            notifyItemChanged(selectedIndex);
        }

        selectedIndex = index;
        items.get(index).setSelected(true);
        notifyItemChanged(index);
    }

    public PatentGroupEntity.ItemListBean getSelectedItem() {
        if (selectedIndex != -1) {
            return items.get(selectedIndex);
        } else {
            return null;
        }
    }

    public PatentGroupHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_drawer_filter, parent, false);
        PatentGroupHolder holder = new PatentGroupHolder(view);
        return holder;
    }

    public void bindHolder(PatentGroupHolder holder, int position) {
        PatentGroupEntity.ItemListBean bean = items.get(position);
        // Selection state is reapplied on every bind because a recycled view may still show the
        // last item's state.
        holder.contentText.setSelected(bean.isSelected());
        String content = bean.getValue();
        if (content != null) {
            holder.contentText.setText(content);
        }
        // The tag is refreshed on each bind, so the one listener attached below reports the
        // current position after recycling.
        holder.contentText.setTag(position);
        // The listener is attached only once per view. It reads the tag and itemClickListener when
        // it runs, so it stays correct across rebinds and listener changes.
        if (!holder.contentText.hasOnClickListeners()) {
            holder.contentText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        int index = (Integer) v.getTag();
                        itemClickListener.onItemClick(v, index);
                    }
                }
            });
        }
    }

    /**
     * Example: 15 items give 9 rows collapsed and 15 expanded. 6 items give 6 either way. A null
     * list gives 0.
     */
    public int getItemCount() {
        if (items != null) {
            final int size = items.size();
            if (size > 9) {
                if (expanded) {
                    return size;
                } else {
                    return 9;
                }
            } else {
                return  items.size();
            }
        } else {
            return 0;
        }
    }

    /**
     * A full refresh is sent because expanding or collapsing can change the row count by more than
     * one.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public static class PatentGroupHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public PatentGroupHolder(View itemView) {
            super(itemView);

            contentText = (TextView) itemView.findViewById(R.id.drawer_filter_content_txt);
        }
    }
}
