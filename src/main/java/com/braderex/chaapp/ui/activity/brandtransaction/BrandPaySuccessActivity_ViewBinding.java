/*
 * Binds the seven views of BrandPaySuccessActivity by resource ID and releases them on unbind.
 * Unlike the confirm-pay bindings, it implements Unbinder directly, with no base binding. unbind
 * may be called only once, and subclasses must call it from their override.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class BrandPaySuccessActivity_ViewBinding implements Unbinder {
    private BrandPaySuccessActivity target;

    @UiThread
    public BrandPaySuccessActivity_ViewBinding(BrandPaySuccessActivity target) {
        // Uses the decor view, so the lookups reach every view in the activity window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BrandPaySuccessActivity_ViewBinding(BrandPaySuccessActivity target, View source) {
        // There is no super call, because this class extends no binding class. The fields here are
        // everything bound.
        this.target = target;

        // Each lookup throws an IllegalStateException that names the quoted field when the ID is
        // missing or the view is of another class.
        target.tv_look_order = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tv_look_order'", TextView.class);
        target.tv_look_renewlist = Utils.findRequiredViewAsType(source, R.id.tv_look_renewlist, "field 'tv_look_renewlist'", TextView.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.linearToolbar = Utils.findRequiredViewAsType(source, R.id.linear_toolbar, "field 'linearToolbar'", LinearLayout.class);
        target.linearTips = Utils.findRequiredViewAsType(source, R.id.linear_tips, "field 'linearTips'", LinearLayout.class);
        target.linearXinxi = Utils.findRequiredViewAsType(source, R.id.linear_xinxi, "field 'linearXinxi'", LinearLayout.class);
        target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BrandPaySuccessActivity target = this.target;
        // The second and any later calls throw, because target was nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_look_order = null;
        target.tv_look_renewlist = null;
        target.toolBar = null;
        target.linearToolbar = null;
        target.linearTips = null;
        target.linearXinxi = null;
        target.tv_name = null;
    }
}
