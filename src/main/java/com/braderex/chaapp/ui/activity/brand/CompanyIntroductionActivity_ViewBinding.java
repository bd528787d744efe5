/*
 * Binds CompanyIntroductionActivity's toolbar and company text view by id, searching the window
 * decor view when no other root is given, and clears both fields again in unbind.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CompanyIntroductionActivity_ViewBinding implements Unbinder {
    private CompanyIntroductionActivity target;

    @UiThread
    public CompanyIntroductionActivity_ViewBinding(CompanyIntroductionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CompanyIntroductionActivity_ViewBinding(CompanyIntroductionActivity target, View source) {
        this.target = target;

        // Each lookup throws at bind time if the layout lacks the id, instead of leaving the field
        // null.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.tvCompanyText = Utils.findRequiredViewAsType(source, R.id.tv_company_text, "field 'tvCompanyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CompanyIntroductionActivity target = this.target;
        // A second unbind finds target null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvCompanyText = null;
    }
}
