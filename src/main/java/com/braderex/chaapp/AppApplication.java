/*
 * Initialises analytics through UmengUtils, JPush and the iFlytek speech utility once per process
 * in onCreate, after super.onCreate, and offers a static lookup of the installed version name.
 */
package com.braderex.chaapp;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechUtility;
import com.braderex.common.util.UmengUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 应用入口：初始化统计、推送与语音识别，并提供版本名。
 */
public class AppApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        UmengUtils.initUmeng(this);
        JPushInterface.init(this);
        SpeechUtility.createUtility(this, SpeechConstant.APPID + "=YOUR_IFLYTEK_APP_ID");
    }

    /**
     * 获取当前应用的版本名
     */
    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // A package name the package manager cannot find yields an empty string instead of an
            // exception.
            return "";
        }
    }
}
