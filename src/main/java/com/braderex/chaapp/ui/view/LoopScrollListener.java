/*
 * Callback a wheel uses to report the index it settled on.
 */
package com.braderex.chaapp.ui.view;

/**
 * 滚轮停下时回调选中项的下标。
 */
public interface LoopScrollListener {

    void onItemSelect(int item);
}
