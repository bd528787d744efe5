/*
 * Lists the strings of a year array as rows of item_annual_report, each shown through
 * TextFormatUtils.trimOrDash. A tap on a row hands the registered listener the whole array and the
 * row's position, so the caller reads years[position] itself.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.common.util.TextFormatUtils;

public class AdminstrativeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Must be non-null, because getItemCount reads its length directly.
     */
    private String[] years;
    private OnItemClickListener listener;

    public AdminstrativeAdapter(Context context, String[] years){
        this.context = context;
        this.years = years;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_annual_report, parent, false);
        return new YearHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof YearHolder) {
            ((YearHolder) holder).yearName.setText(TextFormatUtils.trimOrDash(years[position]));
            // position is captured when the row is bound, so the array must not change without a
            // full rebind, or a tap reports a stale index.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps before setOnItemClickListener is called are ignored.
                    if (listener != null) {
                        listener.onItemClick(years,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return years.length;
    }

    private class YearHolder extends RecyclerView.ViewHolder {
        public TextView yearName;

        public YearHolder(View itemView) {
            super(itemView);
            yearName = itemView.findViewById(R.id.report_tv_yearname);
        }
    }
    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(String[] years, int position);
    }
}
