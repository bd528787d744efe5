/*
 * Binds LawSuitActivity's toolbar, error-image container and empty view by resource id after the
 * parent binding has bound its own views, and clears them again in unbind.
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

public class LawSuitActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private LawSuitActivity activity;

    @UiThread
    public LawSuitActivity_ViewBinding(LawSuitActivity target) {
        // Uses the window's decor view as the root to search for the views.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LawSuitActivity_ViewBinding(LawSuitActivity target, View source) {
        super(target, source);

        this.activity = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted field name goes into that message.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        LawSuitActivity target = this.activity;
        // A second unbind fails here because the first one nulled activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        target.toolbar = null;
        target.linear_errorimageview = null;
        target.emptyview = null;

        // Parent views are released last, after this class's own fields.
        super.unbind();
    }
}
