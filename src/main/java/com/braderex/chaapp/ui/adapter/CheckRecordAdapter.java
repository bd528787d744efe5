/*
 * Shows check records as item_check_record rows, each with a company name, a formatted check time,
 * a score followed by 分, and an icon. The entity list can be replaced through setEntities and may
 * be null. A null list makes the adapter report no rows, and binding returns early. A row tap
 * hands the bound CheckRecordEntity itself, not its position, to the OnItemClickListener, which is
 * read at click time.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.mine.CheckRecordEntity;
import com.braderex.common.util.DateUtil;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class CheckRecordAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<CheckRecordEntity> entities;
    private OnItemClickListener itemClickListener;

    /**
     * Only swaps the reference and does not notify the RecyclerView. The caller must request a
     * refresh before the new list is displayed.
     */
    public void setEntities(List<CheckRecordEntity> bvs) {
        this.entities = bvs;
    }

    public CheckRecordAdapter(Context context, List<CheckRecordEntity> entities) {
        this.context = context;
        this.entities = entities;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflate = LayoutInflater.from(context).inflate(R.layout.item_check_record, parent, false);
        RecyclerView.ViewHolder h = new CheckRecordViewHolder(inflate);
        return h;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof CheckRecordViewHolder) {
            // Matches getItemCount, which reports zero rows for a null list.
            if (entities == null) {
                return;
            }

            final CheckRecordEntity entity = entities.get(position);
            CheckRecordViewHolder vh = (CheckRecordViewHolder) holder;
            vh.busName.setText(entity.companyName);
            // A checkTime of zero or below skips the setText call, so the text view keeps whatever
            // it already held.
            if (entity.checkTime > 0) {
                String timestamp = DateUtil.formatTimestamp(entity.checkTime);
                vh.checkTime.setText(timestamp);
            }
            // A null score is shown as 0分. Otherwise the value is concatenated with the suffix, so
            // a score of 85 becomes 85分.
            if (entity.checkScore == null) {
                vh.checkScore.setText("0分");
            } else {
                vh.checkScore.setText(entity.checkScore + "分");
            }
            ImageLoaderUtils.loadImage(context, "", vh.busIcon);

            // The entity is captured at bind time, so the listener receives the record object
            // rather than an index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked on each tap, so setOnItemClickListener may be called before or after
                    // rows are bound.
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(entity);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(CheckRecordEntity entity);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows; otherwise the list size is returned.
        if (entities == null || entities.size() < 0) {
            return 0;
        }
        return entities.size();
    }

    /**
     * Looks up the four child views once per inflated row, so binding does not repeat
     * findViewById.
     */
    private class CheckRecordViewHolder extends RecyclerView.ViewHolder {
        public ImageView busIcon;
        public TextView busName;
        public TextView checkTime;
        public TextView checkScore;

        public CheckRecordViewHolder(View itemView) {
            super(itemView);
            busIcon = (ImageView) itemView.findViewById(R.id.bus_icon);
            busName = (TextView) itemView.findViewById(R.id.bus_name);
            checkTime = (TextView) itemView.findViewById(R.id.check_time);
            checkScore = (TextView) itemView.findViewById(R.id.check_score);
        }
    }


}
