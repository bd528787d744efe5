/*
 * Thin entry points that forward toast display to ToastUtils and the token lookup to
 * PreferenceUtils, adding no logic of their own.
 */
package com.braderex.common.util;

import android.content.Context;

/**
 * 常用方法：提示和登录 token
 */
public class CommonUtils {

    public static void showToast(Context context, String msg) {
        ToastUtils.showHiddenIconToast(context, msg);
    }

    /**
     * 登录 token，未登录时为空字符串
     */
    public static String getToken(Context context) {
        return PreferenceUtils.getTokenId(context);
    }
}
