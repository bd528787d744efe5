/*
 * Looks up the toolbar and list by id in a view tree and stores them in JobTypeActivity's fields,
 * and unbind nulls them again. The one-argument constructor searches the activity window's decor
 * view.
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

public class JobTypeActivity_ViewBinding implements Unbinder {
  private JobTypeActivity target;

  @UiThread
  public JobTypeActivity_ViewBinding(JobTypeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobTypeActivity_ViewBinding(JobTypeActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTypeActivity target = this.target;
    // Calling unbind twice throws, because the first call nulls target before it clears the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rlRecycleView = null;
  }
}
