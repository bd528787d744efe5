/*
 * Binds eight views of BrandPageFragmentNew, among them two lists, a switch image and the empty
 * view, and nulls them in unbind. It implements Unbinder directly, so it binds and clears every
 * field itself instead of going through BaseSerachFragment_ViewBinding. Each lookup throws if its
 * id is missing or the view has the wrong type.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class BrandPageFragmentNew_ViewBinding implements Unbinder {
    private BrandPageFragmentNew target;

    @UiThread
    public BrandPageFragmentNew_ViewBinding(BrandPageFragmentNew target, View source) {
        this.target = target;

        target.data_nub_txt = Utils.findRequiredViewAsType(source, R.id.data_nub_txt, "field 'data_nub_txt'", TextView.class);
        target.btn_filter = Utils.findRequiredViewAsType(source, R.id.filter_btn_txt, "field 'btn_filter'", TextView.class);
        target.data_nub_txt_unit = Utils.findRequiredViewAsType(source, R.id.data_nub_txt_unit, "field 'data_nub_txt_unit'", TextView.class);
        // list_view, which BaseSerachFragment binds as a FixedLRecyclerView, is bound here as an
        // LRecyclerView named mRecyclerRiskView; list_view_normal backs the second list.
        target.mRecyclerRiskView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerRiskView'", LRecyclerView.class);
        target.mRecyclerNormalView = Utils.findRequiredViewAsType(source, R.id.list_view_normal, "field 'mRecyclerNormalView'", LRecyclerView.class);
        target.mDragView = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'mDragView'", ImageView.class);
        target.rl_normal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rl_normal'", RelativeLayout.class);
        // Bound as a plain View, with no type check.
        target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    }

    @CallSuper
    @Override public void unbind() {
        BrandPageFragmentNew target = this.target;
        // A second unbind throws here, because the first call nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.data_nub_txt = null;
        target.btn_filter = null;
        target.data_nub_txt_unit = null;
        target.mRecyclerRiskView = null;
        target.mRecyclerNormalView = null;
        target.mDragView = null;
        target.rl_normal = null;
        target.mEmptyView = null;
    }
}
