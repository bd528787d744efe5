/*
 * Lists similar-brand entries from BrandDetailInfoEntity in item_approx rows. Each row shows four
 * fields of an ApproxList entry, brandName, applyCode, applyDate and approxRate, each passed
 * through TextFormatUtils.trimOrDash. The adapter holds the list reference given to its
 * constructor. A row tap passes that list and the bound position to the listener.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetailInfoEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandApproxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Must be non-null, because getItemCount calls size() on it.
     */
    private List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList;
    private OnItemClickListener listener;

    public BrandApproxAdapter(Context context, List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList) {

        this.context = context;
        this.approxList = approxList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approx, parent, false);
        return new BrandApproxHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof BrandApproxHolder) {
            ((BrandApproxHolder) holder).nameView.setText(TextFormatUtils.trimOrDash(approxList.get(position).brandName));
            ((BrandApproxHolder) holder).registerNumView.setText(TextFormatUtils.trimOrDash(approxList.get(position).applyCode));
            ((BrandApproxHolder) holder).applyDateView.setText(TextFormatUtils.trimOrDash(approxList.get(position).applyDate));
            ((BrandApproxHolder) holder).percentView.setText(TextFormatUtils.trimOrDash(approxList.get(position).approxRate));
            // A new listener is set on every bind, so a recycled row reports the position it was
            // last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(approxList,position);
                    }
                }
            });
        }

    }

    @Override
    public int getItemCount() {
        return approxList.size();
    }

    private class BrandApproxHolder extends RecyclerView.ViewHolder {
        public TextView nameView;
        public TextView registerNumView;
        public TextView applyDateView;
        public TextView percentView;

        /**
         * Looks up the four text views once per inflated row, so binding needs no further
         * searches.
         */
        public BrandApproxHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_approxname);
            registerNumView = itemView.findViewById(R.id.tv_approxregister_num);
            applyDateView = itemView.findViewById(R.id.tv_approx_applydate);
            percentView = itemView.findViewById(R.id.tv_approx_percent);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

}
