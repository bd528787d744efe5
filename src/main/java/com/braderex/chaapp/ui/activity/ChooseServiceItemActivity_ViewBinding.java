/*
 * Attaches the six views of ChooseServiceItemActivity to its fields by view ID, from the window's
 * decor view or from a given root, and unbind sets those fields back to null. Each lookup uses
 * findRequiredViewAsType, which throws when the ID is absent or the view has another type, naming
 * the field in its message.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ChooseServiceItemActivity_ViewBinding implements Unbinder {
    private ChooseServiceItemActivity target;

    @UiThread
    public ChooseServiceItemActivity_ViewBinding(ChooseServiceItemActivity target) {
        // Delegates with the decor view so the IDs are found anywhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChooseServiceItemActivity_ViewBinding(ChooseServiceItemActivity target, View source) {
        this.target = target;

        target.tv_choose_kind = Utils.findRequiredViewAsType(source, R.id.tv_choose_kind, "field 'tv_choose_kind'", TextView.class);
        target.tv_intelligent_generated = Utils.findRequiredViewAsType(source, R.id.tv_intelligent_generated, "field 'tv_intelligent_generated'", TextView.class);
        target.recycler_serviceitem = Utils.findRequiredViewAsType(source, R.id.recycler_serviceitem, "field 'recycler_serviceitem'", RecyclerView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tv_serviceitem_nums = Utils.findRequiredViewAsType(source, R.id.tv_serviceitem_nums, "field 'tv_serviceitem_nums'", TextView.class);
        target.tv_serviceitem_btn = Utils.findRequiredViewAsType(source, R.id.tv_serviceitem_btn, "field 'tv_serviceitem_btn'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChooseServiceItemActivity target = this.target;
        // The target reference is dropped first, so only the first unbind clears the fields and
        // any later call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tv_choose_kind = null;
        target.tv_intelligent_generated = null;
        target.recycler_serviceitem = null;
        target.toolbar = null;
        target.tv_serviceitem_nums = null;
        target.tv_serviceitem_btn = null;
    }
}
