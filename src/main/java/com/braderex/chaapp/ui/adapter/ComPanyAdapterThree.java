/*
 * Binds ProductItemBean.ProductItem entries to item_company_three rows, each showing goodsName and
 * the appImag image. icon_product_default serves as both the placeholder and the error drawable.
 * Row taps are reported by position to an OnItemClickListener, provided it was set before the row
 * was bound.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductItemBean;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

/**
 * Detail：产品
 */

public class ComPanyAdapterThree extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ProductItemBean.ProductItem> products;

    /**
     * Stores the list by reference. It must be non-null because getItemCount reads its size.
     */
    public ComPanyAdapterThree(Context context, List<ProductItemBean.ProductItem> products) {
        this.context = context;
        this.products = products;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_company_three, parent, false);
        RecyclerView.ViewHolder h = new ProductViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ProductViewHolder) {
            ProductItemBean.ProductItem item = products.get(position);
            ProductViewHolder vh = (ProductViewHolder) holder;
            // goodsName is passed to setText unchanged, without going through trimOrDash.
            vh.nameView.setText(item.goodsName);
            // Uses the application context for loading, and the same product drawable for the
            // placeholder and the error image.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), item.appImag, vh.imageView,R.mipmap.icon_product_default,R.mipmap.icon_product_default);
            //注册item点击事件
            if (itemClickListener != null) {
                // The click handler is set only when a listener is present at bind time.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is fixed at bind time.
                        itemClickListener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the size of the product list.
        return products.size();
    }

    /**
     * Holds the name and image views from item_company_three.
     */
    private class ProductViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView imageView;

        public ProductViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_commodity_name);
            imageView = (ImageView) itemView.findViewById(R.id.iv_commodity_image);
        }
    }

    // 自定义的点击监听接口
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    /**
     * Takes effect only for rows bound after this call.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
