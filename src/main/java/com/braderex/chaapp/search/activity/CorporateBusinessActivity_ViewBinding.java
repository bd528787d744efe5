/*
 * Binds CorporateBusinessActivity's toolbar, empty view and error-image container by id, and
 * clears them on unbind. Views owned by RefreshActivity are handled by the parent binding. The
 * one-argument constructor looks the views up from the window's decor view.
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

public class CorporateBusinessActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private CorporateBusinessActivity activity;

    @UiThread
    public CorporateBusinessActivity_ViewBinding(CorporateBusinessActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorporateBusinessActivity_ViewBinding(CorporateBusinessActivity target, View source) {
        super(target, source);

        this.activity = target;
        // findRequiredViewAsType fails if an id is missing or its view has another type, so
        // activity_corporatebusiness must define all three.
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'",RelativeLayout.class);

    }

    @Override
    public void unbind() {
        CorporateBusinessActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored activity first makes any later unbind call throw instead of clearing
        // the fields again.
        this.activity = null;
        target.toolBar = null;
        target.linearEmpty = null;
        target.linear_errorimageview = null;
        super.unbind();
    }
}
