/*
 * Shows at most two province rows for a boss. The first row shows the first province with its
 * count and organisation. The second row reads 其他 with the remainder of the total count given to
 * the constructor.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BossByCompanyItemBean;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

public class ProvinceListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BossByCompanyItemBean.ProvinceItem> provinces;
    /**
     * A numeric string: the second row parses it to compute the remainder.
     */
    private String totalCount;

    public ProvinceListAdapter(Context context, @Nullable List<BossByCompanyItemBean.ProvinceItem> items,String totalCount) {
        this.context = context;
        this.provinces = items;
        this.totalCount = totalCount;
    }

    @NonNull
    public BaseHolder createHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context,LayoutInflater.from(context).inflate(R.layout.company_search_result_company_province_list_item_layout, parent, false));
    }

    public void bindHolder(@NonNull BaseHolder holder, int position) {
        BossByCompanyItemBean.ProvinceItem provinceItem = provinces.get(position);
        // Each row first takes its own province, count and company, then the second row overwrites
        // province and count below.
        holder.setText(R.id.tv_province,provinceItem.province+" ");
        holder.setText(R.id.tv_count,provinceItem.count);
        holder.setText(R.id.tv_company,provinceItem.firstOrgName);

        // The second row shows the remainder of the total as "其他"
        if (position!=0){
            holder.setText(R.id.tv_province,"其他 ");
            // The remainder subtracts the previous row's count. For example, total "12" with the
            // first count "5" shows 7, while the company name stays that of the second entry.
            String countStr = TextFormatUtils.trimOrZero(provinces.get(position - 1).count);
            int count = Integer.parseInt(totalCount) - Integer.parseInt(countStr);
            holder.setText(R.id.tv_count,count+"");
        }

    }

    @Override
    public int getItemCount() {
        if (provinces == null) {
            return 0;
        }
        // The row count is capped at two, so a list of five provinces still shows two rows.
        return provinces.size()<2?provinces.size():2;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder produces every holder.
        bindHolder((BaseHolder)holder,position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createHolder(parent,viewType);
    }
}
