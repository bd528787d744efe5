/*
 * Binds JudicialAidActivity's toolbar, error-image container and empty view by id on top of the
 * bindings RefreshActivity_ViewBinding makes, and clears them before handing unbind to the base.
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

public class JudicialAidActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private JudicialAidActivity target;

    @UiThread
    public JudicialAidActivity_ViewBinding(JudicialAidActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public JudicialAidActivity_ViewBinding(JudicialAidActivity target, View source) {
        // The base binding runs first with the same target and source, so its lookups also succeed
        // or throw before these.
        super(target, source);

        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        JudicialAidActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.linear_errorimageview = null;
        target.emptyview = null;

        // Own fields are cleared first, and the base class then clears its own bindings; skipping
        // this call would leave those set.
        super.unbind();
    }
}
