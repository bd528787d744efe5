/*
 * Static helpers for popups: starting a full-screen image preview, dimming or restoring a window,
 * inflating a popup layout, and running a callback once after a view's first layout.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;

import com.braderex.chaapp.ui.photo.BigImageActivity;

/**
 * 弹窗与图片预览的辅助方法。
 */
public class PopupHelper {

    /**
     * 全屏预览一组图片，从 index 张开始
     */
    public static void showImagePreview(Activity activity, int index, String[] imageUrls) {
        Intent intent = new Intent(activity, BigImageActivity.class);
        // The index and URL array travel as Intent extras under these two keys, so the reading
        // screen must use the same strings.
        intent.putExtra("image_index", index);
        intent.putExtra("image_urls", imageUrls);
        activity.startActivity(intent);
    }

    /**
     * 设置窗口透明度：弹窗显示时把宿主变暗，关闭时恢复为 1
     */
    public static void setWindowAlpha(float alpha, Window window) {
        if (window == null) {
            return;
        }
        // Changed fields on the attributes take effect only once they are passed back through
        // setAttributes.
        WindowManager.LayoutParams params = window.getAttributes();
        params.alpha = alpha;
        if (alpha >= 1.0f) {
            // Restoring full opacity also clears the dim-behind flag. Alpha below 1 only changes
            // the alpha.
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        window.setAttributes(params);
    }

    /**
     * 加载弹窗的布局
     */
    public static View inflateLayout(Context context, int layoutId) {
        // With a null root, the layout_* attributes on the layout's root element are not applied.
        return LayoutInflater.from(context).inflate(layoutId, null);
    }

    /**
     * 同 inflateLayout
     */
    public static View inflateView(Context context, int layoutId) {
        return inflateLayout(context, layoutId);
    }

    /**
     * view 第一次完成布局后回调一次 listener（回调前先移除，回调里改布局不会再次触发）
     */
    public static void addOnGlobalLayoutListener(final View view, final ViewTreeObserver.OnGlobalLayoutListener listener) {
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removing the listener before calling the callback means a layout change made
                // inside the callback does not trigger it again.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                listener.onGlobalLayout();
            }
        });
    }
}
