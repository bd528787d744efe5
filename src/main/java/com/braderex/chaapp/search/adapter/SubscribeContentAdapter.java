/*
 * Lists subscribed regions in a RecyclerView, one row per Regions entry showing province, city and
 * district joined with hyphens. Each row has an icon whose click passes the whole list and the
 * bound position to OnItemDeleteClickListener. The adapter itself never changes the list.
 * setRegions swaps the list and redraws all rows.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.Regions;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class SubscribeContentAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * The constructor overwrites this empty-list initializer and may store null; getItemCount maps
     * null to zero rows.
     */
    private List<Regions> regions = new ArrayList<>();
    private OnItemDeleteClickListener deleteClickListener;

    public interface OnItemDeleteClickListener{
        void OnDeleteClick(List<Regions> regions,int position);
    }

    public SubscribeContentAdapter(Context context, List<Regions> regions) {
        this.context = context;
        this.regions = regions;
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @NonNull
    public SubscribeContentViewHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_subscribe, parent, false);
        return new SubscribeContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItemViewHolder((SubscribeContentViewHolder) holder, position);
    }

    public void bindItemViewHolder(@NonNull SubscribeContentViewHolder holder, final int position) {
        // Province, city and district each go through TextFormatUtils.trimOrDash separately, and
        // the three results are then joined with hyphens.
        holder.nameText.setText(TextFormatUtils.trimOrDash(regions.get(position).province)+"-"+TextFormatUtils.trimOrDash(regions.get(position).city)+"-"+TextFormatUtils.trimOrDash(regions.get(position).district));
        holder.checkedIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (deleteClickListener!=null){
                    // position is the value captured at bind time. If the receiver removes the
                    // entry, it must also refresh the adapter, for example through setRegions, so
                    // the remaining rows rebind with current positions.
                    deleteClickListener.OnDeleteClick(regions,position);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return regions == null ? 0 : regions.size();
    }

    public void setOnDeleteClickListener(OnItemDeleteClickListener callBack) {
        this.deleteClickListener = callBack;
    }

    /**
     * Unlike the constructor, this calls notifyDataSetChanged, so every visible row rebinds to the
     * new list at once.
     */
    public void setRegions(List<Regions> regions){
        this.regions=regions;
        notifyDataSetChanged();
    }
    public class SubscribeContentViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public ImageView checkedIcon;
        public SubscribeContentViewHolder(View view) {
            super(view);
            nameText =  (TextView) view.findViewById(R.id.tv_choose_service);
            checkedIcon = (ImageView) view.findViewById(R.id.iv_serviceitem_selected);
        }
    }
}
