/*
 * Keeps a page's content above the soft keyboard by watching global layout. Each time the window's
 * visible bottom changes, the content's first child gets either that bottom as its fixed height or
 * MATCH_PARENT. fitActivity and addActivity do the same as setup.
 */
package com.braderex.chaapp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * 透明状态栏的页面中让内容随软键盘缩小：页面内容的高度跟随窗口可见区域，输入框不被键盘挡住
 */
public class ActivityUtil {

    public static void setup(Activity activity) {
        // android.R.id.content is the FrameLayout that holds the views set by setContentView, so
        // this runs after the content is set.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        // With no content set yet, nothing is registered.
        final View child = content.getChildAt(0);
        if (child == null) {
            return;
        }
        child.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            // Starts at 0, so the first layout always applies a height.
            private int usableHeightPrevious;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                child.getWindowVisibleDisplayFrame(r);
                // The visible frame starts below the status bar area only when it is not drawn
                // over, so the bottom edge is the usable height.
                int usableHeightNow = r.bottom;
                // Only a change in the visible bottom edits layout params, which keeps the
                // requestLayout below from looping.
                if (usableHeightNow != usableHeightPrevious) {
                    int fullHeight = child.getRootView().getHeight();
                    ViewGroup.LayoutParams params = child.getLayoutParams();
                    // Example: a root of 1920 px with a visible bottom of 1100 px differs by 820
                    // px, which is more than 480 px (a quarter), so the height becomes 1100.
                    if (fullHeight - usableHeightNow > fullHeight / 4) {
                        // keyboard shown
                        params.height = usableHeightNow;
                    } else {
                        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                    }
                    // The new height takes effect only after a layout pass is requested.
                    child.requestLayout();
                    usableHeightPrevious = usableHeightNow;
                }
            }
        });
    }

    public static void fitActivity(Activity activity) {
        setup(activity);
    }

    public static void addActivity(Activity activity) {
        setup(activity);
    }
}
