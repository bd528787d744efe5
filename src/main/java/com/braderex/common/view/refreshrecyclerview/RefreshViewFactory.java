package com.braderex.common.view.refreshrecyclerview;

import android.content.Context;

/**
 * 创建列表的下拉刷新头部和加载更多底部。callers use several names for the same two views; each
 * header name returns a new RefreshHeaderView and each footer name a new CoustomLoadingFooter.
 */
public class RefreshViewFactory {

    public static RefreshHeaderView createRefreshHeader(Context context) {
        return new RefreshHeaderView(context);
    }

    public static RefreshHeaderView createHeader(Context context) {
        return createRefreshHeader(context);
    }

    public static RefreshHeaderView createHeaderView(Context context) {
        return createRefreshHeader(context);
    }

    public static CoustomLoadingFooter createLoadingFooter(Context context) {
        return new CoustomLoadingFooter(context);
    }

    public static CoustomLoadingFooter createLoadMoreFooter(Context context) {
        return createLoadingFooter(context);
    }

    public static CoustomLoadingFooter createFooter(Context context) {
        return createLoadingFooter(context);
    }

    public static CoustomLoadingFooter createFooterView(Context context) {
        return createLoadingFooter(context);
    }
}
