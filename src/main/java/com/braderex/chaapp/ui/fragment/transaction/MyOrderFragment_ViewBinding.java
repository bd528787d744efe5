/*
 * Connects MyOrderFragment's @BindView fields to the views of an inflated layout and releases them
 * again. The constructor finds each view by id under source and assigns it to the matching
 * fragment field, and unbind sets the same fields back to null. Each instance serves one binding,
 * because the first unbind clears target and any later call fails.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MyOrderFragment_ViewBinding implements Unbinder {
  private MyOrderFragment target;

  @UiThread
  public MyOrderFragment_ViewBinding(MyOrderFragment target, View source) {
    this.target = target;

    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.rl_tobe_paid = Utils.findRequiredViewAsType(source, R.id.rl_tobe_paid, "field 'rl_tobe_paid'", RelativeLayout.class);
    target.tv_tobe_paid = Utils.findRequiredViewAsType(source, R.id.tv_tobe_paid, "field 'tv_tobe_paid'", TextView.class);
    target.view_tobe_paid = Utils.findRequiredView(source, R.id.view_tobe_paid, "field 'view_tobe_paid'");
    target.rl_paid = Utils.findRequiredViewAsType(source, R.id.rl_paid, "field 'rl_paid'", RelativeLayout.class);
    target.tv_paid = Utils.findRequiredViewAsType(source, R.id.tv_paid, "field 'tv_paid'", TextView.class);
    target.view_paid = Utils.findRequiredView(source, R.id.view_paid, "field 'view_paid'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before resetting the fields is what makes any repeat call hit the check
    // above.
    this.target = null;

    target.rl_all = null;
    target.tv_all = null;
    target.view_all = null;
    target.rl_tobe_paid = null;
    target.tv_tobe_paid = null;
    target.view_tobe_paid = null;
    target.rl_paid = null;
    target.tv_paid = null;
    target.view_paid = null;
    target.mViewPager = null;
  }
}
