/*
 * A load-more footer view whose background colour is set from a colour resource id rather than
 * from a colour value.
 */
package com.braderex.common.view.refreshrecyclerview;

import android.content.Context;
import android.support.v4.content.ContextCompat;

import com.github.jdsjlzx.view.LoadingFooter;

/**
 * 列表加载更多底部，背景色可设置
 */
public class CoustomLoadingFooter extends LoadingFooter {

    public CoustomLoadingFooter(Context context) {
        super(context);
    }

    /**
     * @param colorRes 颜色资源 id
     */
    public void setViewBackgroundColor(int colorRes) {
        // The id is resolved through this view's own context, and ContextCompat throws if no
        // colour resource has that id.
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }
}
