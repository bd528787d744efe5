/*
 * Binds five views of PatentChangeErrorActivity, taken from the decor view or a given root, to the
 * activity's public fields: the toolbar, text box, counter, image and submit button. It implements
 * Unbinder itself, so there is no base binding to call. unbind nulls all five fields. Because
 * target is cleared first, a second unbind throws IllegalStateException.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentChangeErrorActivity_ViewBinding implements Unbinder {
  private PatentChangeErrorActivity target;

  @UiThread
  public PatentChangeErrorActivity_ViewBinding(PatentChangeErrorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentChangeErrorActivity_ViewBinding(PatentChangeErrorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when a view is missing or has another type, and the string
    // names the field in the error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.editPatentErrorinfo = Utils.findRequiredViewAsType(source, R.id.edit_patent_errorinfo, "field 'editPatentErrorinfo'", EditText.class);
    target.tvPatentErrorDescNum = Utils.findRequiredViewAsType(source, R.id.tv_patenterror_descnum, "field 'tvPatentErrorDescNum'", TextView.class);
    target.imgPatentError = Utils.findRequiredViewAsType(source, R.id.img_patenterror, "field 'imgPatentError'", ImageView.class);
    target.tvPatentErrorSubmit = Utils.findRequiredViewAsType(source, R.id.tv_patent_errorsubmit, "field 'tvPatentErrorSubmit'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentChangeErrorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.editPatentErrorinfo = null;
    target.tvPatentErrorDescNum = null;
    target.imgPatentError = null;
    target.tvPatentErrorSubmit = null;
  }
}
