/*
 * Finds the three views IndustryActivity needs by id in a view tree, checks their types, assigns
 * them to its fields, and clears them again on unbind. The one-argument constructor uses the
 * activity window's decor view as that tree.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class IndustryActivity_ViewBinding implements Unbinder {
  private IndustryActivity target;

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IndustryActivity_ViewBinding(IndustryActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rlRecycleViewLeft = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_left, "field 'rlRecycleViewLeft'", RecyclerView.class);
    target.rlRecycleViewRight = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_right, "field 'rlRecycleViewRight'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IndustryActivity target = this.target;
    // A second unbind throws because the first one nulled target; target is cleared before the
    // view fields, so one binding can only be released once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rlRecycleViewLeft = null;
    target.rlRecycleViewRight = null;
  }
}
