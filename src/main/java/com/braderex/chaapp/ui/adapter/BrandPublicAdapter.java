/*
 * Lists trademark announcements, each row showing a date and a description passed through
 * trimOrDash. A tap gives OnItemClickListener the whole list and the tapped index. publicList is
 * kept by reference and must not be null, because getItemCount calls size on it.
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

/**
 * 商标公告栏 Adapter
 */

public class BrandPublicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<BrandDetailInfoEntity.BrandPublicationList> publicList;

    private OnItemClickListener itemClickListener;

    public BrandPublicAdapter(Context context, List<BrandDetailInfoEntity.BrandPublicationList> publicList){
        this.context=context;
        this.publicList=publicList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_publicbrand,parent,false);
        return new PublicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only creates PublicViewHolder, so this check just guards the cast.
        if (viewHolder instanceof PublicViewHolder) {
            PublicViewHolder holder = (PublicViewHolder) viewHolder;
            holder.dateText.setText(TextFormatUtils.trimOrDash(publicList.get(position).date));
            holder.descText.setText(TextFormatUtils.trimOrDash(publicList.get(position).desc));


            // Set on every bind, so a recycled row reports the position it now shows.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(publicList,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return publicList.size();
    }


    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Receives the list itself rather than one entry, so the receiver reads publicList.get(index).
     */
    public interface OnItemClickListener {
        void onItemClick(List<BrandDetailInfoEntity.BrandPublicationList> publicList, int index);
    }

    /**
     * An inner class; it finds the date and description views once when the row is inflated.
     */
    private class PublicViewHolder extends RecyclerView.ViewHolder {
        public TextView dateText;
        public TextView descText;

        public PublicViewHolder(View itemView) {
            super(itemView);
            dateText=(TextView)itemView.findViewById(R.id.item_publicbrand_date);
            descText=(TextView)itemView.findViewById(R.id.item_publicbrandstatus);


        }
    }

}
