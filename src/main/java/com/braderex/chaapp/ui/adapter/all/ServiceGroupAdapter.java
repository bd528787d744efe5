/*
 * Builds a list of service groups. Each row is a ServiceGroupView created in code that shows a
 * title and that group's items. Clicks inside a group reach the single listener set through
 * setOnItemClickListener via a forwarding callback attached on every bind.
 */
package com.braderex.chaapp.ui.adapter.all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.braderex.chaapp.ui.entity.all.ServiceGroupData;
import com.braderex.chaapp.ui.entity.all.ServiceItemData;
import com.braderex.chaapp.ui.view.service.ServiceGroupView;

import java.util.List;

public class ServiceGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;

    private List<ServiceGroupData> groups;

    private OnItemClickListener itemClickListener;

    public ServiceGroupAdapter(Context context, List<ServiceGroupData> groups) {
        this.context = context;
        this.groups = groups;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ServiceGroupView groupView = new ServiceGroupView(context);
        // The view has no XML layout, so its size is given here: the full parent width and the
        // height of its content.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        groupView.setLayoutParams(layoutParams);
        return new ServiceGroupViewHolder(groupView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ServiceGroupViewHolder) holder).groupView.setTitle(groups.get(position).getTitle());
        ((ServiceGroupViewHolder) holder).groupView.setItems(groups.get(position).getItems());
        ((ServiceGroupViewHolder) holder).groupView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position, ServiceItemData data) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, data);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null group list counts as empty.
        return groups != null ? groups.size() : 0;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private class ServiceGroupViewHolder extends RecyclerView.ViewHolder {

        private ServiceGroupView groupView;

        public ServiceGroupViewHolder(View itemView) {
            super(itemView);
            // The cast holds because onCreateViewHolder always passes a ServiceGroupView.
            groupView = (ServiceGroupView) itemView;
        }

    }
}
