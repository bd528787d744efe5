/*
 * Binds the list view of RefreshActivity from a root view into mRecyclerView and clears the field
 * on unbind; a second unbind throws IllegalStateException.
 */
package com.braderex.chaapp.ui.activity.refresh;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class RefreshActivity_ViewBinding implements Unbinder {
  private RefreshActivity target;

  @UiThread
  public RefreshActivity_ViewBinding(RefreshActivity target) {
    // Takes the decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefreshActivity_ViewBinding(RefreshActivity target, View source) {
    this.target = target;

    // Fails if list_view is missing from the layout or is not an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefreshActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
