/*
 * Binds the toolbar and text view of BrandAdjustmentActivity to its fields and clears them on
 * unbind. It implements Unbinder directly, with no parent binding. Both lookups are required, so a
 * missing id or wrong type throws during construction.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class BrandAdjustmentActivity_ViewBinding implements Unbinder {
  private BrandAdjustmentActivity target;

  @UiThread
  public BrandAdjustmentActivity_ViewBinding(BrandAdjustmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandAdjustmentActivity_ViewBinding(BrandAdjustmentActivity target, View source) {
    // There is no parent binding to call, so binding starts with this class's own fields.
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tvText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandAdjustmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a second unbind call throw.
    this.target = null;

    target.toolbar = null;
    target.tvText = null;
  }
}
