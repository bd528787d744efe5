package com.braderex.common.util;

/**
 * 日志工具：debug 级日志，经 {@link LogHelper} 输出
 */
public class LogUtil extends LogHelper {

    public static void d(String msg) {
        logDebug(msg);
    }
}
