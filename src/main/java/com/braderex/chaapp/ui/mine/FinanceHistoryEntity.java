/*
 * Wraps a list of investment records, null until assigned; ListBean only renames
 * InvestmentEntity.Investment and adds no members.
 */
package com.braderex.chaapp.ui.mine;

import com.braderex.chaapp.bean.InvestmentEntity;
import com.braderex.common.bean.BaseBean;

import java.util.List;

public class FinanceHistoryEntity extends BaseBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean extends InvestmentEntity.Investment {
    }
}
