/*
 * Attaches FeeAndYearInfoActivity's toolbar and list to its fields and detaches them again;
 * unbind() may run only once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class FeeAndYearInfoActivity_ViewBinding implements Unbinder {
  private FeeAndYearInfoActivity target;

  @UiThread
  public FeeAndYearInfoActivity_ViewBinding(FeeAndYearInfoActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeeAndYearInfoActivity_ViewBinding(FeeAndYearInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    // The field name and the id differ: recyclerView comes from R.id.list_view and must be a
    // RecyclerView, or binding throws IllegalStateException.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeeAndYearInfoActivity target = this.target;
    // A repeated unbind() fails here because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
  }
}
