/*
 * Looks up the set-phone screen's toolbar, code button, two input fields and confirm text in a
 * view tree and stores them in the activity's fields; unbind later clears them. Either constructor
 * must run before the activity uses those fields, and unbind may run only once per binding.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.AuthCodeTextView;

public class PushSetPhoneActivity_ViewBinding implements Unbinder {
  private PushSetPhoneActivity target;

  @UiThread
  public PushSetPhoneActivity_ViewBinding(PushSetPhoneActivity target) {
    // The one-argument form searches the window's decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PushSetPhoneActivity_ViewBinding(PushSetPhoneActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is absent or the view has
    // another type.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.verification_code_btn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verification_code_btn'", AuthCodeTextView.class);
    target.editPushSetPhone = Utils.findRequiredViewAsType(source, R.id.edit_push_set_phone, "field 'editPushSetPhone'", EditText.class);
    target.edit_push_authcode = Utils.findRequiredViewAsType(source, R.id.edit_push_authcode, "field 'edit_push_authcode'", EditText.class);
    target.tvConfirmSubscribe = Utils.findRequiredViewAsType(source, R.id.tv_confirm_subscribe, "field 'tvConfirmSubscribe'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PushSetPhoneActivity target = this.target;
    // A second unbind throws here, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.verification_code_btn = null;
    target.editPushSetPhone = null;
    target.edit_push_authcode = null;
    target.tvConfirmSubscribe = null;
  }
}
