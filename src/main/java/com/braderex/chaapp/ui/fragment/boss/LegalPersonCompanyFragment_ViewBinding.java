/*
 * Connects the three @BindView fields of LegalPersonCompanyFragment to views in an inflated layout
 * and later releases them. The constructor looks up each view by id in source and checks its type.
 * unbind sets the same fields back to null. The fragment's view fields are therefore usable only
 * between construction and unbind.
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

public class LegalPersonCompanyFragment_ViewBinding implements Unbinder{

    /**
     * Held so that unbind knows whose fields to clear; null once unbind has run.
     */
    private LegalPersonCompanyFragment target;

    @UiThread
    public LegalPersonCompanyFragment_ViewBinding(LegalPersonCompanyFragment target, View source) {
        this.target = target;

        // Each lookup throws an exception that names the field if the id is absent from source or
        // the view is of another type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", FixedLRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", ConstraintLayout.class);
        target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text, "field 'mEmptyText'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LegalPersonCompanyFragment target = this.target;
        // Clearing target before the fields means a second unbind throws instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Dropping the references lets the views be collected while the fragment object lives on.
        target.mRecyclerView = null;
        target.mEmptyView = null;
        target.mEmptyText = null;
    }
}
