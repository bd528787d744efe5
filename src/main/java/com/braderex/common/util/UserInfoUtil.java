/*
 * Adds two shortcuts over inherited PreferenceUtils methods: getPhone returns getDefaultValue's
 * result, and setEmail passes the address to setUserEmail.
 */
package com.braderex.common.util;

import android.content.Context;

/**
 * 用户信息，即 {@link PreferenceUtils} 中保存的登录用户数据
 */
public class UserInfoUtil extends PreferenceUtils {

    /**
     * 绑定的手机号（未绑定时为空字符串）
     */
    public static String getPhone(Context context) {
        return getDefaultValue(context);
    }

    public static void setEmail(Context context, String email) {
        setUserEmail(context, email);
    }
}
