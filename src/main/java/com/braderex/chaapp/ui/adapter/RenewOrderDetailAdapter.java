/*
 * Shows one row per renewal order line of type PatentOrderInfoBean.RenewOrderDetailList. A row
 * holds the name, application number and date, the annual, late and recovery fees, the tax, the
 * renewal year, the validity range and the subtotal. Every value passes through
 * TextFormatUtils.trimOrDash before display, and the four fee lines get a ￥ prefix.
 */
package com.braderex.chaapp.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentOrderInfoBean;
import com.braderex.common.util.TextFormatUtils;

import java.util.ArrayList;
import java.util.List;

public class RenewOrderDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * The starting empty ArrayList is always replaced by the constructor's argument, which is
     * stored as given. getItemCount calls size on it, so the argument must not be null.
     */
    private List<PatentOrderInfoBean.RenewOrderDetailList> renewOrders = new ArrayList<>();

    public RenewOrderDetailAdapter(Context context, List<PatentOrderInfoBean.RenewOrderDetailList> reneworders) {
        this.context = context;
        this.renewOrders = reneworders;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_patent_detail_info, parent, false);
        return new RenewOrderViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // onCreateViewHolder only creates RenewOrderViewHolder, so this check always passes for
        // holders made here.
        if (viewHolder instanceof RenewOrderViewHolder) {
            RenewOrderViewHolder vh = (RenewOrderViewHolder) viewHolder;
            vh.patentNameView.setText(TextFormatUtils.trimOrDash(renewOrders.get(position).applyGoodsName));
            vh.applyNumberView.setText(TextFormatUtils.trimOrDash(renewOrders.get(position).applyGoodsNo));
            vh.applyDateView.setText(TextFormatUtils.trimOrDash(renewOrders.get(position).applicationDate));
            // The fullwidth ￥ is added outside trimOrDash, so it appears whatever trimOrDash
            // returns. The next three fee lines follow the same form.
            vh.annualFeeView.setText("￥" + TextFormatUtils.trimOrDash(renewOrders.get(position).guanFee));
            vh.lateFeeView.setText("￥" + TextFormatUtils.trimOrDash(renewOrders.get(position).zhiNaJinFee));
            vh.recoverFeeView.setText("￥" + TextFormatUtils.trimOrDash(renewOrders.get(position).recoverFee));
            vh.taxView.setText("￥" + TextFormatUtils.trimOrDash(renewOrders.get(position).tax));
            // The year is wrapped as 第 N 年, so an orderLimit of 3 shows 第 3 年.
            vh.renewYearsView.setText("第 " + TextFormatUtils.trimOrDash(renewOrders.get(position).orderLimit) + " 年");
            // trimOrDash handles the start and end strings separately, and the results are joined
            // with ——.
            vh.validityView.setText(TextFormatUtils.trimOrDash(renewOrders.get(position).renewStartTimeStr) + "——" + TextFormatUtils.trimOrDash(renewOrders.get(position).renewEndTimeStr));
            // Unlike the fee lines, the subtotal is shown without a ￥ prefix.
            vh.subtotalView.setText(TextFormatUtils.trimOrDash(renewOrders.get(position).totalAmount));
        }
    }

    @Override
    public int getItemCount() {
        return renewOrders.size();
    }

    public class RenewOrderViewHolder extends RecyclerView.ViewHolder {
        public TextView patentNameView;
        public TextView applyNumberView;
        public TextView applyDateView;
        public TextView annualFeeView;
        public TextView lateFeeView;
        public TextView recoverFeeView;
        public TextView taxView;
        public TextView renewYearsView;
        public TextView validityView;
        public TextView subtotalView;

        public RenewOrderViewHolder(View view) {
            super(view);
            patentNameView = (TextView) view.findViewById(R.id.tv_zhuanli_mingcheng);
            applyNumberView = (TextView) view.findViewById(R.id.tv_shengqinghao);
            applyDateView = (TextView) view.findViewById(R.id.tv_shengqingri);
            annualFeeView = (TextView) view.findViewById(R.id.tv_nianfei_money);
            lateFeeView = (TextView) view.findViewById(R.id.tv_zhinajin);
            recoverFeeView = (TextView) view.findViewById(R.id.tv_huifufei);
            taxView = (TextView) view.findViewById(R.id.tv_shuifei);
            renewYearsView = (TextView) view.findViewById(R.id.tv_xufeinianxian);
            validityView = (TextView) view.findViewById(R.id.tv_youxiaoqi);
            subtotalView = (TextView) view.findViewById(R.id.tv_xiaoji_jine);
        }
    }

}
