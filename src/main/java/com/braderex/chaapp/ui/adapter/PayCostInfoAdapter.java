/*
 * Fills a table of fee payments. Each FeeOriginal becomes one row with payer number, fee name,
 * amount and date, and only the first row shows the header row. When the list is null or empty,
 * getItemCount still returns 1. That yields a single placeholder row showing the header and "--"
 * in every cell. Row taps pass the list and the position to OnItemClickListener.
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

public class PayCostInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<PayMentBean.FeeOriginal> feeItems;
    private OnItemClickListener itemClickListener;

    public PayCostInfoAdapter(Context context, List<PayMentBean.FeeOriginal> data) {
        this.context = context;
        this.feeItems = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_payment, parent, false);
        return new PayCostViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof PayCostViewHolder) {
            if (feeItems != null && feeItems.size() != 0) {
                // The header is shown only at position 0 and is set both ways because holders are
                // reused. For example, a holder that showed row 0 must hide the header when reused
                // for row 3.
                if (position == 0) {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.VISIBLE);
                } else {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.GONE);
                }
                ((PayCostViewHolder) holder).payerNumText.setText(TextFormatUtils.trimOrDash(feeItems.get(position).getPayerNumber()));
                ((PayCostViewHolder) holder).feeNameText.setText(TextFormatUtils.trimOrDash(feeItems.get(position).feeName));
                ((PayCostViewHolder) holder).paymentAmountText.setText(TextFormatUtils.trimOrDash(feeItems.get(position).paymentAmount));
                ((PayCostViewHolder) holder).paymentDateText.setText(TextFormatUtils.trimOrDash(feeItems.get(position).paymentDate));

            } else {
                // Reached only for the single placeholder row given for a null or empty list, so
                // the position is 0 and the header is shown.
                if (position == 0) {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.VISIBLE);
                } else {
                    ((PayCostViewHolder) holder).headerRow.setVisibility(View.GONE);
                }
                ((PayCostViewHolder) holder).payerNumText.setText("--");
                ((PayCostViewHolder) holder).feeNameText.setText("--");
                ((PayCostViewHolder) holder).paymentAmountText.setText("--");
                ((PayCostViewHolder) holder).paymentDateText.setText("--");
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener receives feeItems as it is, which is null or empty on the
                    // placeholder row, together with position 0.
                    if (itemClickListener != null)
                        itemClickListener.onItemClick(feeItems,position);
                }
            });
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<PayMentBean.FeeOriginal> feeItems,int position);
    }

    public void setItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    @Override
    public int getItemCount() {
        // Returns 1 for a null or empty list to make room for the placeholder row. For example, 0
        // fees give 1 row and 3 fees give 3 rows.
        if (feeItems != null && feeItems.size() != 0) {
            return feeItems.size();
        } else {
            return 1;
        }
    }


    private class PayCostViewHolder extends RecyclerView.ViewHolder {
        public TextView payerNumText;
        public TextView feeNameText;
        public TextView paymentAmountText;
        public TextView paymentDateText;
        public TableRow headerRow;

        public PayCostViewHolder(View itemView) {
            super(itemView);
            payerNumText = (TextView) itemView.findViewById(R.id.tv_paycost_num);
            feeNameText = (TextView) itemView.findViewById(R.id.tv_paycost_moneydesc);
            paymentAmountText = (TextView) itemView.findViewById(R.id.tv_paycost_money);
            paymentDateText = (TextView) itemView.findViewById(R.id.tv_paycost_date);
            headerRow = (TableRow) itemView.findViewById(R.id.row_title);
        }
    }

}
