/*
 * Lists a brand's service entries in item_brandservice rows. Each row shows getCode() in the
 * number view and getName() in the name view, both through TextFormatUtils.trimOrDash. Unlike the
 * publication and similar-brand adapters, this one reads its bean through getters. A row tap gives
 * the listener the whole list and the row's bound position.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetailInfoEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandServiceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it.
     */
    private List<BrandDetailInfoEntity.BrandServiceList> services;
    private OnItemClickListener listener;

    public BrandServiceAdapter(Context context, List<BrandDetailInfoEntity.BrandServiceList> services) {

        this.context = context;
        this.services = services;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_brandservice, parent, false);
        return new BrandServiceHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BrandServiceHolder) {
            ((BrandServiceHolder) holder).numView.setText(TextFormatUtils.trimOrDash(services.get(position).getCode()));
            ((BrandServiceHolder) holder).nameView.setText(TextFormatUtils.trimOrDash(services.get(position).getName()));
            // Each bind sets a fresh listener, so a tap reports the position from the row's latest
            // bind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps are dropped until setOnItemClickListener has supplied a listener.
                    if (listener != null) {
                        listener.onItemClick(services,position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return services.size();
    }

    private class BrandServiceHolder extends RecyclerView.ViewHolder {
        public TextView numView;
        public TextView nameView;

        public BrandServiceHolder(View itemView) {
            super(itemView);
            numView = itemView.findViewById(R.id.item_brandnum);
            nameView = itemView.findViewById(R.id.item_brandname);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<BrandDetailInfoEntity.BrandServiceList> services, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
