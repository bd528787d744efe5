/*
 * Shows court hearing notices, one sentence per item, with the item's type and count highlighted
 * in a fixed red. The sentence wording depends on isPlaintiff. A row tap passes the position bound
 * to that row to the registered listener.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.common.util.KeywordHighlightUtils;

import java.util.List;

/**
 * 企业风险中的开庭公告：每条是一句“作为（被）上诉人收到 类型 数量”，类型和数量高亮。
 */
public class AnnouncementAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<HuiXinRiskInfoBean.ktggInfoBean> announcementList;
    private Context context;
    private OnItemClickListener listener;

    public AnnouncementAdapter(Context context, List<HuiXinRiskInfoBean.ktggInfoBean> announcementList) {
        this.context = context;
        this.announcementList = announcementList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_fayuan_gonggao, parent, false);
        return new RiskViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        HuiXinRiskInfoBean.ktggInfoBean item = announcementList.get(position);
        // 类型和数量高亮显示
        String[] keyword = {item.type, item.count + ""};
        SpannableStringBuilder stringBuilder;
        if (item.isPlaintiff) { //作为原告收到
            // Example: type "民事" with count 3 gives "作为上诉人收到民事  3", with two spaces before the
            // count.
            stringBuilder = KeywordHighlightUtils.highlightKeywordsWithColor("作为上诉人收到" + item.type + "  " + item.count, keyword, "#FD485E");
        } else { //作为被告收到
            stringBuilder = KeywordHighlightUtils.highlightKeywordsWithColor("作为被上诉人收到" + item.type + "  " + item.count, keyword, "#FD485E");
        }
        ((RiskViewHolder) holder).contentView.setText(stringBuilder);
        // The listener field is read at tap time, not bind time, so a listener set after binding
        // still gets taps; the position is the one from binding.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.OnItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor is used as is, so it must not be null.
        return announcementList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    private static class RiskViewHolder extends RecyclerView.ViewHolder {
        private TextView contentView;

        RiskViewHolder(View itemView) {
            super(itemView);
            contentView = (TextView) itemView.findViewById(R.id.tv_text);
        }
    }
}
