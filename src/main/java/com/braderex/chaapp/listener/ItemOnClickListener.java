/*
 * Callback for a click on a list item at a position.
 */
package com.braderex.chaapp.listener;

import android.view.View;

/**
 *
 * @说明 条目点击
 */

public interface ItemOnClickListener {
    void onItemClick(View view, int position);
}
