/*
 * Looks up the toolbar, the SMS and message push switches, and the push-phone row and its text of
 * a SubPushStyleActivity inside a view tree, and writes them into the activity's fields. unbind
 * later nulls the same fields and the stored target. The one-argument constructor searches the
 * activity window's decor view.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of SubPushStyleActivity by id; unbind() clears them again.
 */
public class SubPushStyleActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; its being null is how unbind detects a second call.
   */
  private SubPushStyleActivity target;

  @UiThread
  public SubPushStyleActivity_ViewBinding(SubPushStyleActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubPushStyleActivity_ViewBinding(SubPushStyleActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has this id or the view is not of the given
    // class; the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.switchSmsPush = Utils.findRequiredViewAsType(source, R.id.switch_sms_push, "field 'switchSmsPush'", Switch.class);
    target.switchMessagePush = Utils.findRequiredViewAsType(source, R.id.switch_message_push, "field 'switchMessagePush'", Switch.class);
    target.rlPushPhone = Utils.findRequiredViewAsType(source, R.id.rl_push_phone, "field 'rlPushPhone'", RelativeLayout.class);
    target.tvPushPhone = Utils.findRequiredViewAsType(source, R.id.tv_push_phone, "field 'tvPushPhone'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubPushStyleActivity target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.switchSmsPush = null;
    target.switchMessagePush = null;
    target.rlPushPhone = null;
    target.tvPushPhone = null;
  }
}
