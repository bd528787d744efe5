/*
 * Lists one job type group's sub-types as text rows and reports a tap as the tapped view plus its
 * position. JobTypeAdapter creates one of these for each group row and turns that position into a
 * group and sub-type pair.
 */
package com.braderex.chaapp.ui.activity.card.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.card.bean.JobTypeListBean;

import java.util.List;

public class JobTypeItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private JobTypeItemAdapter.OnItemClickListener itemClickListener;
    private List<JobTypeListBean.MenusBeanX> items;
    public JobTypeItemAdapter(Context context, List<JobTypeListBean.MenusBeanX> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_job_type_item, parent, false);
        return new JobTypeItemAdapter.ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof ItemViewHolder) {
            JobTypeListBean.MenusBeanX item = items.get(position);
            ((ItemViewHolder)holder).nameText.setText(item.getText());

            // The listener is checked at tap time, so one set after binding still receives taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(v, position);
                    }
                }
            });

        }
    }

    public void setOnItemClickListener(JobTypeItemAdapter.OnItemClickListener listener) {
        this.itemClickListener = listener;
    }


    @Override
    public int getItemCount() {
        // items must be non-null; an empty list shows no rows under the group title.
        return items.size();
    }
    private class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView nameText ;
        public ItemViewHolder(View itemView) {
            super(itemView);
            nameText = (TextView) itemView.findViewById(R.id.tv_two_type);
        }
    }


    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
