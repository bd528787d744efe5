/*
 * Lists FliterEntity categories as text rows, colouring the row that matches selectedPosition. A
 * tap on a row toggles that row's selected state and colour. bindItem sets the text and stores the
 * position in the TextView's tag. It attaches a click listener only on a holder's first bind. That
 * listener reads the tag when tapped, so it reports the item the holder currently shows.
 * setSelectedPosition does not rebind, so a caller must notify the adapter for the highlight to
 * move.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindServerFliterEntity;

import java.util.List;

public class YunFilterAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<FindServerFliterEntity.FliterEntity> items;
    private OnItemClickListener itemClickListener;
    /**
     * -1 means no row is highlighted.
     */
    private int selectedPosition = -1;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast relies on every holder coming from createFilterViewHolder.
        bindItem((YunFilterAdapter.YunFilterViewHolder) viewHolder,position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createFilterViewHolder(parent, viewType);
    }

    public YunFilterAdapter(Context context, List<FindServerFliterEntity.FliterEntity> data) {
        this.context = context;
        this.items = data;
    }

    public static class YunFilterViewHolder extends RecyclerView.ViewHolder{

        public TextView titleView;

        public YunFilterViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView)itemView.findViewById(R.id.tv_title);
        }

    }

    public YunFilterViewHolder createFilterViewHolder(ViewGroup parent, int viewType){
        View view = LayoutInflater.from(context).inflate(R.layout.item_yun_filter, parent, false);
        return new YunFilterViewHolder(view);
    }

    public void bindItem(final YunFilterViewHolder holder, final int position){
        final FindServerFliterEntity.FliterEntity bean  =items.get(position);
        holder.titleView.setText(bean.categoryName);
        holder.titleView.setTag(position);
        // Colour on bind depends only on selectedPosition, not on the selected flag toggled by
        // taps, so a rebind can reset a tapped row's colour.
        if (selectedPosition != -1 && position == selectedPosition) {
            holder.titleView.setTextColor(Color.parseColor("#FF9400"));
        } else {
            holder.titleView.setTextColor(Color.parseColor("#333333"));
        }
        // A holder keeps the listener from its first bind; the position tag set above on every
        // bind keeps that listener current.
        if (!holder.titleView.hasOnClickListeners()) {
            holder.titleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Toggling here changes only this view's selected flag and colour;
                    // selectedPosition is not updated.
                    TextView tv = (TextView) view;
                    if(view.isSelected()){
                        view.setSelected(false);
                        tv.setTextColor(Color.parseColor("#333333"));
                    }else {
                        view.setSelected(true);
                        tv.setTextColor(Color.parseColor("#FF9400"));
                    }
                    if (itemClickListener != null) {
                        // the tag holds the current position; the listener is only set on first bind
                        int tag = (int)view.getTag();
                        // The tag is an Integer set by bindItem, unboxed by the cast.
                        itemClickListener.onItemClick(items.get(tag),tag);
                    }
                }
            });
        }
    }

    public interface OnItemClickListener{
        void onItemClick(FindServerFliterEntity.FliterEntity bean, int tag);
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.itemClickListener = listener;
    }

    /**
     * Takes effect on the next bind of each row.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemCount() {
        // items must be non-null, since its size is read directly.
        return items.size();
    }
}
