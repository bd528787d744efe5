/*
 * Binds ShareHolderActivity's six view fields from the layout and clears them on unbind.
 * view_start is found as a plain View and the others with a type check. Every lookup is required,
 * so a missing id fails at bind time. The class implements Unbinder directly, and calling unbind
 * twice throws IllegalStateException.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ShareHolderActivity_ViewBinding implements Unbinder {
  private ShareHolderActivity target;

  @UiThread
  public ShareHolderActivity_ViewBinding(ShareHolderActivity target) {
    // The decor view is used as the search root, so ids anywhere in the window are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareHolderActivity_ViewBinding(ShareHolderActivity target, View source) {
    this.target = target;

    target.tv_companyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tv_companyname'", TextView.class);
    target.linear_bottom_out = Utils.findRequiredViewAsType(source, R.id.linear_bottom_out, "field 'linear_bottom_out'", LinearLayout.class);
    target.linear_wrap = Utils.findRequiredViewAsType(source, R.id.linear_wrap, "field 'linear_wrap'", LinearLayout.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    // findRequiredView returns a View, which matches the field's declared type, so no type check
    // is applied.
    target.view_start = Utils.findRequiredView(source, R.id.view_start, "field 'view_start'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareHolderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields makes a repeated unbind throw instead of running
    // again.
    this.target = null;

    target.tv_companyname = null;
    target.linear_bottom_out = null;
    target.linear_wrap = null;
    target.linear_errorimageview = null;
    target.view_start = null;
    target.toolbar = null;
  }
}
