/*
 * Shows spot-check records in a RecyclerView, one row per CheckBean with its check date, result,
 * type and examiner, each passed through TextFormatUtils.trimOrDash. A row click sends the whole
 * list to the listener without any position, so the receiver gets every record rather than the one
 * tapped.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.SpotCheckBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class SpotCheckAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<SpotCheckBean.CheckBean> checks;
    private OnItemClickListener itemClickListener;

    public SpotCheckAdapter(Context context, List<SpotCheckBean.CheckBean> checks) {
        this.context = context;
        this.checks = checks;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_spotcheck, parent, false);
        return new SpotCheckViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only builds SpotCheckViewHolder, so this test just lets a holder of
        // another type pass through unbound.
        if (holder instanceof SpotCheckViewHolder) {
            SpotCheckViewHolder viewHolder = (SpotCheckViewHolder) holder;
            // checks needs no null check here: binding only happens when getItemCount is above 0,
            // which requires a non-null list.
            viewHolder.dateText.setText(TextFormatUtils.trimOrDash(checks.get(position).checkDate));
            viewHolder.resultText.setText(TextFormatUtils.trimOrDash(checks.get(position).result));
            viewHolder.typeText.setText(TextFormatUtils.trimOrDash(checks.get(position).type));
            viewHolder.organText.setText(TextFormatUtils.trimOrDash(checks.get(position).examiner));
            // The listener is set anew on each bind and checks itemClickListener at click time, so
            // a listener registered later still works and, with none set, the click does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(checks);
                    }
                }
            });
        }

    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        if (checks == null) return 0;
        return checks.size();
    }

    /**
     * Private, so only this adapter can create or bind these holders; its four fields are the text
     * views of item_spotcheck.
     */
    private class SpotCheckViewHolder extends RecyclerView.ViewHolder {
        public TextView organText;
        public TextView dateText;
        public TextView resultText;
        public TextView typeText;

        public SpotCheckViewHolder(View view) {
            super(view);
            organText = (TextView) view.findViewById(R.id.spot_tv_organ);
            dateText = (TextView) view.findViewById(R.id.spotcheck_date);
            resultText = (TextView) view.findViewById(R.id.spotcheck_result);
            typeText = (TextView) view.findViewById(R.id.spotcheck_type);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<SpotCheckBean.CheckBean> checks);
    }
}
