/*
 * A plain View with only two constructors, one for use from code and one for inflation with
 * attributes. It does not override drawing.
 */
package com.braderex.chaapp.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 股东信息页声明的连线视图；该页未把它加入布局，也未调用它。
 */
public class BezierView extends View {

    public BezierView(Context context) {
        super(context);
    }

    public BezierView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
