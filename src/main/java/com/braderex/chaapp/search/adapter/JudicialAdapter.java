/*
 * Lists judicial-assistance records in a RecyclerView: each list item becomes one row showing the
 * person subject to enforcement, the equity data, the document number and the type, each passed
 * through TextFormatUtils.trimOrDash. Tapping a row hands its bind-time position to an optional
 * listener. The adapter keeps the caller's list reference, so the caller owns the data and must
 * notify the adapter after changing it.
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
import com.braderex.chaapp.bean.JudicialAidBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * Uses one view type, so every holder it creates passes the instanceof check in onBindViewHolder.
 */
public class JudicialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount reads its size without a check.
     */
    private List<JudicialAidBean.JudicialListBean> judicialList;
    private OnItemClickListener clickListener;

    public JudicialAdapter(Context context, List<JudicialAidBean.JudicialListBean> judicialList) {
        this.context = context;
        this.judicialList = judicialList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Not attached here; RecyclerView adds the row to the parent itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_judicial_aid, parent, false);
        return new JudicialViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof JudicialViewHolder) {
            JudicialViewHolder viewHolder = (JudicialViewHolder) holder;
            // Each field is read straight from the bean at this position; what a null field shows
            // is decided by trimOrDash.
            viewHolder.personView.setText(TextFormatUtils.trimOrDash(judicialList.get(position).personToEnforcement));
            viewHolder.shareholderMoneyView.setText(TextFormatUtils.trimOrDash(judicialList.get(position).equityData));
            viewHolder.noticeNumberView.setText(TextFormatUtils.trimOrDash(judicialList.get(position).executiveDocumentNum));
            viewHolder.kindStatusView.setText(TextFormatUtils.trimOrDash(judicialList.get(position).type));

            // The listener is replaced on each bind, so a recycled row never reports the position
            // it had before.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With no listener set, a tap does nothing.
                    if (clickListener != null) {
                        clickListener.OnItemClick(position);
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // An empty list gives no rows; a null list throws.
        return judicialList.size();
    }

    private class JudicialViewHolder extends RecyclerView.ViewHolder {
        private TextView personView;
        private TextView shareholderMoneyView;
        private TextView noticeNumberView;
        private TextView kindStatusView;

        public JudicialViewHolder(View itemView) {
            super(itemView);
            personView = (TextView) itemView.findViewById(R.id.tv_person_enforcement);
            shareholderMoneyView = (TextView) itemView.findViewById(R.id.tv_shareholder_money_num);
            noticeNumberView = (TextView) itemView.findViewById(R.id.tv_notice_reference_number);
            kindStatusView = (TextView) itemView.findViewById(R.id.tv_judicial_kindstatus);
        }
    }

    /**
     * May be called before or after binding, since the field is read only when a row is tapped.
     */
    public void setClickListener(OnItemClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }


}
