/*
 * Shows job type groups, each as a title over a nested vertical list of that group's sub-types.
 * Each bind builds a new JobTypeItemAdapter for the group's menus. It turns an inner tap into a
 * (group position, sub-type position) pair for this adapter's listener, looked up when the tap
 * happens.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;

import java.util.List;

public class JobTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context                      context;
    private JobTypeAdapter.OnItemClickListener itemClickListener;
    private List<JobTypeListBean>    types;
    /**
     * Overwritten on every bind, so it refers only to the inner adapter of the most recently bound
     * row.
     */
    private JobTypeItemAdapter itemAdapter;
    public JobTypeAdapter(Context context, List<JobTypeListBean> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_job_type, parent, false);
        return new JobTypeAdapter.JobTypeViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof JobTypeViewHolder) {
            JobTypeListBean type = types.get(position);
            List<JobTypeListBean.MenusBeanX> menus=type.getMenus();
            ((JobTypeViewHolder)holder).nameText.setText(type.getText());
            ((JobTypeViewHolder)holder).itemRecycler.setLayoutManager(new LinearLayoutManager(context));
            // A fresh layout manager and inner adapter are attached on every bind, so a recycled
            // row always shows the current group's menus and reports the current group position.
            itemAdapter=new JobTypeItemAdapter(this.context,menus);
            ((JobTypeViewHolder)holder).itemRecycler.setAdapter(itemAdapter);
            itemAdapter.setOnItemClickListener(new JobTypeItemAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int childPosition) {
                    if(itemClickListener!=null){
                        // position is the outer row bound here and childPosition the inner index;
                        // for example, the third sub-type of the second group arrives as (1, 2).
                        itemClickListener.onItemClick(position,childPosition);
                    }
                }
            });


        }
    }

    public void setOnItemClickListener(JobTypeAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        return types.size();
    }

    private class JobTypeViewHolder extends RecyclerView.ViewHolder {
        TextView nameText;
         RecyclerView itemRecycler;

        public JobTypeViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_one_type);
            itemRecycler = (RecyclerView) itemView.findViewById(R.id.rl_recycle_view_item);
        }
    }


    /**
     * parentPosition indexes the group list, and childPosition indexes that group's menus.
     */
    public interface OnItemClickListener {
        void onItemClick(int parentPosition,int childPosition);
    }
}
