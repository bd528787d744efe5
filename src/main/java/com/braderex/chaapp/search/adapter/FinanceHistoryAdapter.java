/*
 * Reuses InvestmentAdapter without changes. FinanceHistoryEntity.ListBean has to be a subtype of
 * InvestmentEntity.Investment for this list to reach the parent constructor.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;

import com.braderex.chaapp.ui.mine.FinanceHistoryEntity;

import java.util.List;

/**
 * 融资历史：每条记录是一次融资事件，行与 InvestmentAdapter 相同。
 */
public class FinanceHistoryAdapter extends InvestmentAdapter {

    public FinanceHistoryAdapter(Context context, List<FinanceHistoryEntity.ListBean> histories) {
        super(context, histories);
    }
}
