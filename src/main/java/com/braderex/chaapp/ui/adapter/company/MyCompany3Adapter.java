/*
 * Lists company authorization items in a RecyclerView and picks each row's status badge from the
 * item's numeric status. inflateViewHolder builds rows from item_mycompay2. populateViewHolder
 * fills the name, the submission time and the logo, then chooses the badge's label, text color and
 * background in a switch. The inner view holder reads the adapter's click listener field and
 * passes the clicked row's layout position to it.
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

public class MyCompany3Adapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * Read on each bind and count; null counts as an empty list.
     */
    private List<CompanyAuthItemBean.AuthItem> items;
    private RecyclerViewItemClickListener itemClickListener;
    private OnIntelligateListener intelligateListener;

    public MyCompany3Adapter(Context context, List<CompanyAuthItemBean.AuthItem> itemList) {
        this.context = context;
        this.items = itemList;
    }

    /**
     * Does not notify the RecyclerView; the caller must trigger a refresh after swapping the list.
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
        // The cast matches because inflateViewHolder is the only source of holders.
        populateViewHolder((MyCompany3ViewHolder) holder, position);
    }

    public MyCompany3ViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        return new MyCompany3ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_mycompay2, parent, false));
    }

    public void populateViewHolder(MyCompany3ViewHolder holder, int position) {
        CompanyAuthItemBean.AuthItem item = items.get(position);
        // Concatenation makes the name a String; a null name renders as "null".
        holder.titleView.setText(item.enterpriseName + "");
        holder.timeView.setText("提交时间：" + DateUtil.formatDate(item.createTime));

        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.enterpriseLogo, holder.logoView, R.mipmap.company_default2, R.mipmap.company_default2);
        // Starts at the pending label so that cases which do not set a label still show this text.
        String status = "待审核";
        int color;
        Drawable drawable;
        // Status 0 gives the pending label with tec_pro_status_10 on bg_btn_ff6600_4dp, and 2
        // gives "未认证" with dialog_color on bg_btn_777777_4dp. Any other value, for example 1,
        // keeps the initial label, sets color 0 and a null background.
        switch (item.status) {
            case 0:
                status = "待审核";
                color = context.getResources().getColor(R.color.tec_pro_status_10);
                drawable = context.getResources().getDrawable(R.drawable.bg_btn_ff6600_4dp);
                break;
            case 2:
                status = "未认证";
                color = context.getResources().getColor(R.color.dialog_color);
                drawable = context.getResources().getDrawable(R.drawable.bg_btn_777777_4dp);
                break;
            default:
                // Color 0 is fully transparent in ARGB, and a null background removes the badge
                // drawable, so the label text is not visible on screen.
                drawable = null;
                color = 0;
                break;
        }
        // All three properties are set on every path, so a recycled row never keeps a previous
        // row's badge.
        holder.statusView.setText(status);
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


    public class MyCompany3ViewHolder extends RecyclerView.ViewHolder {
        public ImageView logoView;
        public TextView titleView;
        public TextView extraView;
        public TextView timeView;
        public TextView statusView;

        public MyCompany3ViewHolder(View view) {
            super(view);
            logoView = (ImageView) view.findViewById(R.id.image_view);
            titleView = (TextView) view.findViewById(R.id.tv_title);
            timeView = (TextView) view.findViewById(R.id.tv_time);
            statusView = (TextView) view.findViewById(R.id.tec_pro_item_status);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        // getLayoutPosition reflects the last layout pass and may lag the data
                        // while adapter updates are pending.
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
