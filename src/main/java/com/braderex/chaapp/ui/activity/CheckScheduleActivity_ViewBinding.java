/*
 * Binds the toolbar, list and empty view of CheckScheduleActivity to its fields by view ID,
 * searching the window's decor view unless a root view is given; unbind sets those fields back to
 * null.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CheckScheduleActivity_ViewBinding implements Unbinder {
    private CheckScheduleActivity target;

    @UiThread
    public CheckScheduleActivity_ViewBinding(CheckScheduleActivity target) {
        // The decor view is the window's whole tree, so the IDs are searched across the full
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckScheduleActivity_ViewBinding(CheckScheduleActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.recycler_check = Utils.findRequiredViewAsType(source, R.id.recycler_check, "field 'recycler_check'", RecyclerView.class);
        target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CheckScheduleActivity target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of repeating
        // the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.recycler_check = null;
        target.empty_view = null;
    }
}
