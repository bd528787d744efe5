/*
 * Reads screen size and status bar height and caches both in static fields, so later calls can
 * answer without measuring again.
 */
package com.braderex.common.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenUtils {

    /**
     * Zero until a positive height is found; once positive it is never recomputed.
     */
    private static int statusBarHeight;

    /**
     * One shared Point, returned by reference to every caller of getScreenSize.
     */
    private static final Point screenSize = new Point();

    /**
     * 获取屏幕的宽高
     * @return Point 其x,y值分别表示宽或高
     */
    public static Point getScreenSize(Activity activity)
    {
        // A null activity gets the cached size, which is 0,0 if nothing was measured yet.
        if(activity == null)
        {
            return screenSize;
        }
        WindowManager windowManager = (WindowManager)activity.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager != null)
        {
            DisplayMetrics outMetrics = new DisplayMetrics();
            Display display = windowManager.getDefaultDisplay();
            if(display != null)
            {
                display.getMetrics(outMetrics);
                int w = outMetrics.widthPixels;
                int h = outMetrics.heightPixels;
                // Skips a display that reports a zero width or height.
                if(w*h > 0)
                {
                    // Both coordinates are replaced when either one grows. With 1080x1920 cached,
                    // a rotated 1920x1080 has 1920 > 1080, so the point becomes 1920x1080.
                    if(w > screenSize.x || h > screenSize.y)
                    {
                        screenSize.set(w, h);
                    }
                }
            }
        }
        return screenSize;
    }


    /**
     * 得到状态栏的高度
     * @return status height
     */
    public static int getStatusBarHeight(Context context) {

        if (statusBarHeight <= 0) {
            // context must be an Activity; frame.top is the visible window's top edge, which is 0
            // before layout.
            Rect frame = new Rect();
            ((Activity) context).getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }
        if(statusBarHeight <= 0) {
            try {
                // Reads the status_bar_height dimension id by reflection from the internal R$dimen
                // class and converts it to pixels; on any failure the first step's value is kept.
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object o = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("status_bar_height").get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(height);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return statusBarHeight;

    }
}
