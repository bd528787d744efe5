/*
 * Binds the activity's four view fields by id, searching the window's decor view unless another
 * root view is given. Binding fails at once, naming the field, if a view is missing or has the
 * wrong type. unbind sets those fields to null and throws if it is called a second time.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SubmitMaterialPatantActivity_ViewBinding implements Unbinder {
  private SubmitMaterialPatantActivity target;

  @UiThread
  public SubmitMaterialPatantActivity_ViewBinding(SubmitMaterialPatantActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitMaterialPatantActivity_ViewBinding(SubmitMaterialPatantActivity target, View source) {
    this.target = target;

    target.recycler_picselect = Utils.findRequiredViewAsType(source, R.id.recycler_picselect, "field 'recycler_picselect'", RecyclerView.class);
    target.tv_material_submit = Utils.findRequiredViewAsType(source, R.id.tv_material_submit, "field 'tv_material_submit'", TextView.class);
    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitMaterialPatantActivity target = this.target;
    // A second unbind throws because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_picselect = null;
    target.tv_material_submit = null;
    target.et_remarks = null;
    target.toolbar = null;
  }
}
