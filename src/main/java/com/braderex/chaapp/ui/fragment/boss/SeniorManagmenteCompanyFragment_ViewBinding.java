/*
 * Attaches SeniorManagmenteCompanyFragment's three @BindView fields to views in an inflated layout
 * and later detaches them. The constructor finds each view in source by id, checking its type.
 * unbind nulls the same fields, so they are valid only from construction until unbind.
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

public class SeniorManagmenteCompanyFragment_ViewBinding implements Unbinder{

    /**
     * Kept so that unbind knows which fragment to clear; null once unbind has run.
     */
    private SeniorManagmenteCompanyFragment target;

    @UiThread
    public SeniorManagmenteCompanyFragment_ViewBinding(SeniorManagmenteCompanyFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if source lacks the id or the view
        // has another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", FixedLRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ConstraintLayout.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mEmptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SeniorManagmenteCompanyFragment target = this.target;
        // Because target is nulled before the fields, a second unbind throws rather than repeating
        // the work.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Releasing these references lets the views be collected while the fragment object still
        // exists.
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
    }
}
