/*
 * Connects one screen's views to its activity: the constructors look up seven views by resource id
 * and store them in the activity's fields, and unbind clears them. A binding serves one activity,
 * is made once after the layout is set, and can be unbound once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Holds the activity whose fields it fills, so unbind can clear them later.
 */
public class ZuHeCommodity2Activity_ViewBinding implements Unbinder {
  private ZuHeCommodity2Activity target;

  /**
   * Searches the whole window through its decor view, so the activity's content view must already
   * be set.
   */
  @UiThread
  public ZuHeCommodity2Activity_ViewBinding(ZuHeCommodity2Activity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZuHeCommodity2Activity_ViewBinding(ZuHeCommodity2Activity target, View source) {
    this.target = target;

    // Each lookup fails with an exception that names the field if the id is missing from the
    // layout or the view has a different type.
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tbBack = Utils.findRequiredViewAsType(source, R.id.tb_back, "field 'tbBack'", Toolbar.class);
    target.exListView = Utils.findRequiredViewAsType(source, R.id.exListView, "field 'exListView'", ExpandableListView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    target.tvAddcart = Utils.findRequiredViewAsType(source, R.id.tv_addcart, "field 'tvAddcart'", TextView.class);
    target.tvTotalPrice = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'tvTotalPrice'", TextView.class);
    target.tvGoToPay = Utils.findRequiredViewAsType(source, R.id.tv_go_to_pay, "field 'tvGoToPay'", TextView.class);
  }

  /**
   * Clears this.target before clearing the fields, so a second call finds null and throws instead
   * of working on a stale activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    ZuHeCommodity2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvName = null;
    target.tbBack = null;
    target.exListView = null;
    target.llInfo = null;
    target.tvAddcart = null;
    target.tvTotalPrice = null;
    target.tvGoToPay = null;
  }
}
