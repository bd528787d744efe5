/*
 * Lists PolicyConditionBean.AuditStateList entries as single-choice rows, each showing its name
 * through TextFormatUtils.trimOrDash. A tap stores the new and previous selection, triggers a
 * rebind of both rows, and hands the tapped entry and its name to an optional listener. The
 * highlight itself is drawn in onBindViewHolder, which compares each row's position with
 * selectedPosition.
 */
package com.braderex.chaapp.ui.adapter.newpolicy;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PolicyConditionBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class ProjectStatusAdapter extends RecyclerView.Adapter<ProjectStatusAdapter.StatusViewHolder> {

    private List<PolicyConditionBean.AuditStateList> statuses = new ArrayList<>();
    private String headerTitle;
    private Context context;
    /**
     * Starts negative so no row matches and nothing is highlighted; any negative value means no
     * selection.
     */
    private int selectedPosition = -5;
    private int previousPosition = -5;
    private OnClickListener clickListener;

    public ProjectStatusAdapter(Context context, List<PolicyConditionBean.AuditStateList> list, String headerTitle) {
        this.context = context;
        this.headerTitle = headerTitle;
        this.statuses = list;
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @NonNull
    @Override
    public StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new StatusViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_filter_industry2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, TextFormatUtils.trimOrDash(statuses.get(position).name));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the row index from the tag set during the latest bind, not from a stale
                // value. Example: selected 0, tap row 3, so previous becomes 0, selected becomes
                // 3, and rows 3 and 0 rebind.
                int tag = ((int) v.getTag());
                previousPosition = selectedPosition;
                selectedPosition = tag;
                notifyItemChanged(selectedPosition);
                // Before the first tap previous holds -5, which is not a valid row, so that redraw
                // is skipped.
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                if (clickListener != null) {
                    clickListener.itemClick(statuses.get(tag), statuses.get(tag).name);
                }
            }
        });

        holder.getConvertView().setTag(position);
        // The selected row takes the highlight colour and all others the default, which also
        // resets recycled views.
        if (selectedPosition == position) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF9400"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        // Returns 0 when the list is null.
        return null == statuses ? 0 : statuses.size();
    }

    public static class StatusViewHolder extends BaseHolder {
        public StatusViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    public interface OnClickListener {
        void itemClick(PolicyConditionBean.AuditStateList bean, String name);
    }
}
