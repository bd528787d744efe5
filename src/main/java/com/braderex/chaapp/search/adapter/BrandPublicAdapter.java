/*
 * Lists brand publication entries in item_publicbrand rows, each showing an entry's date and desc
 * fields through TextFormatUtils.trimOrDash. The adapter keeps the list given to its constructor
 * and offers no setter for a new one. A tap on a row passes the list and the bound position to the
 * registered listener, if one is set.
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

public class BrandPublicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() directly.
     */
    private List<BrandDetailInfoEntity.BrandPublicationList> publications;
    private OnItemClickListener listener;

    public BrandPublicAdapter(Context context, List<BrandDetailInfoEntity.BrandPublicationList> publications) {

        this.context = context;
        this.publications = publications;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_publicbrand, parent, false);
        return new BrandPublicHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BrandPublicHolder) {
            ((BrandPublicHolder) holder).dateView.setText(TextFormatUtils.trimOrDash(publications.get(position).date));
            ((BrandPublicHolder) holder).statusView.setText(TextFormatUtils.trimOrDash(publications.get(position).desc));
            // position is fixed at bind time, so the list must not be reordered without a rebind.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(publications,position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return publications.size();
    }

    private class BrandPublicHolder extends RecyclerView.ViewHolder {
        public TextView dateView;
        public TextView statusView;

        /**
         * The two ids are looked up once, when the row is inflated.
         */
        public BrandPublicHolder(View itemView) {
            super(itemView);
            dateView = itemView.findViewById(R.id.item_publicbrand_date);
            statusView = itemView.findViewById(R.id.item_publicbrandstatus);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<BrandDetailInfoEntity.BrandPublicationList> publications, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
