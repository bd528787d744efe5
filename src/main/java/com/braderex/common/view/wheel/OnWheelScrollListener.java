/*
 * Callbacks that WheelView sends once when a drag or tap scroll begins and once after it snaps.
 */
package com.braderex.common.view.wheel;

/**
 * 滚轮开始/停止滚动的监听
 */
public interface OnWheelScrollListener {

    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动停止且已对齐到某一项之后调用
     */
    void onScrollingFinished(WheelView wheel);
}
