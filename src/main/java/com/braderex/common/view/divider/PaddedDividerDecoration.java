/*
 * A vertical-list divider whose line is inset 15dp from both sides of the parent's padded width.
 */
package com.braderex.common.view.divider;

import android.content.Context;

import com.braderex.common.view.decoration.DividerItemDecoration;

/**
 * 纵向列表分割线，左右各缩进 15dp
 */
public class PaddedDividerDecoration extends DividerItemDecoration {

    public PaddedDividerDecoration(Context context, int color) {
        super(context, color);
        // The dp value is scaled by density and truncated. For example, a density of 2.75 gives
        // 41.25, which becomes 41 pixels.
        int padding = (int) (15 * context.getResources().getDisplayMetrics().density);
        leftPadding = padding;
        rightPadding = padding;
    }
}
