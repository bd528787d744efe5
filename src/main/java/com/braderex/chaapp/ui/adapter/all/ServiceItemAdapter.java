/*
 * Shows service shortcuts: each all_service_item row shows an icon, a label and an optional hot
 * badge taken from ServiceItemData. The adapter starts with no items and shows nothing until
 * setItems supplies a list and refreshes every row. A click on a row's layout reports the row's
 * position and item to the listener set through setOnItemClickListener.
 */
package com.braderex.chaapp.ui.adapter.all;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.entity.all.ServiceItemData;

import java.util.List;

public class ServiceItemAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<ServiceItemData> items;

    /**
     * Built once from the constructor's context and reused to inflate every row.
     */
    private LayoutInflater inflater;

    private Context context;

    private OnItemClickListener itemClickListener;

    public ServiceItemAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceItemViewHolder(inflater.inflate(R.layout.all_service_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ((ServiceItemViewHolder) holder).iconView.setImageResource(items.get(position).getDrawable());
        ((ServiceItemViewHolder) holder).textView.setText(items.get(position).getText());
        ((ServiceItemViewHolder) holder).itemLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(position, items.get(position));
                }
            }
        });
        // Both branches are needed because a recycled row may still show the badge left from a hot
        // item.
        if (items.get(position).isHot()) {
            ((ServiceItemViewHolder) holder).hotView.setVisibility(View.VISIBLE);
        } else {
            ((ServiceItemViewHolder) holder).hotView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces the whole list and redraws every row. A null list makes getItemCount return zero.
     */
    public void setItems(List<ServiceItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    private class ServiceItemViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout itemLayout;
        private ImageView iconView;
        private TextView textView;
        private ImageView hotView;

        public ServiceItemViewHolder(View itemView) {
            super(itemView);
            itemLayout = (RelativeLayout) itemView.findViewById(R.id.item);
            iconView = (ImageView) itemView.findViewById(R.id.icon);
            textView = (TextView) itemView.findViewById(R.id.text);
            hotView = (ImageView) itemView.findViewById(R.id.hot);
        }

    }
}
