/*
 * Connects ModifyPhoneActivity's annotated fields to views in its layout and sends clicks on the
 * submit view to onViewClicked. The one-argument constructor searches the window's decor view. The
 * two-argument constructor looks up each id through Utils, which fails with the named field if a
 * view is missing or has the wrong type. It keeps the submit view so unbind can later detach its
 * listener. unbind clears the fields and the listener, and works only once per binding.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
    private ModifyPhoneActivity target;

    /**
     * Kept only so unbind can remove the click listener set on it.
     */
    private View viewSubmit;

    @UiThread
    public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ModifyPhoneActivity_ViewBinding(final ModifyPhoneActivity target, View source) {
        this.target = target;

        View view;
        // A plain lookup followed by castView lets one View both fill tvSubmit and receive the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onViewClicked'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        viewSubmit = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession before forwarding
        // to onViewClicked, so a fast double tap does not submit twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
        target.etNewPhone = Utils.findRequiredViewAsType(source, R.id.et_new_phone, "field 'etNewPhone'", EditText.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ModifyPhoneActivity target = this.target;
        // target doubles as the bound flag: it is nulled on the first call, so a second unbind
        // throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvSubmit = null;
        target.toolBar = null;
        target.etNewPhone = null;

        // Detaching the listener drops the anonymous class's reference to the activity.
        viewSubmit.setOnClickListener(null);
        viewSubmit = null;
    }
}
