/*
 * Binds five views of the done screen by id into the activity's fields: three TextViews, a
 * LinearLayout and the toolbar. It clears them on unbind. Every lookup is required, so each id
 * must exist in the layout with the matching view class.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SubmitMaterialDoneActivity_ViewBinding implements Unbinder {
  private SubmitMaterialDoneActivity target;

  @UiThread
  public SubmitMaterialDoneActivity_ViewBinding(SubmitMaterialDoneActivity target) {
    // The decor view covers the whole window, so the toolbar is found along with the content
    // views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitMaterialDoneActivity_ViewBinding(SubmitMaterialDoneActivity target, View source) {
    this.target = target;

    target.tv_submit_material_line1 = Utils.findRequiredViewAsType(source, R.id.tv_submit_material_line1, "field 'tv_submit_material_line1'", TextView.class);
    target.tv_material_submit = Utils.findRequiredViewAsType(source, R.id.tv_material_submit, "field 'tv_material_submit'", TextView.class);
    // The activity's countdown ticks read this field and skip updating once unbind has set it to
    // null.
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.linear_submit_material_line2 = Utils.findRequiredViewAsType(source, R.id.linear_submit_material_line2, "field 'linear_submit_material_line2'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitMaterialDoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before nulling the fields makes a repeat unbind fail at the check
    // above.
    this.target = null;

    target.tv_submit_material_line1 = null;
    target.tv_material_submit = null;
    target.tv_countdown = null;
    target.linear_submit_material_line2 = null;
    target.toolbar = null;
  }
}
