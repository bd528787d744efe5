/*
 * Shows overdue-fee records (maintenance fee, start date, overdue amount, end date) as table rows
 * from item_overpayment, with the column header visible only on the first row. When the list is
 * null or empty, getItemCount returns 1 and onBindViewHolder takes its placeholder branch, drawing
 * one row of "--" cells. A tap forwards the whole list and the tapped position to the listener
 * registered through setOnItemClickListener, if any. The structure matches PayCostInfoAdapter; the
 * layout, the bean type and the columns differ.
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

public class PayOverCostInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private OnItemClickListener listener;


    /**
     * The source of the rows; null and empty both lead to the single placeholder row.
     */
    private List<PayMentBean.FeeOverdue> overdueFees;

    /**
     * Stores the list reference without copying it; the caller's later changes show only after the
     * adapter is notified.
     */
    public PayOverCostInfoAdapter(Context context, List<PayMentBean.FeeOverdue> overdueFees){
        this.context=context;
        this.overdueFees=overdueFees;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_overpayment,parent,false);
        return new PayOverCostInfoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof PayOverCostInfoViewHolder){

            // Placeholder branch, reached only at position 0 because getItemCount returns 1 here;
            // the four cells show "--".
            if(overdueFees==null || overdueFees.size()==0){

                // Set in both directions because holders are recycled; without the else branch, a
                // holder first bound at position 0 would show a second header further down.
                if(position==0){
                    ((PayOverCostInfoViewHolder) holder).rowTitle.setVisibility(View.VISIBLE);
                } else {
                    ((PayOverCostInfoViewHolder) holder).rowTitle.setVisibility(View.GONE);
                }
                ((PayOverCostInfoViewHolder) holder).payMoneyView.setText("--");
                ((PayOverCostInfoViewHolder) holder).startTimeView.setText("--");
                ((PayOverCostInfoViewHolder) holder).overMoneyView.setText("--");
                ((PayOverCostInfoViewHolder) holder).endDateView.setText("--");
            } else {
                //设置标题
                if(position==0){
                    ((PayOverCostInfoViewHolder) holder).rowTitle.setVisibility(View.VISIBLE);
                } else {
                    ((PayOverCostInfoViewHolder) holder).rowTitle.setVisibility(View.GONE);
                }
                //设置数据
                ((PayOverCostInfoViewHolder) holder).payMoneyView.setText(TextFormatUtils.trimOrDash(overdueFees.get(position).maintainFee));
                ((PayOverCostInfoViewHolder) holder).startTimeView.setText(TextFormatUtils.trimOrDash(overdueFees.get(position).beginDate));
                ((PayOverCostInfoViewHolder) holder).overMoneyView.setText(TextFormatUtils.trimOrDash(overdueFees.get(position).overdueFee));
                ((PayOverCostInfoViewHolder) holder).endDateView.setText(TextFormatUtils.trimOrDash(overdueFees.get(position).endDate));
            }
            //设置监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Click handlers are attached on every bind and check the listener at tap
                    // time, so the listener can be registered before or after binding.
                    if(listener!=null){
                        // On the placeholder row this passes the null or empty list with position
                        // 0.
                        listener.onItemClick(overdueFees,position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void onItemClick(List<PayMentBean.FeeOverdue> mFees,int position);
    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty or null list to make room for the placeholder row; otherwise it
        // returns the real size, which keeps overdueFees.get(position) in range.
        if(overdueFees==null || overdueFees.size()==0){
            return 1;
        }
        return overdueFees.size();
    }

    /**
     * Caches the four cell views and the header row of one inflated item.
     */
    private class PayOverCostInfoViewHolder extends RecyclerView.ViewHolder {
        public TextView payMoneyView;
        public TextView startTimeView;
        public TextView overMoneyView;
        public TextView endDateView;
        public TableRow rowTitle;
        public PayOverCostInfoViewHolder(View itemView) {
            super(itemView);
            payMoneyView=(TextView)itemView.findViewById(R.id.tv_pay_money);
            startTimeView=(TextView)itemView.findViewById(R.id.tv_overpay_starttime);
            overMoneyView=(TextView)itemView.findViewById(R.id.tv_overpay_money);
            endDateView=(TextView)itemView.findViewById(R.id.tv_pay_enddate);
            // row_title is the header row embedded in each item layout; onBindViewHolder toggles
            // it for every position.
            rowTitle=(TableRow)itemView.findViewById(R.id.row_title);
        }
    }
}
