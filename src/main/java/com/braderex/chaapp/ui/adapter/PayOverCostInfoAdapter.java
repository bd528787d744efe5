/*
 * Fills a table of overdue fees. Each FeeOverdue becomes one row with maintenance fee, begin date,
 * overdue fee and end date, and only the first row shows the header row. A null or empty list
 * still yields one row, with the header and "--" in every cell. Row taps pass the list and the
 * position to OnItemClickListener.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PayMentBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PayOverCostInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PayMentBean.FeeOverdue> overdueItems;
    private OnItemClickListener itemClickListener;

    public PayOverCostInfoAdapter(Context context, List<PayMentBean.FeeOverdue> data) {
        this.context = context;
        this.overdueItems = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_overpayment, parent, false);
        return new PayCostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PayCostViewHolder) {
            if (overdueItems != null && overdueItems.size() != 0) {
                // The header is shown only at position 0 and is set both ways because holders are
                // reused; otherwise a holder that showed row 0 would keep the header on a later
                // row.
                if (position == 0) {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.VISIBLE);
                } else {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.GONE);
                }
                ((PayCostViewHolder) holder).payMoneyText.setText(TextFormatUtils.trimOrDash(overdueItems.get(position).maintainFee));
                ((PayCostViewHolder) holder).startTimeText.setText(TextFormatUtils.trimOrDash(overdueItems.get(position).beginDate));
                ((PayCostViewHolder) holder).overdueMoneyText.setText(TextFormatUtils.trimOrDash(overdueItems.get(position).overdueFee));
                ((PayCostViewHolder) holder).endDateText.setText(TextFormatUtils.trimOrDash(overdueItems.get(position).endDate));

            } else {
                // Reached only for the single placeholder row that getItemCount gives for a null
                // or empty list, so the position is 0 and the header is shown.
                if (position == 0) {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.VISIBLE);
                } else {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.GONE);
                }
                ((PayCostViewHolder) holder).payMoneyText.setText("--");
                ((PayCostViewHolder) holder).startTimeText.setText("--");
                ((PayCostViewHolder) holder).overdueMoneyText.setText("--");
                ((PayCostViewHolder) holder).endDateText.setText("--");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives overdueItems as it is, which is null or empty on the
                    // placeholder row, together with position 0.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(overdueItems,position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<PayMentBean.FeeOverdue> overdueItems,int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list so the placeholder row appears. For example, 0
        // entries give 1 row and 2 entries give 2 rows.
        if (overdueItems != null && overdueItems.size() != 0) {
            return overdueItems.size();
        } else {
            return 1;
        }
    }


    private class PayCostViewHolder extends RecyclerView.ViewHolder {
        public TextView payMoneyText;
        public TextView startTimeText;
        public TextView overdueMoneyText;
        public TextView endDateText;
        public TableRow headerRow;

        public PayCostViewHolder(View itemView) {
            super(itemView);
            payMoneyText = (TextView) itemView.findViewById(R.id.tv_pay_money);
            startTimeText = (TextView) itemView.findViewById(R.id.tv_overpay_starttime);
            overdueMoneyText = (TextView) itemView.findViewById(R.id.tv_overpay_money);
            endDateText = (TextView) itemView.findViewById(R.id.tv_pay_enddate);
            headerRow = (TableRow) itemView.findViewById(R.id.row_title);
        }
    }

}
