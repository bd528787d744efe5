/*
 * Subclass of the same name in this package that adds nothing and passes both constructor
 * arguments straight to the decoration package's class.
 */
package com.braderex.common.view.divider;

import android.content.Context;

/**
 * 列表/网格分割线，即 {@link com.braderex.common.view.decoration.DividerItemDecoration2}
 */
public class DividerItemDecoration2 extends com.braderex.common.view.decoration.DividerItemDecoration2 {

    public DividerItemDecoration2(Context context, int color) {
        super(context, color);
    }
}
