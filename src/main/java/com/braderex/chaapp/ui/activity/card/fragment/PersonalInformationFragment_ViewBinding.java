/*
 * Assigns PersonalInformationFragment's eight view fields (two inputs, three clickable rows and
 * three labels) from the given root view and nulls them on unbind.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of PersonalInformationFragment by id; unbind() clears them again.
 */
public class PersonalInformationFragment_ViewBinding implements Unbinder {
  private PersonalInformationFragment target;

  @UiThread
  public PersonalInformationFragment_ViewBinding(PersonalInformationFragment target, View source) {
    // The fragment's fields are package-private, so this class must stay in the same package to
    // write them.
    this.target = target;

    // findRequiredViewAsType throws if an id is missing or the view has another type, so the
    // layout must provide all eight.
    target.etWechat = Utils.findRequiredViewAsType(source, R.id.et_wechat, "field 'etWechat'", EditText.class);
    target.etDeptName = Utils.findRequiredViewAsType(source, R.id.et_dept_name, "field 'etDeptName'", EditText.class);
    // The three row ids are also the cases in the fragment's onClick switch, so they must change
    // together.
    target.rlJobType = Utils.findRequiredViewAsType(source, R.id.rl_job_type, "field 'rlJobType'", RelativeLayout.class);
    target.tvJobType = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tvJobType'", TextView.class);
    target.rlLabel = Utils.findRequiredViewAsType(source, R.id.rl_label, "field 'rlLabel'", RelativeLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.rlSignature = Utils.findRequiredViewAsType(source, R.id.rl_signature, "field 'rlSignature'", RelativeLayout.class);
    target.tvSignature = Utils.findRequiredViewAsType(source, R.id.tv_signature, "field 'tvSignature'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalInformationFragment target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Afterwards callBasicInfoListener reports empty WeChat and department, but still passes the
    // job type, its id and the signature held in fields.
    target.etWechat = null;
    target.etDeptName = null;
    target.rlJobType = null;
    target.tvJobType = null;
    target.rlLabel = null;
    target.tvLabel = null;
    target.rlSignature = null;
    target.tvSignature = null;
  }
}
