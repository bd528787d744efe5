/*
 * Single-choice province list with a made-up "不限" row (value "0", count 0) always put at index 0,
 * ahead of the given filters. selectedIndex marks the highlighted row. A tap moves selectedIndex
 * and remembers the old one in previousIndex. It then redraws both rows and passes the tapped
 * filter to the listener. getSelectedFilter gives null while "不限" is chosen. replaceFilters
 * rebuilds the list the same way the constructor does.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.SearchCityFilter;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ProvinceFilterAdapter extends RecyclerView.Adapter {

    private Context context;

    public ProvinceFilterAdapter(Context context, List<SearchCityFilter> filters) {
        this.context = context;
        // The given items are copied into the adapter's own list after the "不限" row, so later
        // changes to the caller's list are not seen.
        SearchCityFilter entityAll = new SearchCityFilter();
        entityAll.name = "不限";
        entityAll.value = "0";
        entityAll.count = 0;
        this.filters.add(entityAll);
        this.filters.addAll(filters);
    }

    public void setOnItemClickListener(OnClickListener listener){
        this.listener = listener;
    }

    /**
     * Field initializers run before the constructor body, wherever they appear, so this list
     * exists when the constructor adds to it.
     */
    private List<SearchCityFilter> filters = new ArrayList<>();

    /**
     * 0 is the "不限" row, so it starts selected.
     */
    private int selectedIndex = 0;

    private int previousIndex = 0;

    private OnClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((ProvinceViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public ProvinceViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new ProvinceViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_filter_province, parent, false));
    }

    public void bindViewHolder(@NonNull final ProvinceViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, TextFormatUtils.trimOrDash(filters.get(position).name));

        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The index comes from the tag written below on each bind, so it matches the row
                // the view shows now.
                int position = (int) view.getTag();

                //更新previousIndex和selectedIndex，并刷新UI
                previousIndex = selectedIndex;
                selectedIndex = position;
                // Both rows are rebound to move the highlight. For example, with row 0 selected,
                // tapping row 3 sets previousIndex to 0 and selectedIndex to 3. Row 3 then gets
                // filter_normal and row 0 goes back to white.
                notifyItemChanged(selectedIndex);
                if (previousIndex >= 0) {
                    notifyItemChanged(previousIndex);
                }

                if (listener != null) {
                    // A tap on "不限" also reaches the listener, with value "0".
                    listener.itemClick(filters.get(position));
                }
            }
        });

        holder.getItemView().setTag(position);

        // The background is set on every bind because a recycled view keeps its last color.
        if (selectedIndex == position) {
            holder.getItemView().setBackgroundColor(context.getResources().getColor(R.color.filter_normal));
        } else {
            holder.getItemView().setBackgroundColor(context.getResources().getColor(R.color.white));
        }
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    /**
     * Also removes the "不限" row and leaves selectedIndex as it was; getSelectedFilter then returns
     * null because the list is empty.
     */
    public void clear() {
        filters.clear();
        notifyDataSetChanged();
    }

    /**
     * 获得选中的城市，选中的如果是"不限"，返回null
     */
    public SearchCityFilter getSelectedFilter() {
        if (filters.size() == 0 || selectedIndex == 0) return null;
        return filters.get(selectedIndex);
    }

    public interface OnClickListener {
        void itemClick(SearchCityFilter searchCityFilter);
    }

    /**
     * Rebuilds the list with the "不限" row first, as the constructor does; the pick goes back to
     * "不限", as the old index would point at a different province or past the end.
     */
    public void replaceFilters(List<SearchCityFilter> list) {
        selectedIndex = 0;
        filters.clear();
        SearchCityFilter entityAll = new SearchCityFilter();
        entityAll.name = "不限";
        entityAll.value = "0";
        entityAll.count = 0;
        this.filters.add(entityAll);
        this.filters.addAll(list);
        this.notifyDataSetChanged();
    }

    public static class ProvinceViewHolder extends BaseHolder {

        public ProvinceViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
