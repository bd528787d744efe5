/*
 * Adds nothing to ViewHolder; it passes the context and row view straight to that constructor so
 * adapters in this package can use it under this name.
 */
package com.braderex.chaapp.ui.adapter.recyclerview.base;

import android.content.Context;
import android.view.View;

import com.braderex.chaapp.recyclerview.base.ViewHolder;

/**
 * 通用 ViewHolder，即 {@link ViewHolder}
 */
public class RecyclerViewHolder extends ViewHolder {

    public RecyclerViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
