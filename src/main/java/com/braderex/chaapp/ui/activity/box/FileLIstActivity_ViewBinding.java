/*
 * Binds the views of FileLIstActivity's layout to its fields and clears them again, on top of the
 * bindings the parent RefreshActivity_ViewBinding makes. The constructor looks up each view by id
 * in the given root, and the one-argument form uses the window's decor view as that root. Every
 * lookup is required, so a missing id or a view of another type throws during construction. unbind
 * nulls this class's fields first and then lets the parent clear its own.
 */
package com.braderex.chaapp.ui.activity.box;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class FileLIstActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private FileLIstActivity target;

  @UiThread
  public FileLIstActivity_ViewBinding(FileLIstActivity target) {
    // The decor view holds the whole window, so every id in the activity's layout can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileLIstActivity_ViewBinding(FileLIstActivity target, View source) {
    // The parent binds the fields FileLIstActivity inherits before the ones declared for this
    // screen are looked up.
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.tv_upload = Utils.findRequiredViewAsType(source, R.id.tv_upload, "field 'tv_upload'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.tv_delete_filelist = Utils.findRequiredViewAsType(source, R.id.tv_delete_filelist, "field 'tv_delete_filelist'", TextView.class);
    target.linear_bottom_delete = Utils.findRequiredViewAsType(source, R.id.linear_bottom_delete, "field 'linear_bottom_delete'", LinearLayout.class);
    target.linear_bottom_wrap = Utils.findRequiredViewAsType(source, R.id.linear_bottom_wrap, "field 'linear_bottom_wrap'", LinearLayout.class);
    target.linear_top_layout = Utils.findRequiredViewAsType(source, R.id.linear_top_layout, "field 'linear_top_layout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FileLIstActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tv_title = null;
    target.tv_filter = null;
    target.tv_upload = null;
    target.tv_count = null;
    target.empty_view = null;
    target.tv_delete_filelist = null;
    target.linear_bottom_delete = null;
    target.linear_bottom_wrap = null;
    target.linear_top_layout = null;

    // The parent's fields are cleared last, in the reverse order of binding.
    super.unbind();
  }
}
