package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

import com.github.jdsjlzx.recyclerview.LRecyclerView;

/**
 * 列表页用的下拉刷新/上拉加载列表；forceRefresh 由代码发起一次刷新（搜索页在关键词或筛选条件变化时调用）。
 */
public class FixedLRecyclerView extends LRecyclerView {

    public FixedLRecyclerView(Context context) {
        super(context);
    }

    public FixedLRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public FixedLRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 同 forceToRefresh：回到顶部、显示刷新头并回调刷新监听
     */
    public void forceRefresh() {
        forceToRefresh();
    }

    /**
     * 同 forceToRefresh（筛选条件变化后重新加载第一页）
     */
    public void refreshData() {
        forceToRefresh();
    }
}
