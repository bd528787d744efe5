/*
 * Shows a list of JobTypeListBean.MenusBeanX.MenusBean entries in a RecyclerView, one row per
 * entry holding its text. onCreateViewHolder inflates a row, onBindViewHolder fills it, and a tap
 * on any row is passed with its adapter position to the one listener set through
 * setOnItemClickListener. The list given to the constructor is held by reference, so later changes
 * to it show up in getItemCount.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;

import java.util.List;

public class JobTypeTwoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<JobTypeListBean.MenusBeanX.MenusBean> menus;
    /**
     * Optional; while it is null, row taps do nothing.
     */
    private OnItemClickListener onItemClickListener;

    public JobTypeTwoAdapter(Context context, List<JobTypeListBean.MenusBeanX.MenusBean> menus) {
        this.context = context;
        this.menus = menus;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_job_type_two, parent, false);
        return new JobTypeViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // onCreateViewHolder only ever returns JobTypeViewHolder, so this check always passes; the
        // position is captured at bind time and handed unchanged to the listener.
        if (holder instanceof JobTypeViewHolder) {
            JobTypeListBean.MenusBeanX.MenusBean menu = menus.get(position);
            ((JobTypeViewHolder) holder).tvJob.setText(menu.getText());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The field is read on each tap, so a listener set after binding still
                    // receives taps on rows already shown.
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, position);
                    }
                }
            });
        }
    }

    private class JobTypeViewHolder extends RecyclerView.ViewHolder {
        TextView tvJob;

        public JobTypeViewHolder(View itemView) {
            super(itemView);
            tvJob = (TextView) itemView.findViewById(R.id.tv_job);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View v, int position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public int getItemCount() {
        // The held list must not be null; an empty list shows no rows.
        return menus.size();
    }
}
