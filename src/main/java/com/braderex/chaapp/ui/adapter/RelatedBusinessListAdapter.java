/*
 * Shows each news item as a business row, with its keyword as the name and its orgLogo image. A
 * tap hands the news item itself, not its position, to an optional click listener.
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
import com.braderex.chaapp.bean.NewItemBean;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

/**
 * 新闻详情下的相关企业：每行显示企业 logo 和名称（新闻的关键词），点击把该条新闻交给监听。
 */
public class RelatedBusinessListAdapter extends RecyclerView.Adapter<RelatedBusinessListAdapter.BusinessViewHolder> {

    private Context context;
    private List<NewItemBean.NewsItem> items;
    private ClickListener clickListener;

    /**
     * The list must not be null, because getItemCount reads its size directly.
     */
    public RelatedBusinessListAdapter(Context context, List<NewItemBean.NewsItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_related_business, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        // Declared final so the click handler below can hand this exact item to the listener.
        final NewItemBean.NewsItem item = items.get(position);
        holder.nameView.setText(item.keyword);
        // The same default company image serves both as the placeholder while loading and as the
        // fallback when loading fails.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.orgLogo, holder.logoView,
                R.mipmap.company_default2, R.mipmap.company_default2);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so a listener set after binding still
                // receives taps.
                if (clickListener != null) {
                    clickListener.onItemClick(item);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public interface ClickListener {
        void onItemClick(NewItemBean.NewsItem item);
    }

    /**
     * Looks up the logo and name views once, when a row is inflated.
     */
    static class BusinessViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView nameView;

        BusinessViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_related_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_related_name);
        }
    }
}
