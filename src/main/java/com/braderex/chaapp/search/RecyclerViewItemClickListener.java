/*
 * Callback contract for plain taps, taps on a view inside an item, and long presses; each method
 * receives the view and its adapter position.
 */
package com.braderex.chaapp.search;

import android.view.View;

public interface RecyclerViewItemClickListener
{
    /**
     * 条目内部View的点击
     */
   void onItemSubViewClick(View view, int position);
    /**
     * 点击
     */
    void onItemClick(View view, int position);
    /**
     * 长按事件处理
     */
    void onItemLongClick(View view, int position);
}
