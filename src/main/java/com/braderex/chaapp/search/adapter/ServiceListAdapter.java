/*
 * Shows service search results as rows with a name, a price and a logo, and passes row taps to an
 * optional listener. The item list is kept by reference, and a null list displays as empty. Each
 * ServiceViewHolder installs its click handler once when it is created and looks up its row
 * position only when tapped.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindServerResultEntity;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.OvalImageView;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ServiceListAdapter extends RecyclerView.Adapter<ServiceListAdapter.ServiceViewHolder> {
    private Context context;
    /**
     * Kept as given rather than copied; getItemCount treats null as zero rows.
     */
    private List<FindServerResultEntity.ResultEntity> items;
    private RecyclerViewItemClickListener itemClickListener;

    public ServiceListAdapter(Context context, List<FindServerResultEntity.ResultEntity> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Can be set or replaced at any time, even after rows exist, because each tap reads the field
     * again.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public ServiceViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceViewHolder(LayoutInflater.from(context).inflate(R.layout.item_comdetail_service, parent, false));
    }

    @Override
    public void onBindViewHolder(ServiceViewHolder holder, int position) {
        FindServerResultEntity.ResultEntity entity = items.get(position);

        holder.titleView.setText(TextFormatUtils.trimOrDash(entity.cdName));
        // More than one SKU marks the price as a starting price with the 起 suffix: skuCount 3 with
        // cdPrice 99 gives "￥99起", while skuCount 1 gives "￥99".
        if(entity.skuCount.intValue()>1){
            holder.priceView.setText("￥"+entity.cdPrice+"起");
        }else {
            holder.priceView.setText("￥"+entity.cdPrice);
        }
        // Loading the image is left to ImageLoaderUtils, with the holder's oval logo view as the
        // target.
        ImageLoaderUtils.loadImage(context, entity.appImag, holder.logoView);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ServiceViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView priceView;
        public OvalImageView logoView;
        public TextView extraView;

        public ServiceViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            logoView = (OvalImageView) itemView.findViewById(R.id.img_logo);


            // Attached in the holder constructor rather than in onBindViewHolder, so reusing a
            // holder for another row never adds a second listener.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The position is read at tap time, so a recycled holder reports the row
                        // it is showing now, not the row it was created for.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }
}
