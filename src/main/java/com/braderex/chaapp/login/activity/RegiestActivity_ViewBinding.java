/*
 * Binds RegiestActivity's views by resource id and releases them again. The constructors assign
 * fifteen views from the source hierarchy to the activity's fields. findRequiredView calls fail
 * when an id is absent. unbind sets the same fields back to null and may run only once.
 */
package com.braderex.chaapp.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.AuthCodeTextView;

public class RegiestActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; the check at the start of unbind relies on that.
   */
  private RegiestActivity target;

  @UiThread
  public RegiestActivity_ViewBinding(RegiestActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegiestActivity_ViewBinding(RegiestActivity target, View source) {
    this.target = target;

    // Each assignment finds the id under source and casts it to the given type; the quoted field
    // name appears in the error text. line6 and line3 are bound as plain View without a cast.
    target.registerBtn = Utils.findRequiredViewAsType(source, R.id.register_go_btn, "field 'registerBtn'", TextView.class);
    target.phoneTxt = Utils.findRequiredViewAsType(source, R.id.register_name_txt, "field 'phoneTxt'", EditText.class);
    target.codeTxt = Utils.findRequiredViewAsType(source, R.id.register_code_txt, "field 'codeTxt'", EditText.class);
    target.passTxt = Utils.findRequiredViewAsType(source, R.id.register_pass_txt, "field 'passTxt'", EditText.class);
    target.imYan = Utils.findRequiredViewAsType(source, R.id.im_yan, "field 'imYan'", ImageView.class);
    target.privacyDocTxt = Utils.findRequiredViewAsType(source, R.id.privacy_doc_txt, "field 'privacyDocTxt'", TextView.class);
    target.codePng = Utils.findRequiredViewAsType(source, R.id.code_png, "field 'codePng'", ImageView.class);
    target.registerCodePng = Utils.findRequiredViewAsType(source, R.id.register_code_png, "field 'registerCodePng'", EditText.class);
    target.verificationCodeBtn = Utils.findRequiredViewAsType(source, R.id.verification_code_btn, "field 'verificationCodeBtn'", AuthCodeTextView.class);
    target.registerDocTxt = Utils.findRequiredViewAsType(source, R.id.register_doc_txt, "field 'registerDocTxt'", TextView.class);
    target.lyLogion = Utils.findRequiredViewAsType(source, R.id.ly_logion, "field 'lyLogion'", LinearLayout.class);
    target.line6 = Utils.findRequiredView(source, R.id.line6, "field 'line6'");
    target.line3 = Utils.findRequiredView(source, R.id.line3, "field 'line3'");
    target.ivFinish = Utils.findRequiredViewAsType(source, R.id.iv_finish, "field 'ivFinish'", ImageView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second unbind throw IllegalStateException instead
    // of running again.
    RegiestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.registerBtn = null;
    target.phoneTxt = null;
    target.codeTxt = null;
    target.passTxt = null;
    target.imYan = null;
    target.privacyDocTxt = null;
    target.codePng = null;
    target.registerCodePng = null;
    target.verificationCodeBtn = null;
    target.registerDocTxt = null;
    target.lyLogion = null;
    target.line6 = null;
    target.line3 = null;
    target.ivFinish = null;
    target.rlTop = null;
  }
}
