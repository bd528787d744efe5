/*
 * Shows one row per AnnualReportsBean and labels it with the bean's reportYear followed by the
 * suffix " 年年报". Rows use the same item_annual_report layout as the year-array adapter. A tap
 * gives the listener the whole list and the tapped position.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AnnualReportsBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class AnnualReportAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Holds the caller's list reference. It must be non-null because getItemCount calls size() on
     * it, and the owner must notify the adapter after changing it.
     */
    private List<AnnualReportsBean> reports;
    private OnItemClickListener listener;

    public AnnualReportAdapter(Context context, List<AnnualReportsBean> reportsBeen) {
        this.context = context;
        this.reports = reportsBeen;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.item_annual_report, parent, false);
        return new AnnualReportHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof AnnualReportHolder) {
            ((AnnualReportHolder) holder).yearName.setText(TextFormatUtils.trimOrDash(reports.get(position).reportYear)+ " 年年报");
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing; position is the bound one, so
                    // reordering the list needs a rebind.
                    if (listener != null) {
                        listener.onItemClick(reports,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return reports.size();
    }

    private class AnnualReportHolder extends RecyclerView.ViewHolder {
        public TextView yearName;
        public TextView viewButton;

        public AnnualReportHolder(View itemView) {
            super(itemView);
            yearName = itemView.findViewById(R.id.report_tv_yearname);
            viewButton = itemView.findViewById(R.id.tv_view);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<AnnualReportsBean> reportsBeen, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }
}
