/*
 * Binds the four views of UpdateEmailActivity (toolbar, save text, input field and clear icon) by
 * resource id, and clears them on unbind. The one-argument constructor searches the activity's
 * decor view. A missing id or a wrong view class throws at bind time. Because target is nulled on
 * the first unbind, a second call throws.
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

public class UpdateEmailActivity_ViewBinding implements Unbinder {
  private UpdateEmailActivity target;

  @UiThread
  public UpdateEmailActivity_ViewBinding(UpdateEmailActivity target) {
    // The decor view is the window's root, so it contains every id in the content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdateEmailActivity_ViewBinding(UpdateEmailActivity target, View source) {
    this.target = target;

    // Each lookup casts to the named class and fails with the quoted field name if that is
    // impossible.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.saveChange = Utils.findRequiredViewAsType(source, R.id.right_box_name, "field 'saveChange'", TextView.class);
    target.edittextNickname = Utils.findRequiredViewAsType(source, R.id.edittext_nickname, "field 'edittextNickname'", EditText.class);
    target.personInfoImgDelete = Utils.findRequiredViewAsType(source, R.id.personinfo_img_delete, "field 'personInfoImgDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdateEmailActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releases each view reference held by the activity.
    target.toolbar = null;
    target.saveChange = null;
    target.edittextNickname = null;
    target.personInfoImgDelete = null;
  }
}
