/*
 * Wraps a view built elsewhere in the shared ViewHolder type without inflating anything.
 */
package com.braderex.chaapp.recyclerview.base;

import android.content.Context;
import android.view.View;

/**
 * 为已有的 View（如列表头部、底部）创建 ViewHolder
 */
public class ViewHolderFactory {

    public static ViewHolder createHolder(Context context, View itemView) {
        return new ViewHolder(context, itemView);
    }
}
