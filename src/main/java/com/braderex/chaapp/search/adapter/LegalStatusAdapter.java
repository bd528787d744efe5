/*
 * Shows a patent's legal-status history as a vertical timeline, in reverse order of the statuses
 * list. RecyclerView's callbacks route through createHolder and bindHolder. The connector line
 * above the first row and below the last row are hidden, and the last row's info block gets 48 dp
 * of bottom margin. An eight-character date gets dashes inserted, and any other length is shown as
 * given.
 */
package com.braderex.chaapp.search.adapter;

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

public class LegalStatusAdapter extends RecyclerView.Adapter{

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder,int position) {
        // Holders always come from createHolder, so the cast to LegalStatusHolder holds.
        bindHolder((LegalStatusHolder) holder,position);
    }


    private Context context;
    private List<PatentInfo.PtLegalStatus> statuses;


    public LegalStatusAdapter(Context context, List<PatentInfo.PtLegalStatus> statuses) {
        this.context = context;
        this.statuses = statuses;
    }

    public LegalStatusHolder createHolder(ViewGroup parent, int viewType) {
        return new LegalStatusHolder(LayoutInflater.from(context).inflate(R.layout.item_patent_law,parent,false));
    }

    public void bindHolder(LegalStatusHolder holder, int position) {
        // Nothing is drawn above the first row; every other row shows its top connector.
        if(position==0){
            holder.topLine.setVisibility(View.INVISIBLE);
        }else{
            holder.topLine.setVisibility(View.VISIBLE);
        }

        if(position == getItemCount()-1){
            holder.bottomLine.setVisibility(View.INVISIBLE);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams)holder.bottomInfo.getLayoutParams();
            // DensityUtil turns 48 dp into pixels for the current screen density before it becomes
            // the margin.
            layoutParams.bottomMargin = DensityUtil.dpToPx(context,48.0F);
            holder.bottomInfo.setLayoutParams(layoutParams);
        }else{
            holder.bottomLine.setVisibility(View.VISIBLE);
        }

        // Reads from the end of the list: with 5 statuses, position 0 reads index 4 and position 4
        // reads index 0.
        PatentInfo.PtLegalStatus status = statuses.get(statuses.size()-position-1);

        // Cuts at 4 and 6, so an eight-character YYYYMMDD value becomes YYYY-MM-DD. legalDate must
        // be non-null because length() is called on it.
        if (status.legalDate.length() == 8) {
            String dateformat = status.legalDate.substring(0, 4) + "-" + status.legalDate.substring(4, 6) + "-" + status.legalDate.substring(6, status.legalDate.length());
            holder.dateText.setText(dateformat);
        } else {
            holder.dateText.setText(status.legalDate);
        }

        holder.stateNameText.setText(status.legalStatus);
        holder.stateContentText.setText(status.legalStatusInfo);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows.
        if(statuses != null) return statuses.size();
        return 0;
    }


    public static class LegalStatusHolder extends RecyclerView.ViewHolder {

        public View topLine;
        public View bottomLine;
        public TextView dateText;
        public TextView stateNameText;
        public TextView stateContentText;
        public LinearLayout bottomInfo;

        /**
         * Finds every row view once per holder, so binding only sets values.
         */
        public LegalStatusHolder(View view) {
            super(view);
            topLine = view.findViewById(R.id.item_patent_top_line);
            bottomLine = view.findViewById(R.id.item_patent_bottom_line);
            dateText = (TextView) view.findViewById(R.id.law_dy_time);
            stateNameText = (TextView) view.findViewById(R.id.law_state_name);
            stateContentText = (TextView) view.findViewById(R.id.law_state_content);
            bottomInfo = (LinearLayout)view.findViewById(R.id.bottom_lawinfo);
        }
    }
}
