/*
 * Shows ServerAndFileBean records as rows with order number, bill number and creation date, each
 * passed through TextFormatUtils.trimOrDash. Each row also has a progress link. Tapping the link
 * starts OverBooKingDetailActivity from the stored context, carrying the record's serviceNo as
 * billId and its orderId as orderNo.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ServerAndFileBean;
import com.braderex.chaapp.ui.activity.brandtransaction.OverBooKingDetailActivity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PatentDocAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Stored as given. getItemCount calls size on it directly, so it must not be null.
     */
    private List<ServerAndFileBean> items;

    public PatentDocAdapter(Context context, List<ServerAndFileBean> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_saferenew_patentdoc, parent, false);
        return new PatentDocViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates PatentDocViewHolder, so this check always passes for
        // holders made here.
        if (viewHolder instanceof PatentDocViewHolder) {
            PatentDocViewHolder vh = (PatentDocViewHolder) viewHolder;
            vh.orderNoView.setText(TextFormatUtils.trimOrDash(items.get(position).orderId));
            vh.billNoView.setText(TextFormatUtils.trimOrDash(items.get(position).billNo));
            vh.createDateView.setText(TextFormatUtils.trimOrDash(items.get(position).createDate));
            // Each bind sets a new listener that replaces the old one, so a recycled holder opens
            // the record it now shows. The record is looked up when tapped, using the position
            // captured at bind time.
            vh.scheduleView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //办理进度
                    Intent intent = new Intent(context, OverBooKingDetailActivity.class);
                    intent.putExtra("billId",items.get(position).serviceNo);
                    intent.putExtra("orderNo",items.get(position).orderId);
                    context.startActivity(intent);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class PatentDocViewHolder extends RecyclerView.ViewHolder {

        private TextView orderNoView;
        private TextView billNoView;
        private TextView createDateView;
        private TextView scheduleView;

        public PatentDocViewHolder(View view) {
            super(view);
            orderNoView = (TextView) view.findViewById(R.id.tv_safebox_ordernum);
            billNoView = (TextView) view.findViewById(R.id.tv_safebox_worknum);
            createDateView = (TextView) view.findViewById(R.id.tv_material_submit_time);
            scheduleView = (TextView) view.findViewById(R.id.tv_check_schedule);
        }
    }
}
