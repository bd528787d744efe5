/*
 * Shows city names as rows of item_city_search and reports taps to a listener. onCreateViewHolder
 * and onBindViewHolder delegate to the public createItemHolder and bindItemHolder. setData swaps
 * in a new list and redraws every row, and a null list yields zero rows. A tap hands the listener
 * the current list and the row's bound position.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class CitySearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * May be null; getItemCount then returns 0, so no row is bound.
     */
    private List<String> cities;
    private OnItemClickListener listener;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only source of holders in this adapter.
        bindItemHolder((CitySearchHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public CitySearchAdapter(Context context, List<String> cities){
        this.context = context;
        this.cities = cities;
    }

    /**
     * Replaces the reference and calls notifyDataSetChanged, so every row is rebound and click
     * positions match the new list.
     */
    public void setData(List<String> cities){
        this.cities = cities;
        notifyDataSetChanged();
    }

    @NonNull
    public CitySearchHolder createItemHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_city_search,parent,false);
        return new CitySearchHolder(view);
    }

    public void bindItemHolder(@NonNull CitySearchHolder viewHolder, final int position) {
        viewHolder.searchItemView.setText(TextFormatUtils.trimOrDash(TextFormatUtils.trimOrDash(cities.get(position))));
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener!=null){
                    // The callback is named OnItemClick with a capital O; taps are dropped while
                    // no listener is set.
                    listener.OnItemClick(cities,position);
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        return cities == null ? 0 : cities.size();
    }

    public class CitySearchHolder extends RecyclerView.ViewHolder{
        public TextView searchItemView;
        public CitySearchHolder(View itemView) {
            super(itemView);
            searchItemView = itemView.findViewById(R.id.tv_search_item);
        }
    }

    public interface OnItemClickListener{
        void OnItemClick(List<String> cities ,int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }
}
