/*
 * Connects MyPatentRenewalActivity's view fields to the views in its layout and clears them again
 * on request. The one-argument constructor searches the window's decor view. The two-argument one
 * searches a given root and fills the toolbar, the three tab rows, labels and underlines, the
 * ViewPager and the drawer. Each lookup is required, so a missing id or a wrong view type stops
 * binding with an exception whose message names the field. unbind nulls every field once.
 */
package com.braderex.chaapp.ui.activity.person;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MyPatentRenewalActivity_ViewBinding implements Unbinder {
  private MyPatentRenewalActivity target;

  @UiThread
  public MyPatentRenewalActivity_ViewBinding(MyPatentRenewalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyPatentRenewalActivity_ViewBinding(MyPatentRenewalActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the failure message if the view is missing or has
    // another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.rl_renewal = Utils.findRequiredViewAsType(source, R.id.rl_renewal, "field 'rl_renewal'", RelativeLayout.class);
    target.rl_paid = Utils.findRequiredViewAsType(source, R.id.rl_paid, "field 'rl_paid'", RelativeLayout.class);
    target.rl_completed = Utils.findRequiredViewAsType(source, R.id.rl_completed, "field 'rl_completed'", RelativeLayout.class);
    target.tv_renewal = Utils.findRequiredViewAsType(source, R.id.tv_renewal, "field 'tv_renewal'", TextView.class);
    target.tv_paid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    target.tv_completed = Utils.findRequiredViewAsType(source, R.id.tv_completed, "field 'tv_completed'", TextView.class);
    target.line_renewal = Utils.findRequiredView(source, R.id.line_renewal, "field 'line_renewal'");
    target.line_paid = Utils.findRequiredView(source, R.id.line_paid, "field 'line_paid'");
    target.line_completed = Utils.findRequiredView(source, R.id.line_completed, "field 'line_completed'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer, "field 'mDrawerLayout'", DrawerLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPatentRenewalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields, so any later unbind call fails at the check above with
    // "Bindings already cleared."
    this.target = null;

    target.toolbar = null;
    target.rl_renewal = null;
    target.rl_paid = null;
    target.rl_completed = null;
    target.tv_renewal = null;
    target.tv_paid = null;
    target.tv_completed = null;
    target.line_renewal = null;
    target.line_paid = null;
    target.line_completed = null;
    target.mViewPager = null;
    target.mDrawerLayout = null;
  }
}
