/*
 * Displays a list of image URLs in a RecyclerView, one image row per URL. onBindViewHolder loads
 * each URL with Picasso into the row's ImageView, showing the same default drawable while loading
 * and on failure. It passes taps, with the row position, to the listener set through
 * setOnPicClickListener. The URL list is held by reference and its size is the item count.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.braderex.chaapp.R;

import java.util.List;

public class ProductImageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private List<String> imageUrls;
    private OnPicClickListener onPicClickListener;

    public ProductImageAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_iamge_product, parent, false);
        return new ProductImageViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductImageViewHolder) {
            String url = imageUrls.get(position);
            // Picasso loads asynchronously; when a recycled row is bound again, the new load into
            // the same ImageView takes the place of the earlier request for it.
            Picasso.get().load(url)
                    .placeholder(R.mipmap.icon_chanpin_default)
                    .error(R.mipmap.icon_chanpin_default)
                    .into(((ProductImageViewHolder) holder).ivImage);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener gets only the position, not the URL, so it must index the same
                    // list to know which image was tapped; taps are ignored until a listener is
                    // set.
                    if (onPicClickListener != null){
                        onPicClickListener.OnPicClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return imageUrls.size();
    }

    private class ProductImageViewHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        public ProductImageViewHolder(View itemView) {
            super(itemView);
            ivImage = (ImageView) itemView.findViewById(R.id.iv_image);
        }
    }

    public interface OnPicClickListener{
        void OnPicClick(int position);
    }

    public void setOnPicClickListener(OnPicClickListener onPicClickListener) {
        this.onPicClickListener = onPicClickListener;
    }
}
