/*
 * Looks up each view field of a TrusteeshipInfoActivity by resource id, casts it to the field's
 * type, and stores it; unbind() nulls those fields again. The one-argument constructor searches
 * the window's decor view, so it needs the layout to be in place first. A missing id or wrong view
 * type makes findRequiredViewAsType throw with the field named in its message.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of TrusteeshipInfoActivity by id; unbind() clears them again.
 */
public class TrusteeshipInfoActivity_ViewBinding implements Unbinder {
  /**
   * A null target means unbind() has already run.
   */
  private TrusteeshipInfoActivity target;

  @UiThread
  public TrusteeshipInfoActivity_ViewBinding(TrusteeshipInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TrusteeshipInfoActivity_ViewBinding(TrusteeshipInfoActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tvCompanyName'", TextView.class);
    target.tvCancelTrust = Utils.findRequiredViewAsType(source, R.id.tv_cancel_trust, "field 'tvCancelTrust'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrusteeshipInfoActivity target = this.target;
    // A repeated unbind() throws, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCompanyName = null;
    target.tvCancelTrust = null;
    target.tabLayout = null;
    target.viewPager = null;
  }
}
