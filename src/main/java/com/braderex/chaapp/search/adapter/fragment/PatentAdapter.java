/*
 * Shows patent search results in the trademark row layout, item_intellectual_brand. For each
 * patent it writes the name, the number and the date, and hides R.id.view. Holders come from
 * createHolder and are filled by bindViewHolder, as in the other search adapters.
 */
package com.braderex.chaapp.search.adapter.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.bean.IntellBrandEntityPatent;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class PatentAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<IntellBrandEntityPatent.Brand> brands;


    public PatentAdapter(Context context, String keyword, List<IntellBrandEntityPatent.Brand> brands) {
        this.context = context;
        this.keyword = keyword;
        this.brands = brands;
    }

    private String keyword;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((PatentViewHolder) holder, position);
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @NonNull
    public PatentViewHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        // Reuses the trademark row layout; bind writes to the patent ids within it.
        return new PatentViewHolder(context, LayoutInflater.from(context).inflate(R.layout.item_intellectual_brand, parent, false));
    }

    public void bindViewHolder(@NonNull PatentViewHolder holder, int position) {
        // position must be in range of the current list.
        IntellBrandEntityPatent.Brand brand = brands.get(position);
        //标题
        holder.setText(R.id.item_patent_name, TextFormatUtils.trimOrDash(brand.getPatentName()));

        //专利号
        holder.setText(R.id.item_patent_nub, brand.getPatentNoNew());

        //申请日期
        holder.setText(R.id.item_patent_apply_time, brand.getPatentDate());

        //隐藏
        holder.findView(R.id.view).setVisibility(View.GONE);
    }

    @Override
    public int getItemCount() {
        // Requires a non-null list.
        return brands.size();
    }

    public static class PatentViewHolder extends BaseHolder {

        public PatentViewHolder(Context context, View itemView) {
            super(context, itemView);
        }
    }
}
