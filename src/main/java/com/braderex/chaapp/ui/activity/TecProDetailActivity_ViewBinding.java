/*
 * Binds TecProDetailActivity's four view fields to views found by id and clears them again on
 * unbind. The one-argument constructor searches the activity's window decor view, and the
 * two-argument one searches any given root. Each lookup fails with an error naming the field when
 * the view is missing or has the wrong type.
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

public class TecProDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, after which it is null, which marks the bindings as cleared.
   */
  private TecProDetailActivity target;

  @UiThread
  public TecProDetailActivity_ViewBinding(TecProDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TecProDetailActivity_ViewBinding(TecProDetailActivity target, View source) {
    this.target = target;

    target.mBottomLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'mBottomLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.mToolbarTb = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarTb'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_box_name, "field 'titleName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TecProDetailActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBottomLayout = null;
    target.mViewPager = null;
    target.mToolbarTb = null;
    target.titleName = null;
  }
}
