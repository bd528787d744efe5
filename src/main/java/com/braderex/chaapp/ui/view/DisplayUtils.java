package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.braderex.common.util.DensityUtil;

/**
 * 屏幕尺寸；dp 换算沿用 DensityUtil。
 */
public class DisplayUtils extends DensityUtil {

    /**
     * 屏幕宽度（像素）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 屏幕高度（像素）
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 设置 view 的外边距（像素）；view 的布局参数须支持外边距
     */
    public static void setMargins(Context context, int left, int top, int right, int bottom, View view) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        params.setMargins(left, top, right, bottom);
        view.setLayoutParams(params);
    }
}
