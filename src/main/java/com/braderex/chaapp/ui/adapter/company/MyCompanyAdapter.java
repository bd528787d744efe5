/*
 * Lists certified companies in a RecyclerView, one row per authorization item. inflateViewHolder
 * builds each row from item_mycompay. populateViewHolder fills the company name, shows cardCount
 * in two separate text views and loads the logo. It then sets a fixed badge reading "已认证" with
 * tec_pro_status_3 on bg_btn_484848_4dp. The inner view holder looks up the row's views once, and
 * its click handler reads the adapter's listener field at click time and passes on the row's
 * layout position.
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
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class MyCompanyAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held by reference; getItemCount treats null as empty, so binding never runs on a
     * null list.
     */
    private List<CompanyAuthItemBean.AuthItem> items;
    private RecyclerViewItemClickListener itemClickListener;
    private OnIntelligateListener intelligateListener;

    public MyCompanyAdapter(Context context, List<CompanyAuthItemBean.AuthItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    /**
     * Only replaces the reference; the RecyclerView redraws only after the caller sends a notify
     * call.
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
        // Holders come only from inflateViewHolder, so this cast matches.
        populateViewHolder((MyCompanyViewHolder) holder, position);
    }

    public MyCompanyViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false keeps the parent's layout params while letting
        // the RecyclerView attach the row.
        return new MyCompanyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycompay, parent, false));
    }

    public void populateViewHolder(MyCompanyViewHolder holder, int position) {
        CompanyAuthItemBean.AuthItem item = items.get(position);
        holder.titleView.setText(item.enterpriseName + "");
        // Appending an empty string makes the count a CharSequence, so setText never reads it as a
        // resource id.
        holder.secondCountView.setText(item.cardCount + "");
        holder.countView.setText(item.cardCount + "");
        // company_default2 serves as both the loading placeholder and the error image.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.enterpriseLogo, holder.logoView, R.mipmap.company_default2, R.mipmap.company_default2);
        // The badge styling is reapplied on each bind, so recycled rows stay consistent.
        int color = context.getResources().getColor(R.color.tec_pro_status_3);
        Drawable drawable = context.getResources().getDrawable(R.drawable.bg_btn_484848_4dp);
        holder.statusView.setText("已认证");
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


    public class MyCompanyViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView countView;
        public TextView secondCountView;
        public TextView applyTimeView;
        public TextView statusView;

        public MyCompanyViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.image_view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            countView = (TextView) view.findViewById(R.id.tv_num);
            secondCountView = (TextView) view.findViewById(R.id.tv_num2);
            applyTimeView = (TextView) view.findViewById(R.id.tv_apply_time);
            statusView = (TextView) view.findViewById(R.id.tec_pro_item_status);

            // Set once per holder; the handler reads the adapter's itemClickListener field at
            // click time, so a listener set after binding still takes effect.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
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
