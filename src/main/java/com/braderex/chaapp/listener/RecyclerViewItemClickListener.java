/*
 * Callbacks for a click, a long click and a child-view click on RecyclerView items, by position.
 */
package com.braderex.chaapp.listener;

import android.view.View;

/**
 *
 * @说明 RecyclerView 条目点击
 */

public interface RecyclerViewItemClickListener {
    void onItemClick(View view, int position);
    void onItemLongClick(View view, int position);
    void onItemSubViewClick(View view, int position);
}
