/*
 * Turns two-finger movement into rotation callbacks. On each move it takes the slope of the line
 * between the first two pointers, converts it to degrees with atan, reports the change since the
 * previous move with the pointers' midpoint as pivot, then stores the new slope. The reference
 * slope is reset when a second pointer goes down, or when one of exactly two pointers lifts, since
 * that event still counts the lifting pointer.
 */
package com.braderex.chaapp.ui.photo;

import android.view.MotionEvent;

public class RotateGestureDetector
{
    /**
     * atan gives angles between -90 and 90, so when the line passes vertical the angle flips;
     * going from 89 to -89 gives a delta of -178. Changes larger than 120 degrees are dropped
     * instead of reported.
     */
    private static final int MAX_ANGLE_DELTA = 120;
    //第一个触点的X坐标
    private float firstX;
    //第一个触点的Y坐标
    private float firstY;
    //第二个触点的X坐标
    private float secondX;
    //第二个触点的Y坐标
    private float secondY;
    //当前斜率
    private float currentAngle;
    //上一次的斜率（上一次移动时的斜率）
    private float lastAngle;

    private OnRotateListener listener;
    public RotateGestureDetector(OnRotateListener listener)
    {
        this.listener = listener;
    }

    public void onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();

        switch (action)
        {
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_UP:
                if (event.getPointerCount() == 2)
                {
                    lastAngle = calculateSlope(event);
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1)
                {
                    currentAngle = calculateSlope(event);

                    double currentDegrees = Math.toDegrees(Math.atan(currentAngle));
                    double lastDegrees = Math.toDegrees(Math.atan(lastAngle));
                    double delta = currentDegrees - lastDegrees;
                    //调用回调接口的方法
                    if (Math.abs(delta) <= MAX_ANGLE_DELTA)
                    {
                        // The pivot uses the coordinates that calculateSlope has just stored, so
                        // this must follow that call.
                        listener.onRotate((float) delta,
                            (secondX + firstX) / 2, (secondY + firstY) / 2);
                    }
                    //重新赋值（之前的斜率）
                    lastAngle = currentAngle;
                }
                break;
        }
    }

    /**
     * 计算斜率（计算角度）
     */
    private float calculateSlope(MotionEvent event)
    {
        // Stores pointers 0 and 1 for the pivot as a side effect. Equal x values give an infinite
        // slope, which atan maps to 90 or -90 degrees. Two identical points give NaN, so the delta
        // is NaN and no callback fires.
        firstX = event.getX(0);
        firstY = event.getY(0);
        secondX = event.getX(1);
        secondY = event.getY(1);
        //(y2-y1)/(x2-x1) 利用反正切函数 求角度
        return (secondY - firstY) / (secondX - firstX);
    }
}
