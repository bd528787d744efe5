/*
 * Binds ToInvestActivity's three views to its fields on top of the bindings done by
 * RefreshActivity_ViewBinding. The constructor lets the parent bind its views first and then looks
 * up the toolbar, the empty view and the error layout, each of which must exist with the right
 * type. unbind clears these three fields and then calls the parent's unbind, and it throws if it
 * is called a second time.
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

public class ToInvestActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private ToInvestActivity target;

  @UiThread
  public ToInvestActivity_ViewBinding(ToInvestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ToInvestActivity_ViewBinding(ToInvestActivity target, View source) {
    // The parent binds the views RefreshActivity declares before this class binds its own.
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ToInvestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.linearEmpty = null;
    target.linear_errorimageview = null;

    // The parent clears its own bindings after the fields of this class.
    super.unbind();
  }
}
