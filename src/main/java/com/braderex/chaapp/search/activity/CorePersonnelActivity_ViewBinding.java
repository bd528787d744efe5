/*
 * Binds CorePersonnelActivity's three annotated view fields to views found by id, and clears them
 * again on unbind. View fields declared in RefreshActivity are bound by the parent binding class.
 * The one-argument constructor searches the window's decor view.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class CorePersonnelActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private CorePersonnelActivity activity;

    @UiThread
    public CorePersonnelActivity_ViewBinding(CorePersonnelActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorePersonnelActivity_ViewBinding(CorePersonnelActivity target, View source) {
        super(target, source);
        this.activity = target;
        // findRequiredViewAsType fails when an id is absent or its view has another type, so the
        // layout must contain all three views.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'",RelativeLayout.class);
    }

    @Override
    public void unbind() {
        CorePersonnelActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling the stored target marks the binding as cleared, so any second unbind call throws
        // the exception above.
        this.activity = null;
        target.toolBar = null;
        target.linearEmpty = null;
        target.linear_errorimageview = null;
        super.unbind();
    }
}
