/*
 * Adds no behaviour of its own: both constructors pass straight to ExpandableTextView, so the
 * collapsing and the toggle come entirely from that base.
 */
package com.braderex.chaapp.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.braderex.common.view.ExpandableTextView;

/**
 * 可折叠的简介文字：与 ExpandableTextView 相同，超过 3 行时先收起，点“展开”/“收起”切换。
 */
public class FolderTextView extends ExpandableTextView {

    public FolderTextView(Context context) {
        super(context);
    }

    public FolderTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
