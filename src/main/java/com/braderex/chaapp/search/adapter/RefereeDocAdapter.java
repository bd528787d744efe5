/*
 * Lists court judgment documents as rows of item_refereedoc: document name, case number, judgment
 * date, cause of action, and whether the subject was plaintiff or defendant. Each bound row gets a
 * click handler, and after a listener is registered, a tap passes the whole judgment list and the
 * row position. The list is read directly by position and its size is the row count, so it must be
 * non-null.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandJudgmentBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 裁判文书 adapter
 */

public class RefereeDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    private Context context;
    private OnItemClickListener listener;
    /**
     * Kept as the caller's reference; an empty list yields no rows, and there is no placeholder
     * row as in the fee adapters.
     */
    private List<BrandJudgmentBean.JudgmentBean> judgments;

    public RefereeDocAdapter(Context context,List<BrandJudgmentBean.JudgmentBean> judgments){
        this.context=context;
        this.judgments=judgments;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView= LayoutInflater.from(context).inflate(R.layout.item_refereedoc,parent,false);
        return new RefereeDocViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof RefereeDocViewHolder){
            ((RefereeDocViewHolder) holder).titleView.setText(TextFormatUtils.trimOrDash(judgments.get(position).writName));
            ((RefereeDocViewHolder) holder).recordNumView.setText(TextFormatUtils.trimOrDash(judgments.get(position).caseNum));
            ((RefereeDocViewHolder) holder).timeView.setText(TextFormatUtils.trimOrDash(judgments.get(position).judgmentDate));
            ((RefereeDocViewHolder) holder).typeView.setText(TextFormatUtils.trimOrDash(judgments.get(position).caseCause));
            // A true isPlaintiff shows "原告" (plaintiff) and false shows "被告" (defendant); both
            // fixed labels go through trimOrDash like the other fields.
            if(judgments.get(position).isPlaintiff){
                ((RefereeDocViewHolder) holder).peopleTypeView.setText(TextFormatUtils.trimOrDash("原告"));
            } else {
                ((RefereeDocViewHolder) holder).peopleTypeView.setText(TextFormatUtils.trimOrDash("被告"));
            }
            //设置监听事件
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The handler is attached on every bind and the listener is checked at tap
                    // time, so the listener can be set before or after the rows are bound.
                    if(listener!=null){
                        // The receiver gets the full list and the bind-time position, and reads
                        // the tapped judgment from them.
                        listener.onItemClick(judgments,position);
                    }
                }
            });
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener=listener;
    }

    public interface OnItemClickListener{
        void onItemClick(List<BrandJudgmentBean.JudgmentBean> mJudgments,int position);
    }

    @Override
    public int getItemCount() {
        // The count equals the list size, which keeps judgments.get(position) in range during
        // binding.
        return judgments.size();
    }

    /**
     * Caches the five text views of one inflated judgment row.
     */
    private class RefereeDocViewHolder extends RecyclerView.ViewHolder{
        public TextView titleView;
        public TextView recordNumView;
        public TextView timeView;
        public TextView typeView;
        public TextView peopleTypeView;
        public RefereeDocViewHolder(View itemView) {
            super(itemView);
            titleView=(TextView)itemView.findViewById(R.id.doc_tv_title);
            recordNumView=(TextView)itemView.findViewById(R.id.redoc_tv_recordnum);
            timeView=(TextView)itemView.findViewById(R.id.redoc_tv_time);
            typeView=(TextView)itemView.findViewById(R.id.redoc_tv_type);
            peopleTypeView=(TextView)itemView.findViewById(R.id.redoc_tv_peopletype);
        }
    }
}
