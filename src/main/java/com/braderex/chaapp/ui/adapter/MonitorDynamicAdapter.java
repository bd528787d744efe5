/*
 * Renders monitoring events as rows with an optional enterprise title, a formatted update time, a
 * colored type badge and an expandable body. onBindViewHolder switches on the event's type string.
 * Types "1" and "2" build a two-line spannable with a link-colored name followed by the status
 * change, and the other types show the trimmed rear item as plain text. For "2" the name span is
 * clickable and opens PatentInfoActivity for the tapped row, finding that row through a position
 * tag set on the body view. displayMode, set through setDisplayMode, decides whether the title is
 * shown.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RadarDynamicBean.Dynamic;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.ExpandableTextView;

import java.util.List;

public class MonitorDynamicAdapter extends RecyclerView.Adapter{
    private Context context;
    private List<Dynamic> dynamics;

    /**
     * Defaults to 0; bind compares it only with 1, so any other value shows the title.
     */
    private int displayMode = 0;
    private OnItemClickListener itemClickListener;

    public MonitorDynamicAdapter(Context context, List<Dynamic> dynamics){
        this.context = context;
        this.dynamics = dynamics;
    }

    @Override
    public MonitorDynamicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_monitor_dynamic, parent, false);
        return new MonitorDynamicViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        MonitorDynamicViewHolder viewHolder = (MonitorDynamicViewHolder) holder;
        Dynamic dynamic = dynamics.get(position);

        // Mode 1 hides the title with GONE, which removes its space; every other mode sets its
        // text.
        if (displayMode == 1) {
            viewHolder.titleView.setVisibility(View.GONE);
        } else {
            viewHolder.titleView.setText(TextFormatUtils.trimOrEmpty(dynamic.enterpriseName));
        }

        if (dynamic.updateStatusTime != null) {
            // updateStatusTime is unboxed to a long for DateUtil.formatDate, and the null check
            // above keeps that unboxing from throwing NullPointerException.
            String time = DateUtil.formatDate(dynamic.updateStatusTime.longValue());
            viewHolder.timeView.setText(time);
        }

        // Computed once for the plain-text branches; the "1" and "2" branches build their own text
        // and ignore it.
        String content = TextFormatUtils.trimOrDash(dynamic.monitoredRearItem);

        // Filled only by the "1" and "2" branches and passed to setTextStyle; the other branches
        // leave it empty.
        SpannableStringBuilder titleBuilder = new SpannableStringBuilder();
        // A null type is switched on as an empty string, so it takes the default branch.
        switch (dynamic.type == null ? "" : dynamic.type) {
            case "1":
                // 商标状态变更
                viewHolder.typeView.setText("商标");
                viewHolder.typeView.setTextColor(Color.parseColor("#FF9400"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_fff4e3_2dp));
                titleBuilder.append("商标名称:");
                titleBuilder.append(TextFormatUtils.trimOrDash(dynamic.ipName));
                // The span's onClick does nothing, so a trademark name is colored like a link but
                // tapping it has no effect.
                ClickableSpan trademark = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // do nothing
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        // No super call is made, so the span text gets this color without the
                        // default link underline.
                        ds.setColor(Color.parseColor("#0084ff"));
                    }
                };
                // Offset 5 is the length of the "商标名称:" prefix, so the span covers only the name.
                // With ipName "ABC" the builder reads "商标名称:ABC", length 8, and the span runs from
                // 5 to 8. EXCLUSIVE_EXCLUSIVE keeps the "\n" and the status text appended next out
                // of the span.
                titleBuilder.setSpan(trademark, 5, titleBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleBuilder.append("\n");
                titleBuilder.append(TextFormatUtils.trimOrDash(dynamic.monitoredItemStatus));
                titleBuilder.append(":");
                titleBuilder.append(TextFormatUtils.trimOrDash(dynamic.monitoredRearItem));
                // The position tag is set before the styled text is applied, so the row index is
                // in place when the text is shown.
                viewHolder.contentView.setTextTag(position);
                viewHolder.contentView.setTextStyle(titleBuilder);
                break;
            case "2":
                // 专利状态变更
                viewHolder.typeView.setText("专利");
                viewHolder.typeView.setTextColor(Color.parseColor("#2ECC71"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_e6fbf0_2dp));
                titleBuilder.append("专利名称:");
                titleBuilder.append(TextFormatUtils.trimOrDash(dynamic.ipName));
                ClickableSpan patent = new ClickableSpan() {
                    @Override
                    public void onClick(View widget) {
                        // The row is looked up from the clicked widget's Integer tag, so the view
                        // that receives the click must carry this row's position as its tag; a
                        // missing tag makes the unboxing for get throw.
                        Dynamic data = dynamics.get((Integer)widget.getTag());
                        Intent intent = new Intent(context, PatentInfoActivity.class);
                        Bundle bundle = new Bundle();
                        // The patent is identified by ipNumber; "type" and "bottomType" are passed
                        // as the fixed strings "2" and "1".
                        bundle.putString("patent_id", data.ipNumber);
                        bundle.putString("type", "2");
                        bundle.putString("bottomType", "1");
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }

                    @Override
                    public void updateDrawState(TextPaint ds) {
                        ds.setColor(Color.parseColor("#0084ff"));
                    }
                };
                // Same offset rule as the trademark span, because "专利名称:" is also 5 characters
                // long.
                titleBuilder.setSpan(patent, 5, titleBuilder.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                titleBuilder.append("\n");
                titleBuilder.append(TextFormatUtils.trimOrDash(dynamic.monitoredItemStatus));
                titleBuilder.append(":");
                titleBuilder.append(TextFormatUtils.trimOrDash(dynamic.monitoredRearItem));

                viewHolder.contentView.setTextTag(position);
                viewHolder.contentView.setTextStyle(titleBuilder);
                break;
            case "4":
                // 软件著作权状态变更
                viewHolder.typeView.setText("软件著作权");
                viewHolder.typeView.setTextColor(Color.parseColor("#FF6600"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_ffeee4_2dp));
                viewHolder.contentView.setText(content);
                break;
            case "6":
                // 作品著作权状态变更
                viewHolder.typeView.setText("作品著作权");
                viewHolder.typeView.setTextColor(Color.parseColor("#A08DFF"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_f6f3ff_2dp));
                viewHolder.contentView.setText(content);
                break;
            case "3":
                // 企业状态变更
                viewHolder.typeView.setText("企业");
                viewHolder.typeView.setTextColor(Color.parseColor("#4F89F5"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_ecf3ff_2dp));
                // Every "<br>" is removed, not turned into a line break, so "A<br>B" becomes "AB".
                content = content.replace("<br>", "");
                viewHolder.contentView.setText(content);
                break;
            case "5":
                // 域名状态变更
                viewHolder.typeView.setText("域名");
                viewHolder.typeView.setTextColor(Color.parseColor("#E61E1E"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_ffe7e8_2dp));
                viewHolder.contentView.setText(content);
                break;
            // Any other type, including a null type switched on as an empty string, renders
            // exactly like "5".
            default:
                viewHolder.typeView.setText("域名");
                viewHolder.typeView.setTextColor(Color.parseColor("#E61E1E"));
                viewHolder.typeView.setBackground(context.getResources().getDrawable(R.drawable.bg_ffe7e8_2dp));
                viewHolder.contentView.setText(content);
                break;
        }
    }

    public interface OnItemClickListener {
        void onItemClick(String[] clicks, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        return dynamics.size();
    }

    /**
     * Inner holder caching the title, the type badge, the time and the expandable body view.
     */
    public class MonitorDynamicViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView typeView;
        public TextView timeView;
        public ExpandableTextView contentView;

        public MonitorDynamicViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_title);
            typeView = (TextView) itemView.findViewById(R.id.tv_type);
            timeView = (TextView) itemView.findViewById(R.id.tv_time);
            contentView = (ExpandableTextView) itemView.findViewById(R.id.expand_text_view);
        }
    }

    public void setDisplayMode(int mode) {
        this.displayMode = mode;
    }
}
