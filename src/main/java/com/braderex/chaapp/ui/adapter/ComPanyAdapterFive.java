/*
 * Binds honor entries of type BrandHomeAllBean.HONORBean.RongYuBean to item_company_five rows.
 * Each row shows the title text and an image loaded from the entry's URL. The icon_rongyu_zizhil
 * drawable serves as both placeholder and error image. Row taps are passed on by position to an
 * OnItemClickListener, but only for rows bound after the listener was set.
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
import com.braderex.chaapp.bean.BrandHomeAllBean;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

/**
 * Detail：荣誉
 */

public class ComPanyAdapterFive extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<BrandHomeAllBean.HONORBean.RongYuBean> honors;

    /**
     * Keeps the caller's list by reference. getItemCount and onBindViewHolder read it directly, so
     * it must not be null.
     */
    public ComPanyAdapterFive(Context context, List<BrandHomeAllBean.HONORBean.RongYuBean> honors) {
        this.context = context;
        this.honors = honors;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_company_five, parent, false);
        RecyclerView.ViewHolder h = new HonorViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof HonorViewHolder) {
            BrandHomeAllBean.HONORBean.RongYuBean bean = honors.get(position);
            HonorViewHolder vh = (HonorViewHolder) holder;
            vh.honorText.setText(bean.getTitle());
            // The adapter's context is passed to the loader as given, and the same drawable shows
            // while loading and on failure.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, bean.getUrl(), vh.honorImage, R.mipmap.icon_rongyu_zizhil, R.mipmap.icon_rongyu_zizhil);
            // 注册itemView点击事件
            if (itemClickListener != null) {
                // The listener is read at bind time, so setOnItemClickListener has to be called
                // before rows are bound for them to respond.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // position is the value captured during this bind.
                        itemClickListener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // The row count is the size of the honor list.
        return honors.size();
    }

    /**
     * Holds the title text view and image view found in item_company_five.
     */
    private class HonorViewHolder extends RecyclerView.ViewHolder {
        private TextView honorText;
        private ImageView honorImage;
        public HonorViewHolder(View itemView) {
            super(itemView);
            honorText = (TextView) itemView.findViewById(R.id.tv_honor_text);
            honorImage = (ImageView) itemView.findViewById(R.id.iv_honor_image);
        }
    }

    // 自定义的点击监听接口
    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
