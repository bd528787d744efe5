/*
 * Binds the list view of RefreshFragment from a given root view and clears the field on unbind.
 * Unlike the activity bindings it has only the two-argument constructor, so the caller supplies
 * the root.
 */
package com.braderex.chaapp.ui.activity.refresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class RefreshFragment_ViewBinding implements Unbinder {
  private RefreshFragment target;

  @UiThread
  public RefreshFragment_ViewBinding(RefreshFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshFragment target = this.target;
    // Calling unbind twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
