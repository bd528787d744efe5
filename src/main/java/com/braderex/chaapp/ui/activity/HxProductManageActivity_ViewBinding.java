/*
 * Binds the product-manage screen's views to its activity. It finds the toolbar and three tab
 * views in the given root, and sends clicks on all three tabs to the activity's single onClick.
 * unbind later undoes each of these steps. The one-argument constructor uses the window's decor
 * view as the root, so it must run after the activity's content view is set.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class HxProductManageActivity_ViewBinding implements Unbinder {
  private HxProductManageActivity target;

  private View viewOnSale;

  private View viewUnderCheck;

  private View viewWaiting;

  @UiThread
  public HxProductManageActivity_ViewBinding(HxProductManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HxProductManageActivity_ViewBinding(final HxProductManageActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_on_sale, "method 'onClick'");
    viewOnSale = view;
    // Each tab gets a debouncing listener, which drops rapid repeat clicks. It passes the clicked
    // view through, so onClick can tell the three tabs apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_under_check, "method 'onClick'");
    viewUnderCheck = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_waiting, "method 'onClick'");
    viewWaiting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HxProductManageActivity target = this.target;
    // target is cleared before anything else, so a second unbind call throws here instead of
    // touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

    // Listeners are removed before the references are dropped, so the views stop holding the
    // anonymous listeners that capture the activity.
    viewOnSale.setOnClickListener(null);
    viewOnSale = null;
    viewUnderCheck.setOnClickListener(null);
    viewUnderCheck = null;
    viewWaiting.setOnClickListener(null);
    viewWaiting = null;
  }
}
