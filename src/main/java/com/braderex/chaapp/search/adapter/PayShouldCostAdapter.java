/*
 * Shows fees still due (fee name, amount due, due date) as table rows from item_shouldpayment,
 * with the column header visible only on the first row. A null or empty list still produces one
 * row of "--" cells, because getItemCount returns 1 and onBindViewHolder takes its placeholder
 * branch. A tap passes the whole list and the row position to the registered listener, if there is
 * one.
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

import java.util.ArrayList;
import java.util.List;

public class PayShouldCostAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private OnItemClickListener listener;
    /**
     * The ArrayList initializer is overwritten by the constructor, so the field holds whatever the
     * caller passed, including null.
     */
    private List<PayMentBean.FeeShouldPay> shouldFees=new ArrayList<>();

    public PayShouldCostAdapter(Context context, List<PayMentBean.FeeShouldPay> shouldFees) {
        this.context = context;
        this.shouldFees=shouldFees;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_shouldpayment,parent,false);
        return new PayShouldCostViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof PayShouldCostViewHolder){
            // Placeholder branch: only position 0 exists here, so the header is shown and the
            // three cells get "--".
            if(shouldFees==null || shouldFees.size()==0){
                // Visibility is reset explicitly in both branches because recycled holders keep
                // the state from their previous position.
                if(position==0){
                    ((PayShouldCostViewHolder) holder).rowTitle.setVisibility(View.VISIBLE);
                } else {
                    ((PayShouldCostViewHolder) holder).rowTitle.setVisibility(View.GONE);
                }
                ((PayShouldCostViewHolder) holder).descView.setText("--");
                ((PayShouldCostViewHolder) holder).moneyView.setText("--");
                ((PayShouldCostViewHolder) holder).dateView.setText("--");
            } else {
                //设置标题
                if(position==0){
                    ((PayShouldCostViewHolder) holder).rowTitle.setVisibility(View.VISIBLE);
                } else {
                    ((PayShouldCostViewHolder) holder).rowTitle.setVisibility(View.GONE);
                }
                //设置数据
                ((PayShouldCostViewHolder) holder).descView.setText(TextFormatUtils.trimOrDash(shouldFees.get(position).feeName));
                ((PayShouldCostViewHolder) holder).moneyView.setText(TextFormatUtils.trimOrDash(shouldFees.get(position).shouldPayPayment));
                ((PayShouldCostViewHolder) holder).dateView.setText(TextFormatUtils.trimOrDash(shouldFees.get(position).shouldPayDate));

            }
            //设置监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener is checked when the row is tapped, not when it is bound, so
                    // registering it late still works for rows already on screen.
                    if(listener!=null){
                        // On the placeholder row, the receiver gets the null or empty list with
                        // position 0 and must not index into it.
                        listener.onItemClick(shouldFees,position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onItemClick(List<PayMentBean.FeeShouldPay> mFees,int position);
    }

    @Override
    public int getItemCount() {
        // Null and empty both count as one row, the placeholder; otherwise the count is the list
        // size, which keeps shouldFees.get(position) in range.
        if(shouldFees==null || shouldFees.size()==0){
            return 1;
        }
        return shouldFees.size();
    }

    /**
     * Caches the three cell views and the header row of one inflated item.
     */
    private class PayShouldCostViewHolder extends RecyclerView.ViewHolder {
        public TextView descView;
        public TextView moneyView;
        public TextView dateView;
        public TableRow rowTitle;
        public PayShouldCostViewHolder(View itemView) {
            super(itemView);
            descView=(TextView)itemView.findViewById(R.id.tv_pay_desc);
            // The ids resolve within the item_shouldpayment row passed in, even though the same id
            // names appear in another fee layout.
            moneyView=(TextView)itemView.findViewById(R.id.tv_paycost_money);
            dateView=(TextView)itemView.findViewById(R.id.tv_paycost_date);
            rowTitle=(TableRow)itemView.findViewById(R.id.row_title);
        }
    }
}
