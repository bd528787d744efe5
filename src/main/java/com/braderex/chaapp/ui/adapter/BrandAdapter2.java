/*
 * Shows brand entries in a RecyclerView, one item_transaction_logo row per
 * IntellectualTransactionBean.Brand. onCreateViewHolder inflates the row into a BaseHolder
 * subclass, and onBindViewHolder fills six text fields through the holder's inherited setText and
 * loads the logo image. The adapter keeps the caller's list, so the caller must notify it after
 * changing that list.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.IntellectualTransactionBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.ImageLoaderUtils;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class BrandAdapter2 extends RecyclerView.Adapter<BrandAdapter2.BrandViewHolder> {

    private Context context;
    /**
     * Read by position during binding; getItemCount returns its size, so it must be non-null.
     */
    private List<IntellectualTransactionBean.Brand> brands;

    public BrandAdapter2(Context context, List<IntellectualTransactionBean.Brand> brands) {
        this.context = context;
        this.brands = brands;
    }

    @NonNull
    @Override
    public BrandViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BrandViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_transaction_logo, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BrandViewHolder holder, int position) {
        IntellectualTransactionBean.Brand brand = brands.get(position);

        holder.setText(R.id.tv_title, TextFormatUtils.trimOrDash(brand.brandName));
        holder.setText(R.id.tv_regist_num, TextFormatUtils.trimOrDash(brand.regNo));
        holder.setText(R.id.tv_applicant, TextFormatUtils.trimOrDash(brand.companyName));
        // The "类" suffix is appended after trimOrDash, so it shows even when the type number is
        // empty.
        holder.setText(R.id.tv_type, TextFormatUtils.trimOrDash(brand.typeNum) + "类");
        holder.setText(R.id.tv_status, TextFormatUtils.trimOrDash(brand.brandStatus));
        holder.setText(R.id.tv_time, TextFormatUtils.trimOrDash(brand.applyDate));

        ImageView ivLogo = holder.getView(R.id.iv_logo);
        // The same mipmap is both placeholder and error image, so an empty or failing URL leaves
        // the default logo. Loading uses the application context rather than the adapter's
        // context.
        ImageLoaderUtils.loadImageWithPlaceholderAndError(context.getApplicationContext(), brand.imageUrl, ivLogo,
                R.mipmap.icon_item_logo_normal, R.mipmap.icon_item_logo_normal);
    }

    @Override
    public int getItemCount() {
        return brands.size();
    }


    public static class BrandViewHolder extends BaseHolder {

        public BrandViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }

}
