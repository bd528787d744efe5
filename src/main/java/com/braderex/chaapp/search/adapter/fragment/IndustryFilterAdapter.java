/*
 * Single-choice list of drawer filter options, with a leading entry whose value is empty and count
 * is zero, placed before the caller's items. Tapping a row records it as selected and redraws both
 * the new and previous selection, so only one row uses the main color. It then passes the chosen
 * SearchDrawerFilter and this adapter's filterKey to an optional listener. Both positions start at
 * -5, so nothing is highlighted until the first tap.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.SearchDrawerFilter;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class IndustryFilterAdapter extends RecyclerView.Adapter<IndustryFilterAdapter.IndustryFilterViewHolder> {

    /**
     * The adapter owns this list: the caller's items are copied in after the leading entry, so
     * later changes to the caller's list do not appear here. The caller's list must be non-null
     * for addAll.
     */
    private List<SearchDrawerFilter> filters = new ArrayList<>();
    private Context context;
    private OnClickListener itemClickListener;
    /**
     * Returned unchanged with every click, so a listener shared by several adapters can tell which
     * filter the choice belongs to.
     */
    private String filterKey;

    /**
     * -5 is below every valid index, and the previousPosition >= 0 check depends on it being
     * negative.
     */
    private int selectedPosition = -5;
    private int previousPosition = -5;



    public IndustryFilterAdapter(Context context, List<SearchDrawerFilter> filters, String filterKey) {
        this.context = context;
        this.filterKey = filterKey;

        // Because this entry is inserted first, caller item 0 appears at adapter position 1, and
        // position 0 is always this entry.
        SearchDrawerFilter item = new SearchDrawerFilter();
        item.value = "";
        item.name = "不限";
        item.count = 0;

        this.filters.add(item);

        this.filters.addAll(filters);
    }

    public void setItemClickListener(OnClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public IndustryFilterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new IndustryFilterViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_filter_industry, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull IndustryFilterViewHolder holder, int i) {
        holder.setText(R.id.tv_name, TextFormatUtils.trimOrDash(filters.get(i).name));
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and the tag are both reset on every bind of this recycled view, so
                // the tag gives the row's current position.
                int clickedPosition = (int) v.getTag();
                previousPosition = selectedPosition;
                selectedPosition = clickedPosition;
                // For example, tapping 3 after 1 rebinds row 3 in the main color and row 1 in
                // #333333. On the first tap previousPosition is -5, so only the tapped row
                // refreshes. Tapping the selected row again refreshes that same row twice.
                notifyItemChanged(selectedPosition);
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                if (itemClickListener != null) {
                    SearchDrawerFilter filter = filters.get(clickedPosition);
                    itemClickListener.itemClick(filter, filterKey);
                }
            }
        });
        holder.getItemView().setTag(i);

        // The color is reapplied on every bind, so recycled rows never keep a stale highlight.
        if (selectedPosition == i) {
            holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.main_color));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        return filters == null ? 0 : filters.size();
    }

    public static class IndustryFilterViewHolder extends BaseHolder {

        public IndustryFilterViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    public interface OnClickListener {
        void itemClick(SearchDrawerFilter filter, String key);
    }
}
