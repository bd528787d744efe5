/*
 * Thin wrappers over android.util.Log that write every message under the one TAG constant at
 * debug, info, error, warn or wtf level, with debug as a second name for logDebug. Each checks
 * DEBUG, which is fixed to true, so all of them log.
 */
package com.braderex.common.util;

import android.util.Log;

/**
 * @描述 日志输出工具类
 **/

public class LogUtils {
    //自定义 TAG
    private static final String TAG = "CAONIMA";
    //是否打印 日志
    private static final Boolean DEBUG = true;
    //日志输出方式 Debug
    public static void logDebug(String msg){
        if (DEBUG){
            Log.d(TAG, msg);
        }
    }
    public static void debug(String msg){
        logDebug(msg);
    }
    //日志输出方式 Info
    public static void logInfo(String msg){
        if (DEBUG){
            Log.i(TAG, msg);
        }
    }
    //日志输出方式 Error
    public static void logError(String msg){
        if (DEBUG){
            Log.e(TAG, msg);
        }
    }
    public static void logWarn(String msg){
        if (DEBUG){
            Log.w(TAG, msg);
        }
    }
    public static void logWtf(String msg){
        if (DEBUG){
            Log.wtf(TAG, msg);
        }
    }
}
