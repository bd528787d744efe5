/*
 * Attaches the eight views of CompleteDiaogActivity's layout to its fields and detaches them
 * again. Construction fills every field by resource id, unbind() sets them back to null, and the
 * binding keeps the activity referenced until then; unbind() may run only once.
 */
package com.braderex.chaapp.ui.activity;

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

public class CompleteDiaogActivity_ViewBinding implements Unbinder {
  private CompleteDiaogActivity target;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  @UiThread
  public CompleteDiaogActivity_ViewBinding(CompleteDiaogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompleteDiaogActivity_ViewBinding(CompleteDiaogActivity target, View source) {
    this.target = target;

    // Throws IllegalStateException naming the field if the id is missing or the view is not a
    // Toolbar; the same holds for each lookup below.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.linearToolbar = Utils.findRequiredViewAsType(source, R.id.linear_toolbar, "field 'linearToolbar'", LinearLayout.class);
    target.tvApplysuccessTxt = Utils.findRequiredViewAsType(source, R.id.tv_applysuccess_txt, "field 'tvApplysuccessTxt'", TextView.class);
    target.tvLookOrder = Utils.findRequiredViewAsType(source, R.id.tv_look_order, "field 'tvLookOrder'", TextView.class);
    target.tvLookRenewlist = Utils.findRequiredViewAsType(source, R.id.tv_look_renewlist, "field 'tvLookRenewlist'", TextView.class);
    target.tvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'tvMessage'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.imageBg = Utils.findRequiredViewAsType(source, R.id.image_bg, "field 'imageBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target before the fields makes a second call fail on the null check.
    CompleteDiaogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.linearToolbar = null;
    target.tvApplysuccessTxt = null;
    target.tvLookOrder = null;
    target.tvLookRenewlist = null;
    target.tvMessage = null;
    target.tvTitle = null;
    target.imageBg = null;
  }
}
