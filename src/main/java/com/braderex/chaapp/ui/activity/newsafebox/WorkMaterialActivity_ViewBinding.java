/*
 * Extends the refresh screen's binding: super binds the base views first and super.unbind()
 * releases them last, while this class adds the title and the toolbar.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

/**
 * Binds the views of WorkMaterialActivity by id; unbind() clears them again.
 */
public class WorkMaterialActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private WorkMaterialActivity target;

  @UiThread
  public WorkMaterialActivity_ViewBinding(WorkMaterialActivity target) {
    // Without a view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkMaterialActivity_ViewBinding(WorkMaterialActivity target, View source) {
    super(target, source);

    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    WorkMaterialActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.tool_bar = null;

    super.unbind();
  }
}
