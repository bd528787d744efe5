/*
 * Draws a patent's legal status entries as a vertical timeline in reverse of the list's order. The
 * connector line above the first row and below the last row is hidden, and the last row gets a
 * 48dp bottom margin. Dates of exactly eight characters are reformatted with dashes; others are
 * shown as received.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.common.util.DensityUtil;

import java.util.List;

/**
 * 专利详情-专利法律状态
 */
public class PatentLegalStatusAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<PatentInfo.PtLegalStatus> legalStatuses;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because createItemViewHolder only builds LegalStatusViewHolder.
        bindItemViewHolder((LegalStatusViewHolder) viewHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    public PatentLegalStatusAdapter(Context context, List<PatentInfo.PtLegalStatus> legalStatuses) {
        this.context = context;
        this.legalStatuses = legalStatuses;
    }

    public LegalStatusViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        return new LegalStatusViewHolder(LayoutInflater.from(context).inflate(R.layout.item_patent_law, parent, false));
    }

    public void bindItemViewHolder(LegalStatusViewHolder holder, int position) {
        if(position==0){//第一个item不显示顶部的线条
            holder.topLine.setVisibility(View.INVISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
        }

        if(position==getItemCount()-1){//最后一个item不显示底部的线条
            holder.bottomLine.setVisibility(View.INVISIBLE);
            // The cast assumes bottomInfoLayout's parent in item_patent_law is a LinearLayout.
            // DensityUtil.dp2px turns 48dp into pixels for the device.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) holder.bottomInfoLayout.getLayoutParams();
            layoutParams.bottomMargin= DensityUtil.dp2px(context,48.0F);
            holder.bottomInfoLayout.setLayoutParams(layoutParams);
        }else {
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // The index is reversed: with 5 statuses, position 0 shows element 4 and position 4 shows
        // element 0.
        PatentInfo.PtLegalStatus ptLegalStatus = legalStatuses.get(legalStatuses.size() - position - 1);

        String time = ptLegalStatus.legalDate;
        // A value in the form yyyyMMdd becomes yyyy-MM-dd by cutting at indices 4 and 6. Only the
        // length is checked, and legalDate must not be null.
        if(time.length()==8){
            String year = time.substring(0, 4);
            String month = time.substring(4, 6);
            String day = time.substring(6, time.length());
            time = year + "-" + month + "-" + day;
            holder.dateView.setText(time);
        }else{
            holder.dateView.setText(ptLegalStatus.legalDate);
        }

        holder.statusNameView.setText(ptLegalStatus.legalStatus);
        holder.statusContentView.setText(ptLegalStatus.legalStatusInfo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty. bindItemViewHolder also uses this count to find the last
        // row.
        if (legalStatuses != null)
            return legalStatuses.size();
        return 0;
    }

    public static class LegalStatusViewHolder extends RecyclerView.ViewHolder {

        public View topLine;
        public View bottomLine;
        public TextView dateView;
        public TextView statusNameView;
        public TextView statusContentView;
        public LinearLayout bottomInfoLayout;

        public LegalStatusViewHolder(View view) {
            super(view);
            topLine=view.findViewById(R.id.item_patent_top_line);
            bottomLine=view.findViewById(R.id.item_patent_bottom_line);
            dateView=(TextView) view.findViewById(R.id.law_dy_time);
            statusNameView=(TextView) view.findViewById(R.id.law_state_name);
            statusContentView=(TextView) view.findViewById(R.id.law_state_content);
            bottomInfoLayout=(LinearLayout) view.findViewById(R.id.bottom_lawinfo);

        }
    }
}
