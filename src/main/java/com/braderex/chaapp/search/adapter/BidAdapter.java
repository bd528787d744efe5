/*
 * Binds a list of bid records to RecyclerView rows. onCreateViewHolder inflates one row layout and
 * wraps it in BidViewHolder, which looks up its four text views once. onBindViewHolder then fills
 * those views from the record at the row's position. The list passed to the constructor is stored
 * as given, so the row count follows that list's current size.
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
import com.braderex.chaapp.bean.FindBidsBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BidAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<FindBidsBean.FindBidsListBean> bids;

    public BidAdapter(Context context, List<FindBidsBean.FindBidsListBean> bids) {
        this.context = context;
        this.bids = bids;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false gives the row the parent's layout params
        // without adding it; RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_calltender_bids, parent, false);
        return new BidViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // onCreateViewHolder only ever returns BidViewHolder, so this check holds for every holder
        // bound here. Each field passes through TextFormatUtils.trimOrDash before it is shown.
        if (holder instanceof BidViewHolder) {
            BidViewHolder viewHolder = (BidViewHolder) holder;
            viewHolder.nameView.setText(TextFormatUtils.trimOrDash(bids.get(position).title));
            viewHolder.kindView.setText(TextFormatUtils.trimOrDash(bids.get(position).type));
            viewHolder.startDateView.setText(TextFormatUtils.trimOrDash(bids.get(position).publisTime));
            viewHolder.addressView.setText(TextFormatUtils.trimOrDash(bids.get(position).area));
        }
    }

    @Override
    public int getItemCount() {
        // The list given to the constructor must not be null, because its size is read directly.
        return bids.size();
    }

    /**
     * 招投标
     */
    private class BidViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private TextView kindView;
        private TextView startDateView;
        private TextView addressView;

        /**
         * Caches the four text views so that binding does not search the row's view tree again.
         */
        public BidViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_bids_name);
            kindView = (TextView) itemView.findViewById(R.id.tv_bids_kind);
            startDateView = (TextView) itemView.findViewById(R.id.tv_bids_start_date);
            addressView = (TextView) itemView.findViewById(R.id.tv_bids_address);
        }
    }
}
