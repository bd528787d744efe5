/*
 * Binds the four views that UpdateIndustryActivity uses (toolbar, save text, clear icon and input
 * field) by resource id, and nulls them on unbind. The one-argument constructor searches from the
 * activity's decor view. A missing id or a wrong view class throws during binding. A second unbind
 * throws, because target is cleared on the first.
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

public class UpdateIndustryActivity_ViewBinding implements Unbinder {
  private UpdateIndustryActivity target;

  @UiThread
  public UpdateIndustryActivity_ViewBinding(UpdateIndustryActivity target) {
    // Searches the whole window content through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateIndustryActivity_ViewBinding(UpdateIndustryActivity target, View source) {
    this.target = target;

    // Each lookup stands alone, so their order does not matter. Any failure names the field in the
    // exception.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.right_box_name, "field 'saveChange'", TextView.class);
    target.personInfoImgDelete = Utils.findRequiredViewAsType(source, R.id.personinfo_img_delete, "field 'personInfoImgDelete'", ImageView.class);
    target.edittextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'edittextNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateIndustryActivity target = this.target;
    // A null target shows unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to the bound views.
    target.toolbar = null;
    target.saveChange = null;
    target.personInfoImgDelete = null;
    target.edittextNickname = null;
  }
}
