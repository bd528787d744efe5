/*
 * Assigns the activity's pager and toolbar fields from views found under a root view, and clears
 * them again when unbind is called.
 */
package com.braderex.chaapp.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.NoScrollViewPager;

public class SubmitInfoActivity_ViewBinding implements Unbinder {
    private SubmitInfoActivity target;

    @UiThread
    public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target) {
        // With only an activity given, the window's decor view becomes the search root, so the
        // layout must already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SubmitInfoActivity_ViewBinding(SubmitInfoActivity target, View source) {
        this.target = target;

        // ButterKnife's required lookup throws if the ID is absent or the view is of another type,
        // so a missing view fails here rather than later.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", NoScrollViewPager.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SubmitInfoActivity target = this.target;
        // target is nulled on the first unbind, so a second call throws instead of silently doing
        // nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.toolbar = null;
    }
}
