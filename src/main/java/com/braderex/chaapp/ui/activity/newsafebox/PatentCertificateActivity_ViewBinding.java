/*
 * Binds the sixteen views of PatentCertificateActivity by id into its fields and clears them in
 * unbind. Unlike the safe box list binding, it implements Unbinder directly, so there is no parent
 * binding to set up or clear.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentCertificateActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; a null value afterwards marks the binding as cleared.
   */
  private PatentCertificateActivity activity;

  @UiThread
  public PatentCertificateActivity_ViewBinding(PatentCertificateActivity activity) {
    // Uses the window's decor view as the root for every lookup.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public PatentCertificateActivity_ViewBinding(PatentCertificateActivity activity, View source) {
    this.activity = activity;

    // Each lookup throws when the id is missing from the layout or the view is not of the
    // requested class, and the message names the field.
    activity.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    // The iv_safebox_detail field is filled from the view with id iv_safebox_detail2, so the
    // layout must contain that id.
    activity.iv_safebox_detail = Utils.findRequiredViewAsType(source, R.id.iv_safebox_detail2, "field 'iv_safebox_detail'", ImageView.class);
    activity.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    activity.tv_safenew_certname = Utils.findRequiredViewAsType(source, R.id.tv_safenew_certname, "field 'tv_safenew_certname'", TextView.class);
    activity.tv_safebox_certificate_content = Utils.findRequiredViewAsType(source, R.id.tv_safebox_certificate_content, "field 'tv_safebox_certificate_content'", TextView.class);
    activity.tv_safebox_register_date = Utils.findRequiredViewAsType(source, R.id.tv_safebox_register_date, "field 'tv_safebox_register_date'", TextView.class);
    activity.tv_safebox_cert_ordernum = Utils.findRequiredViewAsType(source, R.id.tv_safebox_cert_ordernum, "field 'tv_safebox_cert_ordernum'", TextView.class);
    activity.tv_safebox_cert_worknum = Utils.findRequiredViewAsType(source, R.id.tv_safebox_cert_worknum, "field 'tv_safebox_cert_worknum'", TextView.class);
    activity.tv_safebox_cert_contactnum = Utils.findRequiredViewAsType(source, R.id.tv_safebox_cert_contactnum, "field 'tv_safebox_cert_contactnum'", TextView.class);
    activity.tv_safebox_cert_business_consultant = Utils.findRequiredViewAsType(source, R.id.tv_safebox_cert_business_consultant, "field 'tv_safebox_cert_business_consultant'", TextView.class);
    activity.tv_safebox_cert_consultant_phone = Utils.findRequiredViewAsType(source, R.id.tv_safebox_cert_consultant_phone, "field 'tv_safebox_cert_consultant_phone'", TextView.class);
    activity.tv_safebox_cert_agent = Utils.findRequiredViewAsType(source, R.id.tv_safebox_cert_agent, "field 'tv_safebox_cert_agent'", TextView.class);
    activity.tv_safebox_consult_phone = Utils.findRequiredViewAsType(source, R.id.tv_safebox_consult_phone, "field 'tv_safebox_consult_phone'", TextView.class);
    activity.tv_checkprove = Utils.findRequiredViewAsType(source, R.id.tv_checkprove, "field 'tv_checkprove'", TextView.class);
    activity.tv_look_jindu = Utils.findRequiredViewAsType(source, R.id.tv_look_jindu, "field 'tv_look_jindu'", TextView.class);
    // The bottom layout is bound like the rest, so the visibility changes in initView act on this
    // view.
    activity.linear_bottom_layout = Utils.findRequiredViewAsType(source, R.id.linear_bottom_layout, "field 'linear_bottom_layout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentCertificateActivity activity = this.activity;
    // Calling unbind twice throws rather than clearing again.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity.
    this.activity = null;

    // Every bound field is reset to null, so any call on these views after unbind fails with a
    // NullPointerException.
    activity.tool_bar = null;
    activity.iv_safebox_detail = null;
    activity.tv_toolbar_title = null;
    activity.tv_safenew_certname = null;
    activity.tv_safebox_certificate_content = null;
    activity.tv_safebox_register_date = null;
    activity.tv_safebox_cert_ordernum = null;
    activity.tv_safebox_cert_worknum = null;
    activity.tv_safebox_cert_contactnum = null;
    activity.tv_safebox_cert_business_consultant = null;
    activity.tv_safebox_cert_consultant_phone = null;
    activity.tv_safebox_cert_agent = null;
    activity.tv_safebox_consult_phone = null;
    activity.tv_checkprove = null;
    activity.tv_look_jindu = null;
    activity.linear_bottom_layout = null;
  }
}
