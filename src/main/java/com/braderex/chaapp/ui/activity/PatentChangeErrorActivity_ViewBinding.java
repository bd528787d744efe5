/*
 * Binds PatentChangeErrorActivity's five public view fields to the views with matching ids, and
 * releases them. The constructors look up each id under the root view, which is the decor view by
 * default, check its type and assign it. findRequiredViewAsType fails with the quoted field name
 * when a view is missing or has another type. unbind clears target first, so a repeated call
 * throws IllegalStateException; then it nulls each field.
 */
package com.braderex.chaapp.ui.activity;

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

    // The lookup searches only under source, so this tool_bar id resolves to the toolbar in this
    // screen's own view tree.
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
