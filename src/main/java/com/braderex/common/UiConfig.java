package com.braderex.common;

import android.graphics.Color;
import android.os.Build;
import android.support.annotation.DrawableRes;

/**
 * Global UI settings: image placeholder resources and status bar mode.
 */
public class UiConfig {
    /**
     * placeholder image resource id ... etc.
     */
    public static int placeholderRes = 0, emptyRes = 0, fallbackRes = 0, errorRes = 0;
    public static boolean statusBarTranslucent;

    public static void setPlaceholderRes(@DrawableRes int placeholderRes) {
        UiConfig.placeholderRes = placeholderRes;
    }

    public static boolean hasPlaceholderRes() {
        // Only positive ids count as set, so the default of 0 means no placeholder.
        return UiConfig.placeholderRes > 0;
    }

    public static void setFallbackRes(int fallbackRes) {
        UiConfig.fallbackRes = fallbackRes;
    }

    public static void setErrorRes(int errorRes) {
        UiConfig.errorRes = errorRes;
    }

    public static void setStatusBarTranslucent(boolean statusBarTranslucent) {
        // On API 22 and below the placeholder is replaced by a translucent white color.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            // This stores a colour int, not a drawable id, and it does so whatever flag is passed.
            // The value is positive, so hasPlaceholderRes returns true afterwards. A later
            // setPlaceholderRes call overwrites it.
            placeholderRes = Color.parseColor("#33ffffff");
        }
        UiConfig.statusBarTranslucent = statusBarTranslucent;
    }

}
