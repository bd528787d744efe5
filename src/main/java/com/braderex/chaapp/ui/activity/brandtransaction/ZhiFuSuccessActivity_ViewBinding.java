/*
 * Connects a ZhiFuSuccessActivity to its layout: the constructor finds the toolbar and two
 * clickable views under a root view and routes their clicks to onClick and onClick1, and unbind
 * undoes this once.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ZhiFuSuccessActivity_ViewBinding implements Unbinder {
  private ZhiFuSuccessActivity target;

  /**
   * Kept only so unbind can detach the click listener.
   */
  private View backToHomePageView;

  private View myOrderView;

  @UiThread
  public ZhiFuSuccessActivity_ViewBinding(ZhiFuSuccessActivity target) {
    // Searches from the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhiFuSuccessActivity_ViewBinding(final ZhiFuSuccessActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_back_to_home_page, "method 'onClick'");
    backToHomePageView = view;
    // The debouncing listener drops a repeat click that comes before the previous one is released,
    // so a double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_order, "method 'onClick1'");
    myOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick1();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhiFuSuccessActivity target = this.target;
    // Clearing target first makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;

    backToHomePageView.setOnClickListener(null);
    backToHomePageView = null;
    myOrderView.setOnClickListener(null);
    myOrderView = null;
  }
}
