/*
 * Reuses PatentPaidAdapter unchanged, always constructing it with false as the third argument.
 */
package com.braderex.chaapp.ui.adapter.renewal;

import android.content.Context;

import com.braderex.chaapp.bean.PatentRenewalListBean;

import java.util.List;

/**
 * 已完成的续费订单：行与已支付订单相同（订单号、专利、金额、有效期、状态、发票按钮），
 * 不在企业信息补全模块中。
 */
public class PatentCompletedAdapter extends PatentPaidAdapter {

    public PatentCompletedAdapter(Context context, List<PatentRenewalListBean.PayBean> payBeanList) {
        super(context, payBeanList, false);
    }
}
