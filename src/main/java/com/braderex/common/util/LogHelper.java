package com.braderex.common.util;

/**
 * 日志工具，所有方法均为空实现
 */
public class LogHelper {

    private final static String logTag = "";

    /**
     * error级log
     */
    public static void logError(String msg) {
        return;
    }

    /**
     *
     * @param className 类名
     * @param text 日志信息
     */
    public static void logError(String className, String text) {
        return;
    }

    /**
     *
     * @param className 类名
     * @param text 日志信息
     * @param throwable 异常
     */
    public static void logError(String className, String text, Throwable throwable) {
        return;
    }

    /**
     * @param className 类名
     * @param throwable 异常类
     */
    public static void logError(String className, Throwable throwable) {
        return;
    }

    /**
     * warning级log
     */
    public static void logWarning(String msg) {
        return;
    }

    /**
     *
     * @param className 类名
     * @param text 日志信息
     */
    public static void logWarning(String className, String text) {
        return;
    }

    /**
     *
     * @param className 类名
     * @param text 日志信息
     * @param throwable 异常
     */
    public static void logWarning(String className, String text, Throwable throwable) {
        return;
    }

    /**
     * @param className 类名
     * @param throwable 异常类
     */
    public static void logWarning(String className, Throwable throwable) {
        return;
    }

    /**
     * info级log
     */
    public static void logInfo(String msg) {
        return;
    }

    /**
     *
     * @param className 类名
     * @param text 日志信息
     */
    public static void logInfo(String className, String text) {
        return;
    }

    /**
     *
     * @param className 类名
     * @param text 日志信息
     * @param throwable 异常
     */
    public static void logInfo(String className, String text, Throwable throwable) {
        return;
    }

    /**
     * @param className 类名
     * @param throwable 异常类
     */
    public static void logInfo(String className, Throwable throwable) {
        return;
    }

    /**
     * @param className 类名
     * @param text 日志信息
     */
    public static void log(String className, String text) {
        return;
    }

    /**
     * debug级log
     * @param msg 日志信息
     */
    public static void logDebug(String msg) {
        return;
    }

}
