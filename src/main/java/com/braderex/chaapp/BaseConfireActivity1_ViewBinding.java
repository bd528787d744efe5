package com.braderex.chaapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Binds the pay button of BaseConfireActivity1; the other base views are assigned by the
 * subclass in initView. unbind() clears it again.
 */
public class BaseConfireActivity1_ViewBinding implements Unbinder {
  private BaseConfireActivity1 target;

  @UiThread
  public BaseConfireActivity1_ViewBinding(BaseConfireActivity1 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BaseConfireActivity1_ViewBinding(BaseConfireActivity1 target, View source) {
    this.target = target;

    target.tv_pay_now = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tv_pay_now'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseConfireActivity1 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_pay_now = null;
  }
}
