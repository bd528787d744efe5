/*
 * Connects the fragment's RecyclerView field to the view with id recyclerView when the layout is
 * bound, and clears that field again on unbind. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class BrandQuestionDetails2Fragment_ViewBinding implements Unbinder {
  private BrandQuestionDetails2Fragment target;

  @UiThread
  public BrandQuestionDetails2Fragment_ViewBinding(BrandQuestionDetails2Fragment target,
      View source) {
    this.target = target;

    // Fails when source has no view with this id or the view is not a RecyclerView, so the layout
    // must contain one.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandQuestionDetails2Fragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind hit the "already cleared" check.
    this.target = null;

    target.mRecyclerView = null;
  }
}
