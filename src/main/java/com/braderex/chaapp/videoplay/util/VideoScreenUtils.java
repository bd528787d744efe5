/*
 * Flips a player activity between fixed landscape and fixed portrait, so the sensor no longer
 * rotates it. Any orientation other than landscape, undefined included, counts as portrait, so
 * toggling from it requests landscape.
 */
package com.braderex.chaapp.videoplay.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;

/**
 * 播放页的横竖屏切换。
 */
public class VideoScreenUtils {

    /**
     * 当前是否竖屏
     */
    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * 竖屏切到横屏，横屏切回竖屏
     */
    public static void toggleScreenOrientation(Activity activity) {
        activity.setRequestedOrientation(isPortrait(activity)
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
