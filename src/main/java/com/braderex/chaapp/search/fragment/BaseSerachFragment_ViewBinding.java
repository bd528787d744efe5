/*
 * Binds BaseSerachFragment's five annotated view fields to views found under source, and clears
 * them in unbind. findRequiredView and findRequiredViewAsType throw when an id is missing or has
 * the wrong type, so the layout must contain all five.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;

public class BaseSerachFragment_ViewBinding  implements Unbinder {
    private BaseSerachFragment target;

    @UiThread
    public BaseSerachFragment_ViewBinding(BaseSerachFragment target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", FixedLRecyclerView.class);
        target.btn_filter = Utils.findRequiredViewAsType(source, R.id.filter_btn_txt, "field 'btn_filter'", TextView.class);
        target.data_nub_txt = Utils.findRequiredViewAsType(source, R.id.data_nub_txt, "field 'data_nub_txt'", TextView.class);
        target.data_nub_txt_unit = Utils.findRequiredViewAsType(source, R.id.data_nub_txt_unit, "field 'data_nub_txt_unit'", TextView.class);
        // Bound as a plain View, so no type check is made.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @CallSuper
    @Override public void unbind() {
        BaseSerachFragment target = this.target;
        // A second call throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
        target.btn_filter = null;
        target.data_nub_txt = null;
        target.data_nub_txt_unit = null;
        target.mEmptyView = null;
    }
}
