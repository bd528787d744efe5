/*
 * Callback told which group position has just been expanded.
 */
package com.braderex.chaapp.listener;

public interface OnGroupExpandedListener {
    void onGroupExpanded(int groupPosition);
}
