/*
 * Callback for a click on a pie segment by its index.
 */
package com.braderex.chaapp.listener;

public interface OnPieItemClickListener {
    void onPieItemClick(int position);
}
