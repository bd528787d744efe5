/*
 * A NestedScrollView whose three constructors only pass their arguments to the parent, so
 * scrolling and canScrollVertically answers come unchanged from NestedScrollView.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

/**
 * 放在下拉刷新容器里的 NestedScrollView（容器按 canScrollVertically(-1) 判断是否已滚到顶）。
 */
public class NestedScrollViewForPull2Refresh extends NestedScrollView {

    public NestedScrollViewForPull2Refresh(Context context) {
        super(context);
    }

    public NestedScrollViewForPull2Refresh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollViewForPull2Refresh(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
