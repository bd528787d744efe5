/*
 * Shows patent entries in a RecyclerView, one item_transaction_patent row per
 * IntellectualTransactionBean.Patent. onCreateViewHolder inflates the row into a BaseHolder
 * subclass, and onBindViewHolder copies six fields into it, each passed through
 * TextFormatUtils.trimOrDash. It has no click handling and reads the caller's list by position.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.IntellectualTransactionBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PatentAdapter extends RecyclerView.Adapter<PatentAdapter.PatentViewHolder> {

    private Context context;
    /**
     * Caller-owned list; getItemCount returns its size, so it must be non-null.
     */
    private List<IntellectualTransactionBean.Patent> patents;

    public PatentAdapter(Context context, List<IntellectualTransactionBean.Patent> patents) {
        this.context = context;
        this.patents = patents;
    }

    @NonNull
    @Override
    public PatentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new PatentViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_transaction_patent, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PatentViewHolder holder, int position) {
        IntellectualTransactionBean.Patent patent = patents.get(position);

        holder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(patent.patentName));
        holder.setText(R.id.tv_type, TextFormatUtils.trimOrDash(patent.patentType));
        holder.setText(R.id.patent_applystatus, TextFormatUtils.trimOrDash(patent.patentLegalStatusNew));
        holder.setText(R.id.tv_apply_num, TextFormatUtils.trimOrDash(patent.patentNoNew));
        holder.setText(R.id.tv_applicant, TextFormatUtils.trimOrDash(patent.patentApplyName));
        holder.setText(R.id.tv_apply_date, TextFormatUtils.trimOrDash(patent.patentDate));
    }

    @Override
    public int getItemCount() {
        return patents.size();
    }


    /**
     * Adds no fields or methods, so setText and view lookup used in binding come from BaseHolder.
     */
    public static class PatentViewHolder extends BaseHolder {

        public PatentViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

}
