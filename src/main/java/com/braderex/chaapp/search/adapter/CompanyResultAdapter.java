/*
 * Renders a list of result strings as one item_check_result_line row each, inflating rows with the
 * context given to the constructor rather than the parent's.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.common.ui.BaseHolder;

import java.util.List;

/**
 * 风险测评报告里“企业工商信息检测结果”的各条结果，每行一条文字。
 */
public class CompanyResultAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    private List<String> results;

    public CompanyResultAdapter(Context context, List<String> results) {
        this.context = context;
        this.results = results;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.item_check_result_line, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        holder.setText(R.id.tv_result_line, results.get(position));
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the adapter can exist before results arrive. The list is
        // read by reference, so later changes show after a notify.
        return results == null ? 0 : results.size();
    }
}
