/*
 * Binds the fragment's single list view from a given root view and clears it on unbind. A second
 * unbind throws.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * 常见问题解答
 */

public class CommonProblemFragment_ViewBinding implements Unbinder {

  private CommonProblemFragment target;

  @UiThread
  public CommonProblemFragment_ViewBinding(CommonProblemFragment target, View source) {
    this.target = target;

    // Throws, naming mRecyclerView, if the root lacks this id or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommonProblemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
