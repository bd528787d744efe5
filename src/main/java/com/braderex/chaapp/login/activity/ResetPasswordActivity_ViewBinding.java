/*
 * Looks up eight views of ResetPasswordActivity's layout by id, assigns them to its fields, and
 * clears them on unbind. The one-argument constructor searches the window's decor view. Each
 * lookup throws, naming the field, if its id is missing or the view has another type. unbind nulls
 * the stored target before the fields, so a second call throws IllegalStateException.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.backBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtn'", ImageView.class);
    target.registerPassTxt = Utils.findRequiredViewAsType(source, R.id.register_pass_txt, "field 'registerPassTxt'", EditText.class);
    target.imYan = Utils.findRequiredViewAsType(source, R.id.im_yan, "field 'imYan'", ImageView.class);
    target.registerCodePng = Utils.findRequiredViewAsType(source, R.id.register_code_png, "field 'registerCodePng'", EditText.class);
    target.codePng = Utils.findRequiredViewAsType(source, R.id.code_png, "field 'codePng'", ImageView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", Button.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // This field is public in the activity and the others are package-private; both are reachable
    // here because this class shares the activity's package.
    target.tv_reset_pwd_title = Utils.findRequiredViewAsType(source, R.id.tv_reset_pwd_title, "field 'tv_reset_pwd_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references leaves the activity holding no views after unbinding.
    target.backBtn = null;
    target.registerPassTxt = null;
    target.imYan = null;
    target.registerCodePng = null;
    target.codePng = null;
    target.confirmBtn = null;
    target.tvPhone = null;
    target.tv_reset_pwd_title = null;
  }
}
