/*
 * Adds nothing to CompanyResultAdapter, so rows, layout and null handling are the same as for
 * company results.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;

import java.util.List;

/**
 * 风险测评报告里“知识产权检测结果”的各条结果，行与企业检测结果相同。
 */
public class IpResultAdapter extends CompanyResultAdapter {

    public IpResultAdapter(Context context, List<String> results) {
        super(context, results);
    }
}
