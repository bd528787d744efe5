/*
 * Binds the three views of MySafeBoxActivity on top of the bindings of its RefreshActivity parent,
 * and clears them again in unbind.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class MySafeBoxActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private MySafeBoxActivity activity;

  @UiThread
  public MySafeBoxActivity_ViewBinding(MySafeBoxActivity activity) {
    // Without an explicit root, views are looked up from the window's decor view.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public MySafeBoxActivity_ViewBinding(MySafeBoxActivity activity, View source) {
    // The parent binds its own views first.
    super(activity, source);

    this.activity = activity;

    activity.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    activity.right_upload_history = Utils.findRequiredViewAsType(source, R.id.right_upload_history, "field 'right_upload_history'", ImageView.class);
    activity.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MySafeBoxActivity activity = this.activity;
    // A second unbind throws instead of silently succeeding.
    if (activity == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    activity.tool_bar = null;
    activity.right_upload_history = null;
    activity.empty_view = null;

    // Parent bindings are cleared after this class's own fields.
    super.unbind();
  }
}
