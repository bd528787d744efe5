/*
 * Presents PolicyConditionBean.TechnicalFieldList entries as rows where one can be selected, each
 * labelled with its name through TextFormatUtils.trimOrDash. Tapping a row moves the selection to
 * it, redraws the new row and the one selected before, and reports the entry and its name to the
 * listener when one is set. Row colours come from onBindViewHolder comparing the bound position
 * with selectedPosition.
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

public class ProjectTechAreaAdapter extends RecyclerView.Adapter<ProjectTechAreaAdapter.TechAreaViewHolder> {

    private List<PolicyConditionBean.TechnicalFieldList> techAreas = new ArrayList<>();
    private String headerTitle;
    private Context context;
    /**
     * Negative means no selection; -5 matches no position, so all rows start in the default
     * colour.
     */
    private int selectedPosition = -5;
    private int previousPosition = -5;
    private OnClickListener clickListener;

    public ProjectTechAreaAdapter(Context context, List<PolicyConditionBean.TechnicalFieldList> list, String headerTitle) {
        this.context = context;
        this.headerTitle = headerTitle;
        this.techAreas = list;
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @NonNull
    @Override
    public TechAreaViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new TechAreaViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_filter_industry2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull TechAreaViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, TextFormatUtils.trimOrDash(techAreas.get(position).name));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is rewritten on every bind, so it holds the position of the row this
                // view currently shows. Example: with row 1 selected, tapping row 4 leaves
                // previous at 1 and selected at 4, then rows 4 and 1 rebind.
                int tag = ((int) v.getTag());
                previousPosition = selectedPosition;
                selectedPosition = tag;
                notifyItemChanged(selectedPosition);
                // Only a real earlier selection is redrawn; on the first tap previous is the -5
                // starting value.
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                if (clickListener != null) {
                    clickListener.itemClick(techAreas.get(tag), techAreas.get(tag).name);
                }
            }
        });

        holder.getConvertView().setTag(position);
        // Each bind assigns one of the two colours, so recycled views drop any old highlight.
        if (selectedPosition == position) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF9400"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list yields no rows.
        return null == techAreas ? 0 : techAreas.size();
    }

    public static class TechAreaViewHolder extends BaseHolder {
        public TechAreaViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    public interface OnClickListener {
        void itemClick(PolicyConditionBean.TechnicalFieldList bean, String name);
    }
}
