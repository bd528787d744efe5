/*
 * Overloaded static logging calls for error, warning, info and debug levels, taking a message, a
 * tag and message, or a Throwable. Every body is empty, so calls such as the failure report in
 * JsonUtils.parseStringList print and store nothing.
 */
package com.braderex.common.util;

/**
 * 日志工具，所有方法均为空实现
 */
public class LogUtils2 {

    public static void logError(String msg) {
    }
    public static void logError(String tag, String msg) {
    }

    /**
     * The Throwable passed in is neither printed nor rethrown, so callers that report through here
     * discard the exception.
     */
    public static void logError(String tag, String msg, Throwable tr) {
        return;
    }

    public static void logError(String tag, Throwable tr) {
        return;
    }

    public static void logWarning(String msg) {
        return;
    }

    public static void logWarning(String tag, String msg) {
        return;
    }

    public static void logWarning(String tag, String msg, Throwable tr) {
        return;
    }

    public static void logWarning(String tag, Throwable tr) {
        return;
    }

    public static void logInfo(String msg) {
        return;
    }

    public static void logInfo(String tag, String msg) {
        return;
    }

    public static void logInfo(String tag, String msg, Throwable tr) {
    }

    public static void logInfo(String tag, Throwable tr) {
    }

    public static void logDebug(String msg) {
    }


    private final static String logTag = "";

}
