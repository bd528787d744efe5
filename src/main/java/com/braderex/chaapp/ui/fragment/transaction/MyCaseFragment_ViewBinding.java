/*
 * Binds MyCaseFragment's sixteen view fields from an inflated layout and later clears them. The
 * constructor looks up each id in source. The RelativeLayout, TextView and ViewPager fields use
 * type-checked lookups, and the underline fields use plain View lookups. unbind sets the same
 * fields and its own target reference to null, so each binding can be unbound once.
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

public class MyCaseFragment_ViewBinding implements Unbinder {
  private MyCaseFragment target;

  @UiThread
  public MyCaseFragment_ViewBinding(MyCaseFragment target, View source) {
    this.target = target;

    target.rl_all = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rl_all'", RelativeLayout.class);
    target.tv_all = Utils.findRequiredViewAsType(source, R.id.tv_all, "field 'tv_all'", TextView.class);
    target.view_all = Utils.findRequiredView(source, R.id.view_all, "field 'view_all'");
    target.rl_up_coming = Utils.findRequiredViewAsType(source, R.id.rl_up_coming, "field 'rl_up_coming'", RelativeLayout.class);
    target.tv_up_coming = Utils.findRequiredViewAsType(source, R.id.tv_up_coming, "field 'tv_up_coming'", TextView.class);
    target.view_up_coming = Utils.findRequiredView(source, R.id.view_up_coming, "field 'view_up_coming'");
    target.rl_in_process = Utils.findRequiredViewAsType(source, R.id.rl_in_process, "field 'rl_in_process'", RelativeLayout.class);
    target.tv_in_process = Utils.findRequiredViewAsType(source, R.id.tv_in_process, "field 'tv_in_process'", TextView.class);
    target.view_in_process = Utils.findRequiredView(source, R.id.view_in_process, "field 'view_in_process'");
    target.rl_dismissed = Utils.findRequiredViewAsType(source, R.id.rl_dismissed, "field 'rl_dismissed'", RelativeLayout.class);
    target.tv_dismissed = Utils.findRequiredViewAsType(source, R.id.tv_dismissed, "field 'tv_dismissed'", TextView.class);
    target.view_dismissed = Utils.findRequiredView(source, R.id.view_dismissed, "field 'view_dismissed'");
    target.rl_has_do = Utils.findRequiredViewAsType(source, R.id.rl_has_do, "field 'rl_has_do'", RelativeLayout.class);
    target.tv_has_do = Utils.findRequiredViewAsType(source, R.id.tv_has_do, "field 'tv_has_do'", TextView.class);
    target.view_has_do = Utils.findRequiredView(source, R.id.view_has_do, "field 'view_has_do'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCaseFragment target = this.target;
    // The target reference is cleared below, so a second unbind call reaches this check and throws
    // instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting the fields to null drops the fragment's references to the old view hierarchy, so
    // that hierarchy is not kept alive after the view is destroyed.
    target.rl_all = null;
    target.tv_all = null;
    target.view_all = null;
    target.rl_up_coming = null;
    target.tv_up_coming = null;
    target.view_up_coming = null;
    target.rl_in_process = null;
    target.tv_in_process = null;
    target.view_in_process = null;
    target.rl_dismissed = null;
    target.tv_dismissed = null;
    target.view_dismissed = null;
    target.rl_has_do = null;
    target.tv_has_do = null;
    target.view_has_do = null;
    target.mViewPager = null;
  }
}
