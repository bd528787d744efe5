/*
 * Base popup window whose constructor stores the content view, an optional item list and optional
 * extra parameters. It then calls the subclass hooks in a fixed order: applyParams only when
 * parameters are given, then initViews, initEvents and initData. A touch outside the window
 * dismisses it. Subclasses use findView to look up children of the content view and dpToPx for
 * sizes.
 */
package com.braderex.chaapp.ui.photo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import java.util.List;

/**
 * 自定义的PopupWindow基类
 */

public abstract class BasePopupWindow<T> extends PopupWindow {

    protected View contentView;
    protected Context context;

    protected List<T> items;

    public BasePopupWindow(View contentView, int width, int height, boolean focus) {
        this(contentView, width, height, focus, null);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focus, List<T> items) {
        // An empty array is passed here, so applyParams is skipped for this constructor and the
        // shorter one.
        this(contentView, width, height, focus, items, new Object[0]);
    }

    public BasePopupWindow(View contentView, int width, int height, boolean focus, List<T> items, Object... params) {
        super(contentView, width, height, focus);

        this.contentView = contentView;
        this.context = contentView.getContext();
        // A null list leaves items null, so subclasses must check it before use.
        if (items != null) {
            this.items = items;
        }
        if (params != null && params.length > 0) {
            applyParams(params);
        }

        this.setBackgroundDrawable(new BitmapDrawable());
        setTouchInterceptor(new View.OnTouchListener() {

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // An outside touch dismisses the window and consumes the event; any other event
                // passes through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    dismiss();
                    return true;
                }
                return false;
            }
        });

        // These hooks run inside the base constructor, before the subclass's own field
        // initializers and constructor body, so they can rely only on state set above.
        initViews();
        initEvents();
        initData();
    }

    protected abstract void applyParams(Object... params);

    /**
     * 查找view
     */
    public View findView(int id) {
        return contentView.findViewById(id);
    }


    public abstract void initViews();

    public abstract void initEvents();

    public abstract void initData();

    /**
     * dp转px
     */
    protected static int dpToPx(Context context, int value) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel: 5dp at density 1.5 gives 7.5 +
        // 0.5 = 8.0, so 8px.
        return (int) (value * scale + 0.5f);
    }

}
