/*
 * Has the same simple name as its parent in the search.adapter.fragment package, so the parent is
 * named in full; the constructor fixes the parent's keyword argument.
 */
package com.braderex.chaapp.search.adapter;

import android.content.Context;

import com.braderex.chaapp.bean.PolicyListBean;

import java.util.List;

/**
 * 政策动态列表：与搜索结果页的政策列表行相同，只是没有要高亮的关键词。
 */
public class PolicyListAdapter extends com.braderex.chaapp.search.adapter.fragment.PolicyListAdapter {

    public PolicyListAdapter(Context context, List<PolicyListBean.PolicyList> policyList) {
        super(context, "", policyList);
    }
}
