package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

/**
 * 页面上的“纠错”悬浮按钮：与 DraggableLogoButton 相同（可拖动、停靠屏幕边缘，边距用 setMargins 设置），
 * 专利详情页以 attach 把它加到布局里。
 */
public class ErrorReportHelper extends DraggableLogoButton {

    private ErrorReportHelper(Activity activity) {
        super(activity);
    }

    /**
     * 同 addToLayout
     */
    public static ImageView attach(Activity activity, RelativeLayout layout, View.OnClickListener listener) {
        return addToLayout(activity, layout, listener);
    }
}
