/*
 * Binds the toolbar, the error-button container and the empty view of ForeignInvestorActivity,
 * after the RefreshActivity binding has bound its own views from the same root, and releases them
 * on unbind. Every lookup is required, so a missing id or a wrong view type fails at bind time.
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

public class ForeignInvestorActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private ForeignInvestorActivity target;

  @UiThread
  public ForeignInvestorActivity_ViewBinding(ForeignInvestorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForeignInvestorActivity_ViewBinding(ForeignInvestorActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ForeignInvestorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linear_errorimageview = null;
    target.linear_empty = null;

    // This class's fields are cleared before the parent binding clears the inherited ones; a
    // second unbind throws before it gets here.
    super.unbind();
  }
}
