/*
 * Adds nothing of its own: its three constructors pass straight to NoLeftRightScrollRecyerView, so
 * it behaves exactly like that list, open-row touch handling included.
 */
package com.braderex.common.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 带侧滑菜单列表项的刷新列表，即 {@link NoLeftRightScrollRecyerView}
 */
public class NoRightScrollRecyerView extends NoLeftRightScrollRecyerView {

    public NoRightScrollRecyerView(Context context) {
        super(context);
    }

    public NoRightScrollRecyerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoRightScrollRecyerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
