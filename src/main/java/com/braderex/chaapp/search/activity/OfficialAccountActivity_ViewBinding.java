/*
 * Binds the toolbar, the error-button container and the empty view of OfficialAccountActivity to
 * its fields, after RefreshActivity_ViewBinding has bound its own views from the same root. The
 * one-argument constructor uses the window's decor view as that root. unbind clears these three
 * fields before the base class clears its own, and a second unbind throws IllegalStateException
 * because target is already null.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class OfficialAccountActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private OfficialAccountActivity target;

  @UiThread
  public OfficialAccountActivity_ViewBinding(OfficialAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OfficialAccountActivity_ViewBinding(OfficialAccountActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails if the id is absent or has another type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    OfficialAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linear_errorimageview = null;
    target.emptyview = null;

    super.unbind();
  }
}
