/*
 * Finds the RecyclerView in the fragment's inflated layout and stores it in the fragment's
 * rlRecycleView field, then nulls that field again on unbind. Clearing this.target first means
 * unbind works only once: a second call finds it null and throws.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ProductDetailsFragment_ViewBinding implements Unbinder {
  private ProductDetailsFragment target;

  @UiThread
  public ProductDetailsFragment_ViewBinding(ProductDetailsFragment target, View source) {
    this.target = target;

    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductDetailsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecycleView = null;
  }
}
