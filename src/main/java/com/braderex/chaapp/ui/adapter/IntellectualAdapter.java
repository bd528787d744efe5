/*
 * Lists service entries of type FindServerResultEntity.ResultEntity. Each row shows a name, a
 * price and a logo loaded through ImageLoaderUtils. Create and bind callbacks hand off to
 * createItemViewHolder and bindItemViewHolder. Row clicks go to an optional
 * RecyclerViewItemClickListener that is read when the click happens, so it can be set or replaced
 * after rows already exist.
 */
package com.braderex.chaapp.ui.adapter;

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
import com.braderex.common.util.OvalImageView2;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class IntellectualAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<FindServerResultEntity.ResultEntity> items;
    private RecyclerViewItemClickListener itemClickListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder only ever builds IntellectualViewHolder.
        bindItemViewHolder((IntellectualViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public IntellectualAdapter(Context context, List<FindServerResultEntity.ResultEntity> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public IntellectualViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new IntellectualViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_intellectual, parent, false));
    }

    public void bindItemViewHolder(IntellectualViewHolder holder, int position) {
        FindServerResultEntity.ResultEntity findService = items.get(position);
        holder.titleView.setText(TextFormatUtils.trimOrDash(findService.cdName));
        // A SKU count above 1 appends 起 to the price: count 3 with price 99 shows ¥ 99起, while
        // count 1 shows ¥ 99. skuCount is unboxed here, so it must not be null.
        if(findService.skuCount.intValue()>1){
            holder.priceView.setText("¥ "+findService.cdPrice+"起");
        }else{
            holder.priceView.setText("¥ "+findService.cdPrice);
        }

        ImageLoaderUtils.loadImage(context, findService.appImag, holder.logoView);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public class IntellectualViewHolder extends RecyclerView.ViewHolder {

        public TextView titleView;
        public TextView subtitleView;
        public TextView priceView;
        public OvalImageView2 logoView;

        public IntellectualViewHolder(View view) {
            super(view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            priceView =(TextView) view.findViewById(R.id.tv_price);
            logoView = (OvalImageView2) view.findViewById(R.id.img_logo);

            // The listener field is read on each click, not captured when the holder is created.
            // getLayoutPosition reports the row's current position.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(v, getLayoutPosition());
                }
            });
        }
    }
}
