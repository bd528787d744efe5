/*
 * Lists TechnologyProject.ListBean projects in a RecyclerView. Each row shows the product name, an
 * amount range, the first application date and a colored status badge derived from ifDeclare.
 * createHolder builds a PolicyViewHolder, which looks its views up once; bindViewHolder then fills
 * them for a position. Two listeners can be set, and both are read at click time. A
 * RecyclerViewItemClickListener handles taps on the whole row. An OnIntelligateListener handles
 * taps on the row's linear layout, and each such tap also records an analytics event.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.R;
import com.braderex.chaapp.listener.RecyclerViewItemClickListener;
import com.braderex.chaapp.search.bean.TechnologyProject;
import com.braderex.common.util.KeyboardUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class HomePolicyAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<TechnologyProject.ListBean> items;
    private RecyclerViewItemClickListener itemClickListener;
    private OnIntelligateListener intelligateListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PolicyViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    public HomePolicyAdapter(Context context, List<TechnologyProject.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Replaces only the reference. The RecyclerView does not redraw until the caller calls
     * notifyDataSetChanged or a similar method. A null list shows zero rows through getItemCount.
     */
    public void setItems(List<TechnologyProject.ListBean> items) {
        this.items = items;
    }

    public void setItemClickListener(RecyclerViewItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public PolicyViewHolder createHolder(ViewGroup parent, int viewType) {
        return new PolicyViewHolder(LayoutInflater.from(context).inflate(R.layout.item_home_policy, parent, false));
    }

    /**
     * position is final so that the linear-layout click listener can capture it together with
     * bean.
     */
    public void bindViewHolder(PolicyViewHolder holder, final int position) {

        final TechnologyProject.ListBean bean = items.get(position);

        TextFormatUtils.trimOrEmpty(bean.level);

        holder.titleView.setText(bean.product);
        // Each amount drops its last three characters before "万元" is added, e.g. "50.00" becomes
        // "50". An amount shorter than three characters is shown as it is.
        if (!TextUtils.isEmpty(bean.minMoney) && !TextUtils.isEmpty(bean.maxMoney)) {
            // When both amounts are present they form a range: "50.00" and "100.00" give
            // "50--100万元". With only one amount, that one is shown; with neither, the text is
            // "--".
            holder.moneyView.setText(TextFormatUtils.trimAmount(bean.minMoney) + "--" + TextFormatUtils.trimAmount(bean.maxMoney) + "万元");
        } else if (!TextUtils.isEmpty(bean.minMoney)) {
            holder.moneyView.setText(TextFormatUtils.trimAmount(bean.minMoney) + "万元");
        } else if (!TextUtils.isEmpty(bean.maxMoney)) {
            holder.moneyView.setText(TextFormatUtils.trimAmount(bean.maxMoney) + "万元");
        } else {
            holder.moneyView.setText("--");
        }

        // Only the first entry of applyDates is shown; it is converted with toString and then
        // formatted by KeyboardUtils.formatDate. A null or empty list, or a null first entry,
        // shows "常年培育" instead.
        if (bean.applyDates != null && bean.applyDates.size() > 0 && bean.applyDates.get(0) != null) {
            String startTime = bean.applyDates.get(0).toString();
            holder.applyTimeView.setText(KeyboardUtils.formatDate(startTime));
        } else {
            holder.applyTimeView.setText("常年培育");
        }
        // ifDeclare should be a numeric string; a null or non-numeric value counts as code 0.
        int status = TextFormatUtils.parseIntOrZero(bean.ifDeclare);
        // These defaults stay for any code outside 1 to 6, including the 0 that a missing
        // ifDeclare yields. The badge then gets empty text, color 0 (fully transparent) and no
        // background, which clears whatever a recycled holder showed.
        String statusString = "";
        int color = 0;
        Drawable drawable = null;
        // The status shown follows the parsed ifDeclare value
        switch (status) {
            // Each case sets text, color and background together so the badge stays consistent;
            // codes 1 and 5 use the same color resource and background drawable.
            case 1://即将申报
                statusString = "即将申报";
                color = context.getResources().getColor(R.color.tec_pro_status_4);
                drawable = context.getResources().getDrawable(R.drawable.bg_border_white_ff9400_4dp);
                break;
            case 2://即将截止
                statusString = "即将截止";
                color = context.getResources().getColor(R.color.tec_pro_status_9);
                drawable = context.getResources().getDrawable(R.drawable.bg_border_white_e60000_4dp);
                break;
            case 3:
                statusString = "正在申报";
                color = context.getResources().getColor(R.color.tec_pro_status_10);
                drawable = context.getResources().getDrawable(R.drawable.bg_btn_ff6600_4dp);
                break;
            case 4://常年培育
                statusString = "常年培育";
                color = context.getResources().getColor(R.color.tec_pro_status_11);
                drawable = context.getResources().getDrawable(R.drawable.bg_border_white_74a5ff_4dp);
                break;
            case 5://明年可申报
                statusString = "明年可申报";
                color = context.getResources().getColor(R.color.tec_pro_status_4);
                drawable = context.getResources().getDrawable(R.drawable.bg_border_white_ff9400_4dp);
                break;
            case 6://已过期
                statusString = "已过期";
                color = context.getResources().getColor(R.color.dialog_color);
                drawable = context.getResources().getDrawable(R.drawable.bg_border_white_666666_4dp);
                break;
        }
        holder.statusView.setText(statusString);
        holder.statusView.setTextColor(color);
        holder.statusView.setBackground(drawable);

        if (!holder.itemView.hasOnClickListeners()) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v,(Integer) v.getTag());
                    }
                }
            });
        }
        // A new listener is attached on every bind so that it captures the current row's bean and
        // position. The analytics event is recorded only when a listener is set, just before the
        // listener is called.
        holder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (intelligateListener != null){
                    MobclickAgent.onEvent(context,"zhuanlixufei");
                    intelligateListener.onIntelligateClick(bean,position);
                }
            }
        });
        // The position is stored as the row's view tag, which the bind-time item click listener
        // reads back as an Integer.
        holder.itemView.setTag(position);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Not static, so it can reach the adapter's itemClickListener. The listener attached here
     * reports getLayoutPosition, the row's position at the moment of the tap. It reads the field
     * at click time, so it can be set after holders exist.
     */
    public class PolicyViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView moneyView;
        public TextView applyTimeView;
        public TextView statusView;
        public LinearLayout linearLayout;

        public PolicyViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            moneyView = (TextView) itemView.findViewById(R.id.tv_money);
            applyTimeView = (TextView) itemView.findViewById(R.id.tv_apply_time);
            statusView = (TextView) itemView.findViewById(R.id.tec_pro_item_status);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.linear);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, getLayoutPosition());
                    }
                }
            });
        }
    }

    public void setIntelligateListener(OnIntelligateListener intelligateListener) {
        this.intelligateListener = intelligateListener;
    }

    /**
     * Receives the bound bean and the position that row had when it was last bound.
     */
    public  interface  OnIntelligateListener{
        void onIntelligateClick(TechnologyProject.ListBean technologyProject,int position);
    }
}
