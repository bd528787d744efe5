/*
 * Binds PowerCompanyFragment's three @BindView fields to views in an inflated layout and clears
 * them again. The constructor finds each view in source by id and checks its type, and unbind sets
 * those fields back to null. Between those two calls the fragment's view fields are valid.
 */
package com.braderex.chaapp.ui.fragment.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;

public class PowerCompanyFragment_ViewBinding implements Unbinder{

    /**
     * Held so that unbind knows which fragment to clear; null after unbind.
     */
    private PowerCompanyFragment target;

    @UiThread
    public PowerCompanyFragment_ViewBinding(PowerCompanyFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is missing from source or
        // the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", FixedLRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ConstraintLayout.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mEmptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PowerCompanyFragment target = this.target;
        // target is cleared before the fields, so calling unbind a second time throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling these lets the views be collected while the fragment object remains.
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
    }
}
