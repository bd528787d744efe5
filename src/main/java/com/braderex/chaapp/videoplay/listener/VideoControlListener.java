/*
 * Callbacks fired by BDVideoView's back, retry and full-screen controls.
 */
package com.braderex.chaapp.videoplay.listener;

/**
 * 播放器控制栏的回调：返回、出错后重试（从出错时的位置，毫秒）、全屏切换。
 */
public interface VideoControlListener {

    void onBack();

    void onRetry(int position);

    void onFullScreen();
}
