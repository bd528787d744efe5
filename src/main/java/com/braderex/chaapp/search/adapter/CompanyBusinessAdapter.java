/*
 * Lists a company's business products, one row per entry, filling three text views from each
 * entry's name, introduction and category. Every value passes through TextFormatUtils.trimOrDash
 * before display. The list is kept by reference, so the row count follows whatever the caller's
 * list holds, and the caller must notify this adapter after changing it.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CompanyBusinessEntity;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class CompanyBusinessAdapter extends RecyclerView.Adapter<CompanyBusinessAdapter.BusinessViewHolder> {

    private Context context;
    private List<CompanyBusinessEntity.Business> businesses;

    public CompanyBusinessAdapter(Context context, List<CompanyBusinessEntity.Business> businesses) {
        this.context = context;
        this.businesses = businesses;
    }

    @NonNull
    @Override
    public BusinessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BusinessViewHolder(LayoutInflater.from(context).inflate(R.layout.item_corporate_business, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BusinessViewHolder holder, int position) {
        bindItemView(holder, position);
    }

    public void bindItemView(@NonNull BusinessViewHolder holder, int position) {

        // Field-to-view mapping: productName goes to nameView, productIntroduction to typeView and
        // productCategory to descriptionView.
        CompanyBusinessEntity.Business business = businesses.get(position);

        holder.nameView.setText(TextFormatUtils.trimOrDash(business.productName));
        holder.typeView.setText(TextFormatUtils.trimOrDash(business.productIntroduction));
        holder.descriptionView.setText(TextFormatUtils.trimOrDash(business.productCategory));
    }

    @Override
    public int getItemCount() {
        // The list must be non-null, because its size is read directly.
        return businesses.size();
    }

    public static class BusinessViewHolder extends RecyclerView.ViewHolder {

        private TextView nameView, typeView, descriptionView;

        public BusinessViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_name);
            typeView = itemView.findViewById(R.id.tv_type);
            descriptionView = itemView.findViewById(R.id.tv_miaoshu);
        }
    }
}
