/*
 * Fills WeiXinLoginActivity's @BindView fields by looking up each layout id under a root view, and
 * clears them again on unbind. ButterKnife.bind(this) in onCreate reaches the one-argument
 * constructor, which takes the window's decor view as that root.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.AuthCodeTextView;

public class WeiXinLoginActivity_ViewBinding implements Unbinder {
  private WeiXinLoginActivity target;

  @UiThread
  public WeiXinLoginActivity_ViewBinding(WeiXinLoginActivity target) {
    // The decor view contains the whole inflated layout, so each id below is found wherever it
    // sits in the layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiXinLoginActivity_ViewBinding(WeiXinLoginActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view is not of the given
    // class, so a layout change surfaces at bind time rather than as a later null.
    target.login_name_txt = Utils.findRequiredViewAsType(source, R.id.login_name_txt, "field 'login_name_txt'", EditText.class);
    target.register_code_png = Utils.findRequiredViewAsType(source, R.id.register_code_png, "field 'register_code_png'", EditText.class);
    target.code_png = Utils.findRequiredViewAsType(source, R.id.code_png, "field 'code_png'", ImageView.class);
    target.login_mseeage_code = Utils.findRequiredViewAsType(source, R.id.login_mseeage_code, "field 'login_mseeage_code'", EditText.class);
    target.verification_code_btn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verification_code_btn'", AuthCodeTextView.class);
    target.login_go_btn = Utils.findRequiredViewAsType(source, R.id.login_go_btn, "field 'login_go_btn'", TextView.class);
    target.tv_login_direct = Utils.findRequiredViewAsType(source, R.id.tv_login_direct, "field 'tv_login_direct'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // The divider lines are kept as plain View, so no cast is done.
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.regPasswordLyy = Utils.findRequiredViewAsType(source, R.id.reg_password_lyy, "field 'regPasswordLyy'", RelativeLayout.class);
    target.line5 = Utils.findRequiredView(source, R.id.line5, "field 'line5'");
    target.loginPasswordLy = Utils.findRequiredViewAsType(source, R.id.login_password_ly, "field 'loginPasswordLy'", RelativeLayout.class);
    target.line4 = Utils.findRequiredView(source, R.id.line4, "field 'line4'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WeiXinLoginActivity target = this.target;
    // A second unbind fails here instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first, so the activity is not held by this binding once the fields
    // are cleared.
    this.target = null;

    target.login_name_txt = null;
    target.register_code_png = null;
    target.code_png = null;
    target.login_mseeage_code = null;
    target.verification_code_btn = null;
    target.login_go_btn = null;
    target.tv_login_direct = null;
    target.toolBar = null;
    target.line2 = null;
    target.regPasswordLyy = null;
    target.line5 = null;
    target.loginPasswordLy = null;
    target.line4 = null;
  }
}
