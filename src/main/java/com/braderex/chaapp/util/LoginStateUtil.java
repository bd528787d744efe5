package com.braderex.chaapp.util;

import android.content.Context;

import com.braderex.common.util.SharedPrefUtils;
import com.umeng.socialize.utils.ContextUtil;

/**
 * 登录/隐私声明状态，保存在 SharedPreferences："-1" 从未保存，"2" 已同意隐私声明或已登录
 */
public class LoginStateUtil {

    private static final String KEY = "login_state";

    public static String getState() {
        Context context = ContextUtil.getContext();
        if (context == null) {
            return "-1";
        }
        return SharedPrefUtils.getStringOrDefault(context, KEY, "-1");
    }

    public static void setState(String state) {
        Context context = ContextUtil.getContext();
        if (context != null) {
            SharedPrefUtils.setString(context, KEY, state);
        }
    }

    public static void setLoginState(String state) {
        setState(state);
    }
}
