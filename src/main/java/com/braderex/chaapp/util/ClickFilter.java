/*
 * Lets at most one click through per second across all callers, because all four public methods
 * share the single lastClickTime.
 */
package com.braderex.chaapp.util;

/**
 * 防止重复点击：距上次放行的点击不足 1 秒的点击不放行。所有方法返回 true 表示放行。
 */
public class ClickFilter {

    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime = 0;

    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        // Example: a click at 5000 passes and is stored; one at 5600 is refused without moving the
        // stored time; one at 6000 passes.
        if (now - lastClickTime >= MIN_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isClickAllowed() {
        return isFastClick();
    }

    public static boolean isValidClick() {
        return isFastClick();
    }

    public static boolean canClick() {
        return isFastClick();
    }
}
