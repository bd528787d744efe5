/*
 * Shows lawsuit records in a RecyclerView, one row per list item, with the judgment document, case
 * type, case number, cause and date each passed through TextFormatUtils.trimOrDash. A tap on a row
 * forwards the position captured when that row was bound to an optional listener. The list is the
 * caller's own reference, so additions or removals need a notify call before the rows reflect
 * them.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.FindLegalActionBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * Has a single view type, so the instanceof guard in onBindViewHolder matches every holder from
 * onCreateViewHolder.
 */
public class LawSuitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must not be null: getItemCount calls size on it directly.
     */
    private List<FindLegalActionBean.LegalActionListBean> lawSuitList;
    private OnItemClickListener clickListener;

    public LawSuitAdapter(Context context, List<FindLegalActionBean.LegalActionListBean> lawSuitList) {
        this.context = context;
        this.lawSuitList = lawSuitList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attach set to false so RecyclerView can attach and recycle the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_law_suit, parent, false);
        return new LawSuitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof LawSuitViewHolder) {
            LawSuitViewHolder viewHolder = (LawSuitViewHolder) holder;
            viewHolder.suitNameView.setText(TextFormatUtils.trimOrDash(lawSuitList.get(position).judgementDocument));
            viewHolder.kindView.setText(TextFormatUtils.trimOrDash(lawSuitList.get(position).caseType));
            viewHolder.numberView.setText(TextFormatUtils.trimOrDash(lawSuitList.get(position).caseNum));
            viewHolder.causeView.setText(TextFormatUtils.trimOrDash(lawSuitList.get(position).cause));
            // The date is shown as stored, with no parsing or reformatting beyond trimOrDash.
            viewHolder.dateView.setText(TextFormatUtils.trimOrDash(lawSuitList.get(position).date));

            // Set again on every bind so a recycled row always reports its current position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener, taps are ignored.
                    if (clickListener != null) {
                        clickListener.OnItemClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Zero rows for an empty list.
        return lawSuitList.size();
    }

    private class LawSuitViewHolder extends RecyclerView.ViewHolder {
        private TextView suitNameView;
        private TextView kindView;
        private TextView numberView;
        private TextView causeView;
        private TextView dateView;

        public LawSuitViewHolder(View itemView) {
            super(itemView);
            suitNameView = (TextView) itemView.findViewById(R.id.law_tv_suitname);
            kindView = (TextView) itemView.findViewById(R.id.law_tv_kind);
            numberView = (TextView) itemView.findViewById(R.id.law_tv_number);
            causeView = (TextView) itemView.findViewById(R.id.law_tv_cause);
            dateView = (TextView) itemView.findViewById(R.id.law_tv_date);
        }
    }

    /**
     * Read only at tap time, so setting it after the rows are bound still takes effect.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }



}
