/*
 * Extends the RefreshFragment binding: the super constructor binds the inherited views first, then
 * this class binds mEmptyView.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

public class CaseFragment_ViewBinding extends RefreshFragment_ViewBinding {
    private CaseFragment target;

    @UiThread
    public CaseFragment_ViewBinding(CaseFragment target, View source) {
        super(target, source);
        this.target = target;

        // The view must exist, or it throws; no type cast is needed because the field is a plain
        // View.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @Override
    public void unbind() {
        CaseFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clears only this subclass's own field before the parent clears its bindings.
        target.mEmptyView = null;

        super.unbind();
    }
}
