/*
 * Connects SettingPayPwdActivity to its layout: the constructor looks up eight views by resource
 * id and stores each one in a field of the activity, and unbind() later sets every one of those
 * fields back to null. The views must already exist in the given root when the binding is built,
 * and unbind may run only once.
 */
package com.braderex.chaapp.ui.activity.mywallet;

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

public class SettingPayPwdActivity_ViewBinding implements Unbinder {
  private SettingPayPwdActivity target;

  /**
   * Uses the activity window's decor view as the root to search, so the lookup covers the whole
   * inflated layout.
   */
  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingPayPwdActivity_ViewBinding(SettingPayPwdActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source hierarchy or the view is not of the
    // given class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tv_next_setpwd = Utils.findRequiredViewAsType(source, R.id.tv_next_setpwd, "field 'tv_next_setpwd'", TextView.class);
    target.verification_code_btn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verification_code_btn'", AuthCodeTextView.class);
    target.edit_first_paypwd = Utils.findRequiredViewAsType(source, R.id.edit_first_paypwd, "field 'edit_first_paypwd'", EditText.class);
    target.edit_second_paypwd = Utils.findRequiredViewAsType(source, R.id.edit_second_paypwd, "field 'edit_second_paypwd'", EditText.class);
    target.edit_phone_code = Utils.findRequiredViewAsType(source, R.id.edit_phone_code, "field 'edit_phone_code'", EditText.class);
    target.edit_phonenum = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'edit_phonenum'", EditText.class);
    target.tv_titlename = Utils.findRequiredViewAsType(source, R.id.tv_titlename, "field 'tv_titlename'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingPayPwdActivity target = this.target;
    // A null target means unbind already ran; target is cleared before the fields, so a second
    // call always ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tv_next_setpwd = null;
    target.verification_code_btn = null;
    target.edit_first_paypwd = null;
    target.edit_second_paypwd = null;
    target.edit_phone_code = null;
    target.edit_phonenum = null;
    target.tv_titlename = null;
  }
}
