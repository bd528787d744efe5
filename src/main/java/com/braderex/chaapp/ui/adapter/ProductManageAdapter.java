/*
 * Lists ProductManageItem products in hx_product_on_check_list_item_layout rows. Each row has a
 * Glide-loaded image with rounded corners, the goods name, the two category names joined by a
 * hyphen, and a formatted publish time. Create and bind callbacks hand off to createItemViewHolder
 * and bindItemViewHolder.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductManageItemBean;
import com.braderex.chaapp.ui.view.RoundedCornersTransformation;
import com.braderex.common.ui.BaseHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ProductManageAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<ProductManageItemBean.ProductManageItem> items;
    /**
     * One formatter is reused for every row, with the default locale and time zone. It gives
     * year.month.day and a 24-hour time with seconds.
     */
    private SimpleDateFormat dateFormat=new SimpleDateFormat("yyyy.MM.dd HH:mm:ss");

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder always returns a BaseHolder.
        bindItemViewHolder((BaseHolder) viewHolder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public ProductManageAdapter(Context context, @Nullable List<ProductManageItemBean.ProductManageItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    public BaseHolder createItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.hx_product_on_check_list_item_layout, parent, false));
    }

    public void bindItemViewHolder(@NonNull BaseHolder holder, final int position) {
        ProductManageItemBean.ProductManageItem item = items.get(position);
        // Glide shows ic_product_default while loading and when the load fails.
        // RoundedCornersTransformation gets 5 as its corner argument.
        Glide.with(context).load(item.appImag)
                .apply(new RequestOptions().transform(new RoundedCornersTransformation(context, 5)).error(R.mipmap.ic_product_default).placeholder(R.mipmap.ic_product_default))
                .into((ImageView) holder.getView(R.id.iv_image));
        holder.setText(R.id.tv_title, item.goodsName);
        holder.setText(R.id.tv_category, item.categoryOneName+"-"+item.categoryTwoName);
        // The Date constructor treats publishTime as milliseconds since the epoch.
        holder.setText(R.id.tv_publish_time, "发布时间: " +dateFormat.format(new Date(item.publishTime)));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }
}
