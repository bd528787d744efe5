/*
 * Wraps a row view in a RecyclerView.ViewHolder without looking up any child views.
 */
package com.braderex.chaapp.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleViewHolder extends RecyclerView.ViewHolder {
    public SimpleViewHolder(View itemView) {
        super(itemView);
    }
}
