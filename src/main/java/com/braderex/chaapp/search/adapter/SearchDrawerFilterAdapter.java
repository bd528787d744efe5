/*
 * Shows the SearchDrawerFilter entries of one drawer as chips allowing one selection, inside the
 * grid set up by DrawerHolder. The constructor finds a filter that arrives already flagged, so
 * later selection changes touch only the old and new rows. Each chip's click sends its tagged
 * position to the listener, and DrawerHolder's listener answers by calling setSelectedIndex.
 * getItemCount limits the grid to nine chips until setExpanded(true) is called.
 */
package com.braderex.chaapp.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;

import java.util.List;

public class SearchDrawerFilterAdapter extends RecyclerView.Adapter {
    private List<SearchDrawerFilter> filters;
    private RecyclerViewItemClickListener itemClickListener;
    /**
     * -1 means nothing is selected yet.
     */
    private int selectedIndex = -1; // 用SelectedIndex来避免遍历
    private boolean expanded = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((DrawerFilterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchDrawerFilterAdapter(List<SearchDrawerFilter> filters) {
        this.filters = filters;
        if (this.filters == null) {
            return;
        }

        // 保存选中的index，之后用setSelected的时候不必遍历
        for (int i=0; i<filters.size(); i++) {
            if (this.filters.get(i).isSelected()) {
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
     * index must be a valid position. Unflagging the previous filter first keeps one filter
     * flagged through this path. Example: going from 1 to 7 rebinds rows 1 and 7.
     */
    public void setSelectedIndex(int index) {
        if (selectedIndex != -1) {
            filters.get(selectedIndex).setSelected(false);
            notifyItemChanged(selectedIndex);
        }

        selectedIndex = index;
        filters.get(index).setSelected(true);
        notifyItemChanged(index);
    }

    public SearchDrawerFilter getSelectedFilter() {
        if (selectedIndex != -1) {
            return filters.get(selectedIndex);
        } else {
            return null;
        }
    }

    public DrawerFilterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_drawer_filter, parent, false);
        DrawerFilterHolder holder = new DrawerFilterHolder(view);
        return holder;
    }

    public void bindHolder(DrawerFilterHolder holder, int position) {
        SearchDrawerFilter filter = filters.get(position);
        // Selection is reapplied on each bind so recycled chips drop their old highlight.
        holder.contentText.setSelected(filter.isSelected());
        String content = filter.name;
        if (content != null) {
            holder.contentText.setText(content);
        }
        // Refreshing the tag on each bind is what lets the once-attached listener report the right
        // position.
        holder.contentText.setTag(position);
        // The listener is attached once per view. It reads itemClickListener when clicked, so
        // setting a listener later still takes effect.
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
     * filters.size() is read with no null check, so the list must be non-null while the adapter is
     * attached. Example: 20 filters show 9 collapsed and 20 expanded.
     */
    public int getItemCount() {
        final int size = filters.size();
        if (size > 9) {
            if (expanded) {
                return size;
            } else {
                return 9;
            }
        } else {
            return  filters.size();
        }
    }

    /**
     * A full refresh covers the jump between nine rows and the full count.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public static class DrawerFilterHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public DrawerFilterHolder(View itemView) {
            super(itemView);

            contentText = (TextView) itemView.findViewById(R.id.drawer_filter_content_txt);
        }
    }
}
