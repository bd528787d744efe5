/*
 * Lists BrandServiceList entries, one row per entry with its code and name read through the
 * getters and passed through trimOrDash. A row tap hands the whole list and the row index to
 * OnItemClickListener. serviceList is kept by reference and must not be null, since getItemCount
 * reads its size.
 */
package com.braderex.chaapp.ui.adapter;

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

    private List<BrandDetailInfoEntity.BrandServiceList> serviceList;

    private OnItemClickListener itemClickListener;

    public BrandServiceAdapter(Context context, List<BrandDetailInfoEntity.BrandServiceList> serviceList){
        this.context=context;
        this.serviceList=serviceList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_brandservice,parent,false);
        return new ServiceViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only creates ServiceViewHolder, so this check just guards the cast.
        if (viewHolder instanceof ServiceViewHolder) {
            ServiceViewHolder holder = (ServiceViewHolder) viewHolder;
            holder.codeText.setText(TextFormatUtils.trimOrDash(serviceList.get(position).getCode()));
            holder.nameText.setText(TextFormatUtils.trimOrDash( serviceList.get(position).getName()));
            // Replaced on each bind, so the captured position matches the entry now shown in the
            // row.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(serviceList,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Changes to the caller's list appear only after one of this adapter's notify methods is
        // called.
        return serviceList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<BrandDetailInfoEntity.BrandServiceList> serviceList, int index);
    }


    /**
     * Holds the code and name views, found once when the row is inflated.
     */
    private class ServiceViewHolder extends RecyclerView.ViewHolder {
        public TextView codeText;
        public TextView nameText;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            codeText=(TextView)itemView.findViewById(R.id.item_brandnum);
            nameText=(TextView)itemView.findViewById(R.id.item_brandname);


        }
    }

}
