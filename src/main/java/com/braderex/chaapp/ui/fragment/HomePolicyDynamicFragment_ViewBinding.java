/*
 * Connects HomePolicyDynamicFragment's mRecyclerView and mEmptyView fields to views found by id in
 * the given root view, and each lookup fails if its view is missing or of the wrong type. unbind
 * clears both fields and the stored target, so a second call throws IllegalStateException.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;

public class HomePolicyDynamicFragment_ViewBinding implements Unbinder {
    private HomePolicyDynamicFragment target;

    @UiThread
    public HomePolicyDynamicFragment_ViewBinding(HomePolicyDynamicFragment target, View source) {
        this.target = target;

        // The quoted field description is used in the failure message when a lookup fails.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", FixedLRecyclerView.class);
        target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyView'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomePolicyDynamicFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.mEmptyView = null;
    }
}
