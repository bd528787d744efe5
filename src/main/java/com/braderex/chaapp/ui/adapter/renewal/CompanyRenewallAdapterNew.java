/*
 * Passes the context, child list and selected-years map straight to RenewalAdapterNew and adds no
 * behaviour of its own.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;
import android.util.SparseArray;

import com.braderex.chaapp.bean.RenewalChildBean;

import java.util.List;

/**
 * 企业续费页的待续费专利列表：行、选择和选年与续费清单（RenewalAdapterNew）相同；
 * 该页不设删除监听，左滑出的删除不起作用。
 */
public class CompanyRenewallAdapterNew extends RenewalAdapterNew {

    public CompanyRenewallAdapterNew(Context context, List<RenewalChildBean> childBeans, SparseArray selectedYears) {
        super(context, childBeans, selectedYears);
    }
}
