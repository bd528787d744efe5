package com.braderex.chaapp.ui.photo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 查看大图用的 ViewPager。页面里的 PhotoView 处理多指缩放时，ViewPager 可能收到它已不认识的
 * 触点序号而抛出 IllegalArgumentException（pointerIndex out of range）；这里吞掉这个异常，
 * 当作不拦截/不处理这次事件。
 */
public class BigPictureViewPager extends ViewPager {

    public BigPictureViewPager(Context context) {
        super(context);
    }

    public BigPictureViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        try {
            return super.onTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            return false;
        }
    }
}
