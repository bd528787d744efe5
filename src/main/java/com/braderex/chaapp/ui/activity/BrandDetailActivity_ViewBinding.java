/*
 * Binds five BrandDetailActivity fields to views in its layout by id: the toolbar, the flex tag
 * container and three RecyclerViews. unbind clears them again. Construction throws if any id is
 * absent or has another type, so the activity's layout must be set first. unbind throws on a
 * second call and otherwise leaves every field null.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.braderex.chaapp.R;

public class BrandDetailActivity_ViewBinding implements Unbinder {
  private BrandDetailActivity target;

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDetailActivity_ViewBinding(BrandDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mFlexboxLayout = Utils.findRequiredViewAsType(source, R.id.flex_layout, "field 'mFlexboxLayout'", FlexboxLayout.class);
    target.mFinancingRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_financing, "field 'mFinancingRecyclerView'", RecyclerView.class);
    target.mKernelStaffRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_kernel_staff, "field 'mKernelStaffRecyclerView'", RecyclerView.class);
    target.mProductRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mProductRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandDetailActivity target = this.target;
    // A null target means unbind already ran; nulling the field before the views ensures any
    // repeated call reaches this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFlexboxLayout = null;
    target.mFinancingRecyclerView = null;
    target.mKernelStaffRecyclerView = null;
    target.mProductRecyclerView = null;
  }
}
