/*
 * Lists investment events in a RecyclerView: each element becomes one item_investment_event row
 * with product, round, amount, investor and date. Each value passes through
 * TextFormatUtils.trimOrDash before its label is prefixed. The wildcard list type lets subclasses
 * such as FinanceHistoryAdapter pass lists of derived entries.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.InvestmentEntity;
import com.braderex.common.ui.BaseHolder;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * 融资事件列表：每行显示产品、轮次、金额、投资方和日期。
 */
public class InvestmentAdapter extends RecyclerView.Adapter<BaseHolder> {

    private Context context;
    /**
     * Read-only through the wildcard: elements can be read as Investment, but nothing can be added
     * through this reference.
     */
    private List<? extends InvestmentEntity.Investment> investments;

    public InvestmentAdapter(Context context, List<? extends InvestmentEntity.Investment> investments) {
        this.context = context;
        this.investments = investments;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new BaseHolder(context, LayoutInflater.from(context).inflate(R.layout.item_investment_event, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        // All five fields are set on every bind, so a recycled holder never keeps values from its
        // previous row.
        InvestmentEntity.Investment investment = investments.get(position);
        holder.setText(R.id.tv_investment_product, TextFormatUtils.trimOrDash(investment.investmentEventProduct));
        holder.setText(R.id.tv_investment_round, "轮次：" + TextFormatUtils.trimOrDash(investment.investmentEventRound));
        holder.setText(R.id.tv_investment_amount, "金额：" + TextFormatUtils.trimOrDash(investment.investmentEventAmount));
        holder.setText(R.id.tv_investment_investor, "投资方：" + TextFormatUtils.trimOrDash(investment.investmentEventInvestor));
        holder.setText(R.id.tv_investment_date, "日期：" + TextFormatUtils.trimOrDash(investment.investmentEventDate));
    }

    @Override
    public int getItemCount() {
        // The list is read directly, so it must be non-null by the time the RecyclerView asks for
        // the count.
        return investments.size();
    }
}
