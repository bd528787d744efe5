/*
 * Lists selectable filter chips. Selection lives on the SearchDrawerFilter objects, and the
 * adapter mirrors it in selectedIndex. Clicks are forwarded to a RecyclerViewItemClickListener,
 * which is expected to call setSelectedIndex, so one filter stays marked and only the changed rows
 * rebind. Until setExpanded(true) is called, the list is cut to nine items.
 */
package com.braderex.chaapp.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;

import java.util.List;

public class FilterAdapter extends RecyclerView.Adapter {

    private List<SearchDrawerFilter> filters;
    private RecyclerViewItemClickListener listener;
    private boolean expanded = false;
    /**
     * -1 means no filter is selected.
     */
    private int selectedIndex = -1;

    public FilterAdapter(List<SearchDrawerFilter> filters) {
        this.filters = filters;
        if (this.filters == null) return;
        // If several filters arrive marked as selected, the last one wins the index, while the
        // others keep their flags.
        for (int i = 0; i < this.filters.size(); i++) {
            if (this.filters.get(i).isSelected()){
                selectedIndex = i;
            }
        }
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener listener){
        this.listener = listener;
    }

    public int getSelectedIndex(){
        return this.selectedIndex;
    }

    /**
     * Unmarks the old filter and marks the new one, notifying each position so only those two rows
     * rebind.
     */
    public void setSelectedIndex(int selectedIndex){
        if (this.selectedIndex!=-1){
            filters.get(this.selectedIndex).setSelected(false);
            notifyItemChanged(this.selectedIndex);
        }
        this.selectedIndex = selectedIndex;
        filters.get(this.selectedIndex).setSelected(true);
        notifyItemChanged(this.selectedIndex);
    }

    /**
     * Returns null when nothing is selected.
     */
    public SearchDrawerFilter getSelectedFilter(){
        if (selectedIndex!=-1) return filters.get(selectedIndex);
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindFilterHolder((FilterViewHolder)holder,position);
    }

    @Override
    public int getItemCount() {
        // Only the first 9 filters are shown until the list is expanded
        int size = filters.size();
        // For example, 14 filters show 9 collapsed and 14 expanded, while 6 filters show 6 either
        // way.
        if (size>9) return expanded? size: 9;
        else return filters.size();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full refresh is needed because the item count itself changes.
        notifyDataSetChanged();
    }

    public static class FilterViewHolder extends RecyclerView.ViewHolder {

        public TextView contentView;
        public FilterViewHolder(View itemView) {
            super(itemView);
            contentView = itemView.findViewById(R.id.drawer_filter_content_txt);
        }


    }

    public FilterViewHolder createFilterHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_filter_box_child, parent, false));
    }

    public void bindFilterHolder(FilterViewHolder holder, int position) {
        SearchDrawerFilter filter = filters.get(position);
        // setSelected drives the view's selected drawable state from the model flag.
        holder.contentView.setSelected(filter.isSelected());
        String s = filter.name;
        // A null name leaves whatever text the recycled view already held.
        if (s!=null){
            holder.contentView.setText(s);
        }
        // The tag holds the current position, so the single listener reports the right item after
        // the view is recycled.
        holder.contentView.setTag(position);
        // The listener is attached once per view. It reads the adapter's listener field at click
        // time, so a later setOnItemClickListener still takes effect.
        if (!holder.contentView.hasOnClickListeners()){
            holder.contentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener!=null){
                        int tag = (Integer)v.getTag();
                        listener.onItemClick(v,tag);
                    }
                }
            });
        }
    }
}
