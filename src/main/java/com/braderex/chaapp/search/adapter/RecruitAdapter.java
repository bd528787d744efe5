/*
 * Shows job postings as rows of item_recruit: title, salary, publish date, experience, number of
 * openings and city, each read by position from the list given to the constructor. Unlike the fee
 * adapters, this one attaches a click handler only if a listener is already set when a row is
 * bound, and the handler reports just the position. The list is used directly for binding and
 * counting, so the constructor must receive a non-null list.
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
import com.braderex.chaapp.bean.RecruitMentInfoBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class RecruitAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private RecruitAdapter.OnItemClickListener listener;
    /**
     * Read directly by position and by size with no null check; callers pass an empty list rather
     * than null when there are no postings.
     */
    private List<RecruitMentInfoBean.RecruitListBean> recruits;

    public RecruitAdapter(Context context, List<RecruitMentInfoBean.RecruitListBean> recruits){
        this.context=context;
        this.recruits=recruits;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_recruit,parent,false);
        return new RecruitViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof RecruitViewHolder){
            ((RecruitViewHolder) holder).nameView.setText(TextFormatUtils.trimOrDash(recruits.get(position).title));
           ((RecruitViewHolder) holder).salaryView.setText(TextFormatUtils.trimOrDash(recruits.get(position).recruitmentSalary));
            ((RecruitViewHolder) holder).timeView.setText(TextFormatUtils.trimOrDash(recruits.get(position).publishDate));
            ((RecruitViewHolder) holder).workYearsView.setText(TextFormatUtils.trimOrDash(recruits.get(position).recruitmentExperience));
            ((RecruitViewHolder) holder).peopleNumView.setText(TextFormatUtils.trimOrDash(recruits.get(position).recruitmentNumber));
            ((RecruitViewHolder) holder).workCityView.setText(TextFormatUtils.trimOrDash(recruits.get(position).recruitmentCity));
            // The handler is attached only when a listener exists at bind time. Rows already on
            // screen when setOnItemClickListener is called stay unclickable until they are
            // rebound, for example through notifyDataSetChanged.
            if(listener!=null){
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Passes the bind-time position; the receiver looks up the posting in its
                        // own copy of the list.
                        listener.onItemClick(position);
                    }
                });
            }

        }
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so recruits.get(position) in onBindViewHolder is
        // always in range.
        return recruits.size();
    }

    /**
     * Caches the six text views of one inflated posting row.
     */
    private class RecruitViewHolder extends RecyclerView.ViewHolder{
        private TextView nameView;
        private TextView salaryView;
        private TextView timeView;
        private TextView workYearsView;
        private TextView peopleNumView;
        private TextView workCityView;

        public RecruitViewHolder(View itemView) {
            super(itemView);
            nameView=(TextView)itemView.findViewById(R.id.recruit_tv_name);
            salaryView=(TextView)itemView.findViewById(R.id.recruit_tv_money);
            timeView=(TextView)itemView.findViewById(R.id.recruit_tv_time);
            workYearsView=(TextView)itemView.findViewById(R.id.recruit_tv_workyears);
            peopleNumView=(TextView)itemView.findViewById(R.id.recruit_tv_peoplenums);
            workCityView=(TextView)itemView.findViewById(R.id.recruit_tv_workcity);
        }
    }

    /**
     * Takes effect for newly bound rows only, because onBindViewHolder decides whether to attach a
     * click handler.
     */
    public void setOnItemClickListener(RecruitAdapter.OnItemClickListener listener){
        this.listener=listener;
    }
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

}
