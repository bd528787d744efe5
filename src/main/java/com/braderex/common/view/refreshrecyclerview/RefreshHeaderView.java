/*
 * A pull-to-refresh header view whose background colour is set from a colour resource id rather
 * than from a colour value.
 */
package com.braderex.common.view.refreshrecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.github.jdsjlzx.view.ArrowRefreshHeader;

/**
 * 列表下拉刷新头部，背景色可设置
 */
public class RefreshHeaderView extends ArrowRefreshHeader {

    public RefreshHeaderView(Context context) {
        super(context);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setViewBackgroundColor(int colorRes) {
        // The argument must be a resource id; it is resolved through this view's context and then
        // applied as the background.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
