/*
 * Keeps the login/privacy state string under one SharedPreferences key. When no Context is
 * available, reads return "-1" and writes are skipped. announceLogin stores "2" first and then
 * posts a Login_And_Refresh event on the default EventBus, so the state is already set when the
 * event goes out.
 */
package com.braderex.chaapp.util;

import android.content.Context;

import com.braderex.common.util.SharedPrefUtils;
import com.umeng.socialize.utils.ContextUtil;

import org.greenrobot.eventbus.EventBus;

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
            // Without a Context, this write is dropped silently and getState keeps returning the
            // old value.
            SharedPrefUtils.setString(context, KEY, state);
        }
    }

    public static void setLoginState(String state) {
        setState(state);
    }

    /** A login happened on any route: the state is "2" and the screens listening for Login_And_Refresh are told. */
    public static void announceLogin() {
        setLoginState("2");//已登录
        MyEventBusModel myEventBusModel = new MyEventBusModel();
        myEventBusModel.Login_And_Refresh = true;
        EventBus.getDefault().post(myEventBusModel);
    }
}
