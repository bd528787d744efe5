/*
 * Shows PolicyConditionBean.LevelList entries as single-choice rows, each showing its name via
 * TextFormatUtils.trimOrDash. A tap updates selectedPosition and previousPosition, asks both
 * affected rows to rebind, and passes the tapped entry and its name to the listener if one is set.
 * onBindViewHolder then sets each row's text colour from selectedPosition, so the highlight only
 * appears through rebinding.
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

public class ProjectLevelAdapter extends RecyclerView.Adapter<ProjectLevelAdapter.LevelViewHolder>{

    private List<PolicyConditionBean.LevelList> levels = new ArrayList<>();
    private String headerTitle;
    private Context context;
    /**
     * A negative value means nothing is selected; -5 never equals a row position, so every row
     * binds in the default colour until the first tap.
     */
    private int selectedPosition = -5;
    private int previousPosition = -5;
    private OnClickListener clickListener;

    public ProjectLevelAdapter(Context context, List<PolicyConditionBean.LevelList> levelList, String headerTitle) {
        this.context = context;
        this.headerTitle = headerTitle;
        this.levels = levelList;
    }

    public void setItemClickListener(OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    @NonNull
    @Override
    public LevelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LevelViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_filter_industry2, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LevelViewHolder holder, final int position) {
        holder.setText(R.id.tv_name, TextFormatUtils.trimOrDash(levels.get(position).name));

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position comes from the view's tag, which every bind rewrites, so it names
                // the row the view shows now. Example: with row 2 selected, tapping row 5 sets
                // previous to 2 and selected to 5, and both rows rebind with their colours
                // swapped.
                int tag = ((int) v.getTag());
                previousPosition = selectedPosition;
                selectedPosition = tag;
                notifyItemChanged(selectedPosition);
                // On the first tap previous is still -5, so only the new row is redrawn; tapping
                // the selected row again keeps it selected.
                if (previousPosition >= 0) {
                    notifyItemChanged(previousPosition);
                }
                if (clickListener != null) {
                    clickListener.itemClick(levels.get(tag), levels.get(tag).name);
                }
            }
        });

        holder.getConvertView().setTag(position);
        // Every bind sets a colour, so a recycled view never keeps another row's highlight.
        if (selectedPosition == position) {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#FF9400"));
        } else {
            holder.setTextColor(R.id.tv_name, Color.parseColor("#333333"));
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return null == levels ? 0 : levels.size();
    }

    public static class LevelViewHolder extends BaseHolder {
        public LevelViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

    public interface OnClickListener {
        void itemClick(PolicyConditionBean.LevelList bean, String name);
    }
}
