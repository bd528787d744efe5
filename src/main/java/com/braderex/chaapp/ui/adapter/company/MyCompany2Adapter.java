/*
 * Lists company authorization items in a RecyclerView and marks every row as awaiting review with
 * the label "待审核". inflateViewHolder builds each row from item_mycompay2. populateViewHolder fills
 * the name, a formatted submission time, the logo and the status badge from the item at the bound
 * position. The inner view holder shares the adapter's click listener field and reports the
 * clicked row's layout position to it.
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

public class MyCompany2Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * May be null; getItemCount then returns 0, so no bind reads from it.
     */
    private List<CompanyAuthItemBean.AuthItem> items;
    private RecyclerViewItemClickListener itemClickListener;
    private OnIntelligateListener intelligateListener;

    public MyCompany2Adapter(Context context, List<CompanyAuthItemBean.AuthItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    /**
     * Replaces the list without notifying the RecyclerView; call a notify method afterwards or the
     * rows on screen keep the old data.
     */
    public void setItems(List<CompanyAuthItemBean.AuthItem> itemList) {
        this.items = itemList;
    }

    public void setOnItemClickListener(RecyclerViewItemClickListener mItemClickListener) {
        this.itemClickListener = mItemClickListener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder this adapter creates is a MyCompany2ViewHolder, so the cast matches.
        populateViewHolder((MyCompany2ViewHolder) holder, position);
    }

    public MyCompany2ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new MyCompany2ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycompay2, parent, false));
    }

    public void populateViewHolder(MyCompany2ViewHolder holder, int position) {
        // position comes from the RecyclerView and stays below getItemCount, as long as the list
        // is not swapped without notifying.
        CompanyAuthItemBean.AuthItem item = items.get(position);
        holder.titleView.setText(item.enterpriseName + "");
        // DateUtil.formatDate turns createTime into text, which is then prefixed with the fixed
        // submission-time label.
        holder.timeView.setText("提交时间：" + DateUtil.formatDate(item.createTime));

        // If the logo URL is empty or fails to load, company_default2 is shown in both cases.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.enterpriseLogo, holder.logoView, R.mipmap.company_default2, R.mipmap.company_default2);
        // Color and background are reapplied on every bind, so a recycled row never keeps styling
        // from an earlier use.
        int color = context.getResources().getColor(R.color.tec_pro_status_10);
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_btn_ff6600_4dp_new);
        holder.statusView.setText("待审核");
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


    public class MyCompany2ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView extraView;
        public TextView timeView;
        public TextView statusView;

        public MyCompany2ViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.image_view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tec_pro_item_status);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // The listener is read when the click happens, not when the holder is
                        // built, so replacing it later still works.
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
