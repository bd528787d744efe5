/*
 * Binds AttestationCompanyActivity's toolBar and btnRenzheng fields to their layout views by id,
 * using the window's decor view as root when none is given. unbind clears target first, so a
 * second unbind throws IllegalStateException, then nulls both fields.
 */
package com.braderex.chaapp.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class AttestationCompanyActivity_ViewBinding implements Unbinder {
  private AttestationCompanyActivity target;

  @UiThread
  public AttestationCompanyActivity_ViewBinding(AttestationCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttestationCompanyActivity_ViewBinding(AttestationCompanyActivity target, View source) {
    this.target = target;

    // A missing or wrongly typed view throws, with the quoted field name in the message.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.btnRenzheng = Utils.findRequiredViewAsType(source, R.id.btn_renzheng, "field 'btnRenzheng'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttestationCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.btnRenzheng = null;
  }
}
