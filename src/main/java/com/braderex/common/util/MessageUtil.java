/*
 * Shows a message through ToastUtils and, when type is 1, also opens LoginActivity; any other
 * type, and the two-argument overload, only show the message.
 */
package com.braderex.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.braderex.chaapp.login.activity.LoginActivity;

/**
 * 提示消息；需要登录时再打开登录页
 */
public class MessageUtil {

    /**
     * 显示消息
     */
    public static void IntoLoGin(Context context, String msg) {
        ToastUtils.showHiddenIconToast(context, msg);
    }

    /**
     * 显示消息；type 为 1（登录失效）时打开登录页
     */
    public static void IntoLoGin(Context context, String msg, int type) {
        ToastUtils.showHiddenIconToast(context, msg);
        if (type == 1) {
            Intent intent = new Intent(context, LoginActivity.class);
            if (!(context instanceof Activity)) {
                // Starting an activity from a non-Activity context needs NEW_TASK; otherwise
                // startActivity throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }
}
