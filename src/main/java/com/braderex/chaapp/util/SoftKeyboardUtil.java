/*
 * Gives callers a static hideSoftInput that forwards to hideKeyboard, inherited from
 * KeyboardUtils.
 */
package com.braderex.chaapp.util;

import android.view.View;

import com.braderex.common.util.KeyboardUtils;

/**
 * 软键盘工具，即 {@link KeyboardUtils}
 */
public class SoftKeyboardUtil extends KeyboardUtils {

    public static void hideSoftInput(View view) {
        hideKeyboard(view);
    }
}
