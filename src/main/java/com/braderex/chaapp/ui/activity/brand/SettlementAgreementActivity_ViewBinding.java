/*
 * Binds SettlementAgreementActivity's toolbar field to the tool_bar view, searching the window's
 * decor view when only the activity is given. No click listeners are attached, so unbind only
 * clears the field. A second unbind throws because target is nulled on the first call.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SettlementAgreementActivity_ViewBinding implements Unbinder {
    private SettlementAgreementActivity target;

    @UiThread
    public SettlementAgreementActivity_ViewBinding(SettlementAgreementActivity target) {
        // The decor view is the search root, so tool_bar must be inside the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SettlementAgreementActivity_ViewBinding(SettlementAgreementActivity target, View source) {
        this.target = target;

        // Fails with a message naming field 'toolbar' if the id is absent or the view is not a
        // Toolbar.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SettlementAgreementActivity target = this.target;
        // target serves as the bound flag; it is null once unbind has run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
    }
}
