/*
 * Lists approximate trademarks, one row per entry showing its name, application code, application
 * date and approximation rate, each passed through trimOrDash. A tap hands the whole list and the
 * tapped index to OnItemClickListener, so the receiver reads the entry itself. The list is held by
 * reference and must not be null, because getItemCount calls size on it directly.
 */
package com.braderex.chaapp.ui.adapter;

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

/**
 *  近似商标栏目
 */

public class BrandApproxAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

    private Context context;

    private List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList;

    private OnItemClickListener itemClickListener;

    public BrandApproxAdapter(Context context, List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList) {
        this.context = context;
        this.approxList = approxList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_approx, parent, false);
        return new ApproxViewHolder(view);
    }
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        // onCreateViewHolder only returns ApproxViewHolder, so this check just guards the cast
        // that follows.
        if (viewHolder instanceof ApproxViewHolder) {
            final ApproxViewHolder holder = (ApproxViewHolder) viewHolder;
            holder.nameText.setText(TextFormatUtils.trimOrDash(approxList.get(position).brandName));
            holder.registerNumText.setText(TextFormatUtils.trimOrDash(approxList.get( position).applyCode));

            holder.applyDateText.setText(TextFormatUtils.trimOrDash(approxList.get(position).applyDate));

            holder.rateText.setText(TextFormatUtils.trimOrDash(approxList.get(position).approxRate));


            // A new listener is set on every bind, so a recycled row reports the position it shows
            // now and not the one it showed before.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemClickListener!=null) {
                        itemClickListener.onItemClick(approxList,position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return approxList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The receiver gets the same list object the adapter holds and reads approxList.get(index) for
     * the tapped entry.
     */
    public interface OnItemClickListener {
        void onItemClick(List<BrandDetailInfoEntity.BrandApproxList.ApproxList> approxList, int index);
    }


    /**
     * An inner class, so each holder keeps a reference to its adapter instance.
     */
    private class ApproxViewHolder extends RecyclerView.ViewHolder {
        public TextView nameText;
        public TextView registerNumText;
        public TextView applyDateText;
        public TextView rateText;

        public ApproxViewHolder(View itemView) {
            super(itemView);
            nameText=(TextView)itemView.findViewById(R.id.tv_approxname);
            registerNumText=(TextView)itemView.findViewById(R.id.tv_approxregister_num);
            applyDateText=(TextView)itemView.findViewById(R.id.tv_approx_applydate);
            rateText=(TextView)itemView.findViewById(R.id.tv_approx_percent);
        }
    }
}
