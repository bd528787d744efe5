/*
 * Connects NickNameActivity's toolbar, save label, nickname edit field and clear icon to their
 * layout views. It searches the window's decor view unless a root is given, and fails with an
 * exception naming the field if a view is missing or has the wrong type. unbind clears those four
 * fields and the stored target.
 */
package com.braderex.chaapp.ui.activity.person;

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

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.right_box_name, "field 'saveChange'", TextView.class);
    target.edittextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'edittextNickname'", EditText.class);
    target.personInfoImgDelete = Utils.findRequiredViewAsType(source, R.id.personinfo_img_delete, "field 'personInfoImgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is nulled before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.toolbar = null;
    target.saveChange = null;
    target.edittextNickname = null;
    target.personInfoImgDelete = null;
  }
}
