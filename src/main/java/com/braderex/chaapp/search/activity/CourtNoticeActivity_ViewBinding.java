/*
 * Binds CourtNoticeActivity's toolbar, error-image container and empty view by id, and clears them
 * on unbind. Views owned by RefreshActivity are left to the parent binding. The one-argument
 * constructor searches the window's decor view.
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

public class CourtNoticeActivity_ViewBinding extends RefreshActivity_ViewBinding {
    private CourtNoticeActivity activity;

    @UiThread
    public CourtNoticeActivity_ViewBinding(CourtNoticeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourtNoticeActivity_ViewBinding(CourtNoticeActivity target, View source) {
        super(target, source);

        this.activity = target;
        // The tool_bar view lands in the lowercase toolbar field here, unlike the toolBar fields
        // of the other screens.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
        // The empty view's id is emptyview in this layout, not linear_empty.
        target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    }


    @Override
    public void unbind() {
        CourtNoticeActivity target = this.activity;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the stored activity first makes a second unbind throw the IllegalStateException
        // above.
        this.activity = null;
        target.toolbar = null;
        target.linear_errorimageview = null;
        target.emptyview = null;
        super.unbind();
    }
}
