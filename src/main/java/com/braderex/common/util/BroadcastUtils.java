package com.braderex.common.util;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * @描述 注册，取消注册 发送广播相关的工具类
 **/

public class BroadcastUtils {

    /**
     * The instance is created eagerly and holds no state, and every method only delegates to the
     * given Activity.
     */
    private static BroadcastUtils INSTANCE = new BroadcastUtils();

    public static BroadcastUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 注册广播
     *
     * @param act            Activity
     * @param receiver       BroadcastReceiver
     * @param intentFilter       IntentFilter
     */
    public void registerReceiver(Activity act, BroadcastReceiver receiver, IntentFilter intentFilter) {
        act.registerReceiver(receiver, intentFilter);
    }

    /**
     * 取消注册广播
     *
     * @param act      Activity
     * @param receiver BroadcastReceiver
     */
    public void unregisterReceiver(Activity act, BroadcastReceiver receiver) {
        // The receiver must have been registered on this same Activity.
        act.unregisterReceiver(receiver);
    }

    /**
     * 发送广播
     *
     * @param act    Activity
     * @param intent Intent
     */
    public void sendBroadcast(Activity act, Intent intent) {
        act.sendBroadcast(intent);
    }
}
