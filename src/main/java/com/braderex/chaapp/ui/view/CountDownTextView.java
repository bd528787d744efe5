/*
 * A TextView that counts down to an absolute end time and shows the remaining time, formatted by
 * DateUtil.formatCountDown, once a second. setTimer only stores the end time. The countdown starts
 * in onAttachedToWindow, provided the end time is positive, and is cancelled in
 * onDetachedFromWindow. Each time the view is attached, a new CountDownTimer is built from the
 * current clock, so the remaining time is worked out again. When the timer finishes, the optional
 * IOnCompleted listener is notified.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.braderex.common.util.DateUtil;
import com.braderex.common.util.LogHelper;

/**
 * 支持倒计时的TextView
 */
public class CountDownTextView extends AppCompatTextView{
    private CountDownTimer timer;
    private IOnCompleted completedListener;
    /**
     * The end time in epoch milliseconds, compared with System.currentTimeMillis(). A value of 0,
     * the default, means no countdown starts.
     */
    private long endTime;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the end time is stored. The interval argument is not kept.
     */
    private void setEndTime(long endTime,long interval) {
        this.endTime = endTime;
    }
    /**
     * Setting the timer after the view is attached has no visible effect until the next attach.
     */
    public void setTimer(long endTime) {
        setEndTime(endTime,1000);
    }
    public void setListener(IOnCompleted listener) {
        this.completedListener = listener;
    }

    private void startCountDown(){
        long currentTime = System.currentTimeMillis();
        // For example, an end time 90,000 ms after now gives a 90,000 ms timer, and the first tick
        // shows about 90 seconds.
        long millisInFuture = endTime - currentTime;

        LogHelper.logError("CountDownTextView","currentTime: " + currentTime);
        LogHelper.logError("CountDownTextView","mEndTime: " + endTime);
        LogHelper.logError("CountDownTextView","millisInFuture: " + millisInFuture);
        // The reference to the new timer replaces the previous one, which cancelCountDown is
        // expected to have stopped on detach.
        timer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                String countDownTime = DateUtil.formatCountDown(millisUntilFinished);
                setText(countDownTime);
            }

            @Override
            public void onFinish() {
                if (completedListener != null){
                    completedListener.onCompleted();
                }
            }
        };
        timer.start();
    }

    /**
     * This is safe to call before any start, because the timer stays null until the first attach.
     */
    public void cancelCountDown(){
        if (timer != null){
            timer.cancel();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        LogHelper.logError("CountDownTextView","onAttachedToWindow");
        if (endTime > 0) startCountDown();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        LogHelper.logError("CountDownTextView","onDetachedFromWindow");
        // Cancelling here stops ticks from updating a detached view and keeps onFinish from firing
        // after it is gone.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public interface IOnCompleted{
        void onCompleted();
    }
}
