/*
 * Binds the four views that UpdateCompanyActivity uses (toolbar, save text, input field and clear
 * icon) by resource id, and nulls them on unbind. The one-argument constructor looks them up from
 * the activity's decor view. A missing id or a view of the wrong class throws while binding. A
 * second unbind throws, because target is cleared first.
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

public class UpdateCompanyActivity_ViewBinding implements Unbinder {
  private UpdateCompanyActivity target;

  @UiThread
  public UpdateCompanyActivity_ViewBinding(UpdateCompanyActivity target) {
    // Uses the window's decor view as the search root for all four ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateCompanyActivity_ViewBinding(UpdateCompanyActivity target, View source) {
    this.target = target;

    // These lookups are independent of each other, so their order has no effect.
    target.personInfoImgDelete = Utils.findRequiredViewAsType(source, R.id.personinfo_img_delete, "field 'personInfoImgDelete'", ImageView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.right_box_name, "field 'saveChange'", TextView.class);
    target.edittextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'edittextNickname'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateCompanyActivity target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to these views.
    target.personInfoImgDelete = null;
    target.toolbar = null;
    target.saveChange = null;
    target.edittextNickname = null;
  }
}
