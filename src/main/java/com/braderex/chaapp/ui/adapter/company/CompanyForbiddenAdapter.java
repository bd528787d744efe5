/*
 * Shows a list of company authorization items in a RecyclerView, styling every row as disabled.
 * The RecyclerView calls onCreateViewHolder, which delegates to inflateViewHolder to build a row
 * from item_mycompay2. It then calls onBindViewHolder, which hands the holder to
 * populateViewHolder to fill it from the item at that position. The item list and click listener
 * are adapter fields that the inner view holder reads directly, so a row click reports its layout
 * position to whatever listener is current.
 */
package com.braderex.chaapp.ui.adapter.company;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyAuthItemBean;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class CompanyForbiddenAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Held by reference and read on every bind and count; it may be null, which getItemCount
     * reports as an empty list.
     */
    private List<CompanyAuthItemBean.AuthItem> items;
    private RecyclerViewItemClickListener itemClickListener;
    private OnIntelligateListener intelligateListener;

    public CompanyForbiddenAdapter(Context context, List<CompanyAuthItemBean.AuthItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    /**
     * Only swaps the reference and does not notify the RecyclerView, so the caller must call a
     * notify method afterwards for rows to redraw.
     */
    public void setItems(List<CompanyAuthItemBean.AuthItem> itemList) {
        this.items = itemList;
    }

    /**
     * Each holder reads this field at click time, so a listener set after rows are bound still
     * takes effect; null turns clicks off.
     */
    public void setOnItemClickListener(RecyclerViewItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder is created by inflateViewHolder.
        populateViewHolder((CompanyForbiddenViewHolder) holder, position);
    }

    public CompanyForbiddenViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the row itself, while the parent
        // still supplies its layout params.
        return new CompanyForbiddenViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycompay2, parent, false));
    }

    public void populateViewHolder(CompanyForbiddenViewHolder holder, int position) {
        CompanyAuthItemBean.AuthItem item = items.get(position);
        // Appending an empty string turns any value into a String; a null name shows as the text
        // "null".
        holder.titleView.setText(item.enterpriseName + "");
        holder.timeView.setText("提交时间：" + DateUtil.formatDate(item.createTime));

        // The same default image is used as the placeholder while loading and as the fallback on
        // error, so a row without a usable logo still shows a picture.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.enterpriseLogo, holder.logoView, R.mipmap.company_default2, R.mipmap.company_default2);
        int color = context.getResources().getColor(R.color.red);
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_btn_ff00_4dp);
        // Label, color and background ignore the item's own fields, so every row reads "已禁用"
        // whatever the data holds.
        holder.statusView.setText("已禁用");
        holder.statusView.setTextColor(color);
        holder.statusView.setBackground(drawable);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public void setOnIntelligateListener(OnIntelligateListener intelligateListener) {
        this.intelligateListener = intelligateListener;
    }


    public class CompanyForbiddenViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView timeView;
        public TextView statusView;

        public CompanyForbiddenViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.image_view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tec_pro_item_status);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition is the row's index in the last layout pass, which can
                        // differ from the adapter data while updates are pending.
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }

    }

    public interface OnIntelligateListener {
        void onIntelligateClick(TechnologyProject.ListBean listBean, int position);
    }

}
