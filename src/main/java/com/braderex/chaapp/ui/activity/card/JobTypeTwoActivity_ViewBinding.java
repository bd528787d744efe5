/*
 * Assigns JobTypeTwoActivity's toolbar and list fields from views found by id, failing if either
 * id is missing or has the wrong type, and nulls them on unbind. The one-argument constructor
 * searches the activity window's decor view.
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

public class JobTypeTwoActivity_ViewBinding implements Unbinder {
  private JobTypeTwoActivity target;

  @UiThread
  public JobTypeTwoActivity_ViewBinding(JobTypeTwoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JobTypeTwoActivity_ViewBinding(JobTypeTwoActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JobTypeTwoActivity target = this.target;
    // The target field doubles as the bound flag, so a repeated unbind throws instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.rlRecycleView = null;
  }
}
