/*
 * ButterKnife binding that fills the four @BindView fields of UpdataEmailActivity from its layout
 * and clears them again on unbind.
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

public class UpdataEmailActivity_ViewBinding implements Unbinder {
  private UpdataEmailActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's content view must already be set
   * when this runs.
   */
  @UiThread
  public UpdataEmailActivity_ViewBinding(UpdataEmailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdataEmailActivity_ViewBinding(UpdataEmailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.right_box_name, "field 'saveChange'", TextView.class);
    target.edittextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'edittextNickname'", EditText.class);
    target.personInfoImgDelete = Utils.findRequiredViewAsType(source, R.id.personinfo_img_delete, "field 'personInfoImgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdataEmailActivity target = this.target;
    // A second unbind throws; target is cleared before the fields so this binding cannot be
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.saveChange = null;
    target.edittextNickname = null;
    target.personInfoImgDelete = null;
  }
}
