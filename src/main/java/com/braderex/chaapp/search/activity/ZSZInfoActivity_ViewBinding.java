/*
 * Binds the single toolbar field of ZSZInfoActivity, searching either the window's decor view or a
 * given view. On unbind it clears that field and the stored target.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of ZSZInfoActivity by id; unbind() clears them again.
 */
public class ZSZInfoActivity_ViewBinding implements Unbinder {
  private ZSZInfoActivity target;

  @UiThread
  public ZSZInfoActivity_ViewBinding(ZSZInfoActivity target) {
    // Delegates with the decor view, which contains the content inflated from the activity's
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZSZInfoActivity_ViewBinding(ZSZInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZSZInfoActivity target = this.target;
    // Calling unbind twice throws, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
  }
}
