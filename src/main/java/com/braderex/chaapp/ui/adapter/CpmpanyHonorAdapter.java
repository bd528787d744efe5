/*
 * Shows a company's honors as rows of title and image from the given list of
 * BrandHomeBean.DetaBean, inflating item_company_honor. The inner holder caches the row's two
 * views. The image loader uses icon_rongyu_small both while loading and on failure. A row tap
 * sends the bound position to the listener from setOnItemClickListener, provided one was set when
 * the row was bound.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandHomeBean;
import com.braderex.common.util.ImageLoaderUtils;

import java.util.List;

public class CpmpanyHonorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private List<BrandHomeBean.DetaBean> honorList;
    private Context context;
    private OnItemClickListener listener;

    public CpmpanyHonorAdapter(Context context, List<BrandHomeBean.DetaBean> honorList) {
        this.context = context;
        this.honorList = honorList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_company_honor, parent, false);
        return new CompanyHonorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CompanyHonorViewHolder) {
            // position indexes honorList directly, so the list must not change size without the
            // adapter being notified.
            BrandHomeBean.DetaBean item = honorList.get(position);
            CompanyHonorViewHolder viewHolder = (CompanyHonorViewHolder) holder;
            viewHolder.titleView.setText(item.getTitle());
            ImageLoaderUtils.loadImageWithPlaceholderAndError(context, item.getUrl(), viewHolder.imageView,
                    R.mipmap.icon_rongyu_small, R.mipmap.icon_rongyu_small);
            // Only rows bound while a listener is set get a click handler; a listener set later
            // reaches rows as they are rebound.
            if (listener != null) {
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.OnItemClick(position);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // size() is called on honorList directly, so the constructor must not be given null.
        return honorList.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void OnItemClick(int position);
    }

    /**
     * Non-static inner class, so each holder keeps a reference to its adapter.
     */
    private class CompanyHonorViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;
        private ImageView imageView;

        public CompanyHonorViewHolder(View itemView) {
            super(itemView);
            titleView = (TextView) itemView.findViewById(R.id.tv_honor_title);
            imageView = (ImageView) itemView.findViewById(R.id.iv_honor_image);
        }
    }
}
