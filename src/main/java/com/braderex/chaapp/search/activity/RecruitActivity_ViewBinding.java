/*
 * Binds the recruit list screen's toolbar, placeholder layout and empty view on top of the base
 * refresh-screen binding, and clears them again on unbind.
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

public class RecruitActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private RecruitActivity target;

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitActivity_ViewBinding(RecruitActivity target, View source) {
    // The base binding sets the inherited views first; each lookup here then throws if its id is
    // missing or the view has another type.
    super(target, source);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    RecruitActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linear_errorimageview = null;
    target.emptyview = null;

    // The base unbind runs last, after these three fields are nulled; a repeat call throws before
    // reaching it.
    super.unbind();
  }
}
