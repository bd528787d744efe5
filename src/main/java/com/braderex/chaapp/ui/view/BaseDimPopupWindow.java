/*
 * Base for popups that dim their host window while shown. The constructor builds a full-width,
 * wrap-height popup whose content comes from the subclass's createContentView. showAtLocation
 * lowers the host window's alpha to 0.5, and the dismiss listener passes 1.0f and the same window
 * to PopupHelper.setWindowAlpha.
 */
package com.braderex.chaapp.ui.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class BaseDimPopupWindow extends PopupWindow {

    /**
     * Host window to dim. It is assigned only at the end of the constructor, and a null value
     * skips the dimming in showAtLocation.
     */
    private Window window;
    public BaseDimPopupWindow(Activity context, int layoutId,
                              Window window, int anim, View.OnClickListener confirmClickListener) {
        super(context);
        setFocusable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                PopupHelper.setWindowAlpha(1.0f, window);
            }
        });
        // The subclass hook runs from inside this constructor, so fields declared in the subclass
        // are not yet initialized when createContentView executes.
        setContentView(createContentView(context, layoutId, confirmClickListener));
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        ColorDrawable dw = new ColorDrawable(0xff888888);
        setBackgroundDrawable(dw);
        setAnimationStyle(anim);
        setTouchable(true);
        setOutsideTouchable(true);
        this.window = window;
    }

    protected abstract View createContentView(Activity context,
                                              int layoutId, View.OnClickListener confirmListener);

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y){
        super.showAtLocation(parent, gravity, x, y);

        // 弹出时使宿主窗口变暗
        if(window != null){
            WindowManager.LayoutParams params = window.getAttributes();
            params.alpha = 0.5f;
            window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            window.setAttributes(params);
        }
    }
}
