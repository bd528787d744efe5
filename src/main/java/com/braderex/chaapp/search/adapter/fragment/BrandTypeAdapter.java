/*
 * Binds a list of RiskBrandDetailBean.RiskBean records to RecyclerView rows inflated from
 * item_logo_type, showing brand name, registration code, applicant, status and a logo. Each bind
 * stores the row's adapter position as the item view's tag, and the click handler reads that tag
 * back to tell an optional IOnClickListener which row was tapped. The list is kept by reference,
 * not copied, so the caller owns it and must notify the adapter after changing it.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RiskBrandDetailBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandTypeAdapter extends RecyclerView.Adapter<BrandTypeAdapter.BrandViewHolder> {

    private Context context;
    /**
     * Must not be null, because getItemCount calls size() on it directly.
     */
    private List<RiskBrandDetailBean.RiskBean> riskBeans;
    /**
     * Optional. Rows ignore clicks while it is null, and it can be set after binding because the
     * handler reads this field at tap time.
     */
    private IOnClickListener clickListener;

    public BrandTypeAdapter(Context context, List<RiskBrandDetailBean.RiskBean> riskBeans) {
        this.context = context;
        this.riskBeans = riskBeans;
    }

    public void setClickListener(IOnClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_logo_type, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        RiskBrandDetailBean.RiskBean riskBean = riskBeans.get(position);

        // Each text goes through trimOrDash before display, and the brand name is also wrapped in
        // square brackets.
        holder.setText(R.id.tv_title, "[" + TextFormatUtils.trimOrDash(riskBean.brandName) + "]");
        holder.setText(R.id.tv_regist_num, TextFormatUtils.trimOrDash(riskBean.regCode));
        holder.setText(R.id.tv_applicant, TextFormatUtils.trimOrDash(riskBean.applicantCN));
        holder.setText(R.id.tv_status, TextFormatUtils.trimOrDash(riskBean.flowStatus));
        // The same default logo is passed as both the placeholder and the error image, so it shows
        // while loading and when the load fails.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context, riskBean.imgUrl, holder.logoView, R.mipmap.logodetail_default, R.mipmap.logodetail_default);
        // The click handler reads this tag when tapped, so it reports the position from this
        // view's latest bind.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onItemClick((Integer) v.getTag());
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return riskBeans.size();
    }

    public interface IOnClickListener {
        void onItemClick(int position);
    }

    public static class BrandViewHolder extends BaseHolder {

        /**
         * The image loader needs the ImageView itself, so the holder keeps a direct reference to
         * it; text fields are set through BaseHolder by id.
         */
        public ImageView logoView;

        public BrandViewHolder(Context context, View itemView) {
            super(context, itemView);

            logoView = itemView.findViewById(R.id.iv_logo);
        }
    }
}
