/*
 * Shows SearchCityFilter entries as chips that allow one selection, using the same chip layout and
 * expand behaviour as the drawer filters. The constructor notes which filter arrives already
 * flagged. setSelectedIndex then moves the flag from that filter to the new one and refreshes just
 * those two rows. Chip clicks send the position stored in the view tag to the registered listener,
 * which is responsible for calling setSelectedIndex. getItemCount shows at most nine filters until
 * setExpanded(true) is called, and zero for a null list.
 */
package com.braderex.chaapp.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.SearchCityFilter;

import java.util.List;

public class SearchCityFilterAdapter extends RecyclerView.Adapter {
    private List<SearchCityFilter> filters;
    private RecyclerViewItemClickListener itemClickListener;
    /**
     * -1 stands for no selection. getSelectedFilter turns it into null.
     */
    private int selectedIndex = -1; // 用SelectedIndex来避免遍历
    private boolean expanded = false;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CityFilterHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public SearchCityFilterAdapter(List<SearchCityFilter> filters) {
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
     * Precondition: index is a valid position in filters. Example: with filter 0 selected, calling
     * this with 4 unflags 0, flags 4, and rebinds those two rows.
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

    public SearchCityFilter getSelectedFilter() {
        if (selectedIndex != -1) {
            return filters.get(selectedIndex);
        } else {
            return null;
        }
    }

    public CityFilterHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_drawer_filter, parent, false);
        CityFilterHolder holder = new CityFilterHolder(view);
        return holder;
    }

    public void bindHolder(CityFilterHolder holder, int position) {
        SearchCityFilter filter = filters.get(position);
        // The selected state is set on every bind, because recycled chips would otherwise keep a
        // stale highlight.
        holder.contentText.setSelected(filter.isSelected());
        String content = filter.name;
        if (content != null) {
            holder.contentText.setText(content);
        }
        // Storing the position in the tag lets one shared listener per view work out which filter
        // was tapped.
        holder.contentText.setTag(position);
        // hasOnClickListeners keeps rebinds from creating a new listener each time. The single
        // listener reads the tag and itemClickListener when it runs.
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
     * Example: 12 filters show 9 while collapsed and all 12 when expanded. Nine or fewer always
     * show in full.
     */
    public int getItemCount() {
        if (filters != null) {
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
        } else {
            return 0;
        }
    }

    /**
     * Notifies the whole data set because the number of visible rows may jump between nine and the
     * full size.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        notifyDataSetChanged();
    }

    public static class CityFilterHolder extends RecyclerView.ViewHolder {
        public TextView contentText;
        public CityFilterHolder(View itemView) {
            super(itemView);

            contentText = (TextView) itemView.findViewById(R.id.drawer_filter_content_txt);
        }
    }
}
