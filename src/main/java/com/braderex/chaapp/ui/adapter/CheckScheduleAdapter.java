/*
 * Lists CheckScheduleBean entries as item_check_schedule rows showing the bill number, agent name,
 * follow-up user and a logo. Each text field goes through trimOrDash. The logo uses
 * failure_default as both placeholder and error image. Row taps are reported by position, but only
 * for rows bound after setOnItemClickListener was called. This is because the listener is checked
 * when a row is bound, not when it is tapped.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CheckScheduleBean;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.view.RoundImageView;

import java.util.List;

/**
 * usage 审核进度适配器
 */
public class CheckScheduleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CheckScheduleBean> beans;
    // 自定义点击监听回调接口
    private OnItemClickListener itemClickListener;

    public CheckScheduleAdapter(Context context, List<CheckScheduleBean> beans) {
        this.context = context;
        this.beans = beans;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_check_schedule, parent, false);
        RecyclerView.ViewHolder h = new CheckScheduleViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CheckScheduleViewHolder) {
            // 注册itemView点击事件
            if (itemClickListener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reports the position captured when the row was bound.
                        itemClickListener.onItemClick(position);
                    }
                });
            }
            CheckScheduleViewHolder vh = (CheckScheduleViewHolder) holder;
            // beans.get(position) is read separately for each field, and all four reads return the
            // same bean.
            vh.numText.setText(TextFormatUtils.trimOrDash(beans.get(position).billNo));
            vh.personText.setText(TextFormatUtils.trimOrDash(beans.get(position).billAgentName));
            vh.telText.setText(TextFormatUtils.trimOrDash(beans.get(position).billFollowUser));
            // The application context, not the adapter's context, is handed to the image loader.
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(),beans.get(position).appImag,
                    vh.logoImage,R.mipmap.failure_default,R.mipmap.failure_default);
        }

    }

    @Override
    public int getItemCount() {
        // There is no null check here, so a null list passed to the constructor throws.
        return beans.size();
    }

    /**
     * Caches the three text views and the round logo view found in item_check_schedule.
     */
    private class CheckScheduleViewHolder extends RecyclerView.ViewHolder {
        private TextView numText;
        private TextView personText;
        private TextView telText;
        private RoundImageView logoImage;

        public CheckScheduleViewHolder(View itemView) {
            super(itemView);
            numText = (TextView) itemView.findViewById(R.id.tv_num_check);
            personText = (TextView) itemView.findViewById(R.id.tv_person_check);
            telText = (TextView) itemView.findViewById(R.id.tv_tel_check);
            logoImage = (RoundImageView) itemView.findViewById(R.id.img_logo_check);
        }

    }

    // 自定义的点击监听接口
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Must be called before the RecyclerView binds rows if those rows are to respond to taps.
     */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }
}
