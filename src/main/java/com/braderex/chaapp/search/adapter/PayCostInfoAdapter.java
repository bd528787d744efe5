/*
 * Shows fee payment records (payer number, fee name, amount, date) as table rows from
 * item_payment. Each item layout carries the column header, and it is made visible only on the
 * first row. When the fee list is null or empty, getItemCount still returns 1, so onBindViewHolder
 * draws a single placeholder row of "--" cells under the header instead of an empty table. A tap
 * forwards the whole list and the row's position to a listener, if one is set.
 */
package com.braderex.chaapp.search.adapter;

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

/**
 * 费用记录adapter
 */

public class PayCostInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private OnItemClickListener listener;
    /**
     * Kept as given; null and empty are handled the same way by both getItemCount and
     * onBindViewHolder.
     */
    private List<PayMentBean.FeeOriginal> fees;

    public PayCostInfoAdapter(Context context, List<PayMentBean.FeeOriginal> fees){
        this.context=context;
        this.fees=fees;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_payment,parent,false);
        return new PayCostInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof PayCostInfoViewHolder){

            // This is the placeholder branch, and it is reached only at position 0 because the
            // count is 1 here. In the other branch, fees.get(position) stays in range because the
            // count equals fees.size().
            if(fees==null || fees.size()==0){


                // Visibility is set in both directions because a recycled holder can carry the
                // visible header from position 0 into a later position.
                if(position==0){
                    ((PayCostInfoViewHolder) holder).rowTitle.setVisibility(View.VISIBLE);
                } else {
                    ((PayCostInfoViewHolder) holder).rowTitle.setVisibility(View.GONE);
                }
                ((PayCostInfoViewHolder) holder).numView.setText("--");
                ((PayCostInfoViewHolder) holder).descView.setText("--");
                ((PayCostInfoViewHolder) holder).moneyView.setText("--");
                ((PayCostInfoViewHolder) holder).dateView.setText("--");

            } else {
                //设置标题
                if(position==0){
                    ((PayCostInfoViewHolder) holder).rowTitle.setVisibility(View.VISIBLE);
                } else {
                    ((PayCostInfoViewHolder) holder).rowTitle.setVisibility(View.GONE);
                }
                //设置数据
                ((PayCostInfoViewHolder) holder).numView.setText(TextFormatUtils.trimOrDash(fees.get(position).getPayerNumber()));
                ((PayCostInfoViewHolder) holder).descView.setText(TextFormatUtils.trimOrDash(fees.get(position).feeName));
                ((PayCostInfoViewHolder) holder).moneyView.setText(TextFormatUtils.trimOrDash(fees.get(position).paymentAmount));
                ((PayCostInfoViewHolder) holder).dateView.setText(TextFormatUtils.trimOrDash(fees.get(position).paymentDate));
            }
            //设置监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A tap before a listener is set does nothing. On the placeholder row, the
                    // listener receives the null or empty list with position 0, so it must check
                    // before indexing.
                    if(listener!=null){
                        listener.onItemClick(fees,position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    /**
     * Gets the whole list plus the index, so the receiver reads the tapped record itself.
     */
    public interface OnItemClickListener{
        void onItemClick(List<PayMentBean.FeeOriginal> mFees,int position);
    }

    @Override
    public int getItemCount() {
        // Returning 1 instead of 0 reserves the placeholder row, so code that needs the real
        // record count must read the list rather than this value.
        if(fees==null || fees.size()==0){
            return 1;
        }
        return fees.size();
    }

    /**
     * Holds the four cell views and the header row of one item.
     */
    private class PayCostInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView numView;
        public TextView descView;
        public TextView moneyView;
        public TextView dateView;
        public TableRow rowTitle;
        public PayCostInfoViewHolder(View itemView) {
            super(itemView);
            numView=(TextView)itemView.findViewById(R.id.tv_paycost_num);
            descView=(TextView)itemView.findViewById(R.id.tv_paycost_moneydesc);
            moneyView=(TextView)itemView.findViewById(R.id.tv_paycost_money);
            dateView=(TextView)itemView.findViewById(R.id.tv_paycost_date);
            rowTitle=(TableRow)itemView.findViewById(R.id.row_title);
        }
    }
}
