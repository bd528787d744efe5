package com.braderex.chaapp.recyclerview.base;

import android.content.Context;
import android.view.View;

import com.braderex.common.ui.BaseHolder;

/**
 * 通用 ViewHolder，即 {@link BaseHolder}（按 id 缓存子 View，getView 取子 View）
 */
public class ViewHolder extends BaseHolder {

    public ViewHolder(Context context, View itemView) {
        super(context, itemView);
    }
}
