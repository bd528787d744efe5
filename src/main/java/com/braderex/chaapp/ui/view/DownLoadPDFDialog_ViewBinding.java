/*
 * Connects the dialog's four annotated fields to views in the inflated layout and clears them
 * again. The constructor looks each id up in the source view, and unbind nulls the fields. unbind
 * may run only once, because the first call drops the target reference.
 */
package com.braderex.chaapp.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

 public class DownLoadPDFDialog_ViewBinding implements Unbinder {
  private DownLoadPDFDialog target;

  @UiThread
  public DownLoadPDFDialog_ViewBinding(DownLoadPDFDialog target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing or the view is not of the
    // given class.
    target.lyLinear = Utils.findRequiredViewAsType(source, R.id.ly_linear, "field 'lyLinear'", LinearLayout.class);
    target.tvReportType = Utils.findRequiredViewAsType(source, R.id.tv_reporttype, "field 'tvReportType'", TextView.class);
    target.editText = Utils.findRequiredViewAsType(source, R.id.edit_my_email_txt2, "field 'editText'", EditText.class);
    target.conformBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'conformBtn'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadPDFDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyLinear = null;
    target.tvReportType = null;
    target.editText = null;
    target.conformBtn = null;
  }
}
