/*
 * A text view that, once startCountDown runs, disables itself for 60 seconds and shows the seconds
 * left, then restores the idle text. idleText holds the label to return to. timer is non-null only
 * while a countdown runs, and setTextSb checks this so it does not overwrite the countdown text.
 * The three other start methods just call startCountDown.
 */
package com.braderex.common.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 获取验证码按钮：开始倒计时后 60 秒内不可点击并显示剩余秒数，结束后恢复原文字
 */
public class AuthCodeTextView extends AppCompatTextView {

    private static final long COUNT_DOWN_MILLIS = 60 * 1000L;

    private CharSequence idleText;
    private CountDownTimer timer;

    public AuthCodeTextView(Context context) {
        this(context, null);
    }

    public AuthCodeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        idleText = TextUtils.isEmpty(getText()) ? "获取验证码" : getText();
        setText(idleText);
    }

    /**
     * 设置未倒计时时显示的文字
     */
    public void setTextSb(String text) {
        idleText = text;
        if (timer == null) {
            setText(text);
        }
    }

    /**
     * 开始倒计时（正在倒计时时重新开始）
     */
    public void startCountDown() {
        cancelTimer();
        setClickable(false);
        setEnabled(false);
        timer = new CountDownTimer(COUNT_DOWN_MILLIS, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Adding 999 rounds the seconds up. For example, 59001 ms shows 60 and 59000 ms
                // shows 59, so the first tick reads 60 rather than 59.
                setText((millisUntilFinished + 999) / 1000 + "s后重新获取");
            }

            @Override
            public void onFinish() {
                // Clearing timer first lets a later setTextSb show its text at once.
                timer = null;
                setText(idleText);
                setEnabled(true);
                setClickable(true);
            }
        };
        timer.start();
    }

    public void startCountdown() {
        startCountDown();
    }

    public void startCountDownTime() {
        startCountDown();
    }

    public void startTimer() {
        startCountDown();
    }

    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops ticks from updating a view that is no longer attached.
        cancelTimer();
        super.onDetachedFromWindow();
    }
}
