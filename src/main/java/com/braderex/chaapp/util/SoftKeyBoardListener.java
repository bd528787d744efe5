/*
 * Reports the soft keyboard opening and closing by measuring the decor view's visible frame on
 * every global layout. The first layout sets a baseline height. Later drops or rises of more than
 * MIN_KEYBOARD_HEIGHT pixels call keyBoardShow or keyBoardHide with the size of the change, then
 * move the baseline.
 */
package com.braderex.chaapp.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听软键盘弹出/收起：根据窗口可见区域高度的变化判断（变化超过 200 像素视为键盘开合）
 */
public class SoftKeyBoardListener {

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    private static final int MIN_KEYBOARD_HEIGHT = 200;

    private final View rootView;
    private int visibleHeight;
    private OnSoftKeyBoardChangeListener listener;

    private SoftKeyBoardListener(Activity activity) {
        rootView = activity.getWindow().getDecorView();
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int height = r.height();
                // Zero means not yet measured, so the first layout only records the height and
                // reports nothing.
                if (visibleHeight == 0) {
                    visibleHeight = height;
                    return;
                }
                if (visibleHeight == height) {
                    return;
                }
                // Example: with a baseline of 1920, the keyboard opens to 1100; 820 > 200, so
                // keyBoardShow(820) is called and the baseline becomes 1100. Changes of 200 or
                // less leave the baseline alone.
                if (visibleHeight - height > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardShow(visibleHeight - height);
                    }
                    visibleHeight = height;
                } else if (height - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    if (listener != null) {
                        listener.keyBoardHide(height - visibleHeight);
                    }
                    visibleHeight = height;
                }
            }
        });
    }

    /**
     * 开始监听 activity 的软键盘
     */
    public static void register(Activity activity, OnSoftKeyBoardChangeListener listener) {
        // Each call adds another layout listener to the decor view, so registering twice on one
        // activity reports every change twice.
        SoftKeyBoardListener keyBoardListener = new SoftKeyBoardListener(activity);
        keyBoardListener.listener = listener;
    }

    public static void setListener(Activity activity, OnSoftKeyBoardChangeListener listener) {
        register(activity, listener);
    }
}
