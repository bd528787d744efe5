/*
 * Binds the twelve view fields of RenewSuccessActivity by id when constructed, covering its
 * toolbar, contact inputs, action links and both bottom bars, and nulls them all in unbind. The
 * activity's initView and click handler read these fields, so they are usable only after
 * construction and before unbind. Unbind drops the activity reference first and rejects a second
 * call.
 */
package com.braderex.chaapp.ui.activity.patentrenewal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class RenewSuccessActivity_ViewBinding implements Unbinder {
  private RenewSuccessActivity target;

  @UiThread
  public RenewSuccessActivity_ViewBinding(RenewSuccessActivity target) {
    // Searches from the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RenewSuccessActivity_ViewBinding(RenewSuccessActivity target, View source) {
    this.target = target;

    // Every view is required: a missing id, or a view that is not the stated type, throws with the
    // quoted field name, so renaming a layout id or changing a widget type needs this line changed
    // too.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.renewEditTextName = Utils.findRequiredViewAsType(source, R.id.renew_edittext_name, "field 'renewEditTextName'", EditText.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", EditText.class);
    target.editTextBusNum = Utils.findRequiredViewAsType(source, R.id.edittext_busnum, "field 'editTextBusNum'", EditText.class);
    target.tvRenewContactSubmit = Utils.findRequiredViewAsType(source, R.id.tv_renew_contact_submit, "field 'tvRenewContactSubmit'", TextView.class);
    target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    target.tvLookRenewlist = Utils.findRequiredViewAsType(source, R.id.tv_look_renewlist, "field 'tvLookRenewlist'", TextView.class);
    target.tvRenewMoney = Utils.findRequiredViewAsType(source, R.id.tv_renew_money, "field 'tvRenewMoney'", TextView.class);
    target.tvTipsNum = Utils.findRequiredViewAsType(source, R.id.tv_tips_num, "field 'tvTipsNum'", TextView.class);
    target.linearRenewSuccessBottom = Utils.findRequiredViewAsType(source, R.id.linear_renewsuccess_bottom, "field 'linearRenewSuccessBottom'", LinearLayout.class);
    target.linearBottomSubmit = Utils.findRequiredViewAsType(source, R.id.linear_bottom_submit, "field 'linearBottomSubmit'", LinearLayout.class);
    target.tv_xinxi = Utils.findRequiredViewAsType(source, R.id.tv_xinxi, "field 'tv_xinxi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RenewSuccessActivity target = this.target;
    // Guards against unbinding twice; the target is cleared before the fields, so the check trips
    // on any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.renewEditTextName = null;
    target.tvPhone = null;
    target.editTextBusNum = null;
    target.tvRenewContactSubmit = null;
    target.tvLookOrder = null;
    target.tvLookRenewlist = null;
    target.tvRenewMoney = null;
    target.tvTipsNum = null;
    target.linearRenewSuccessBottom = null;
    target.linearBottomSubmit = null;
    target.tv_xinxi = null;
  }
}
