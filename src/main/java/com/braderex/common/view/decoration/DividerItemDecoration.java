/*
 * Adds to the base decoration a way to draw lines with a Drawable instead of the colour paint;
 * setDivider only forwards to setDrawable.
 */
package com.braderex.common.view.decoration;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * 列表/网格分割线，即 {@link DividerItemDecoration2}，可改用 Drawable 画线
 */
public class DividerItemDecoration extends DividerItemDecoration2 {

    public DividerItemDecoration(Context context, int color) {
        super(context, color);
    }

    /**
     * 用 drawable 画分割线（宽高取其固有尺寸）
     */
    public void setDrawable(Drawable drawable) {
        // Passing null goes back to the paint; the base class reads this field on every offset and
        // draw pass.
        this.divider = drawable;
    }

    public void setDivider(Drawable drawable) {
        setDrawable(drawable);
    }
}
