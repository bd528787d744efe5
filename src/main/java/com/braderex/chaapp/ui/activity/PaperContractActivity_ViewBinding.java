/*
 * Connects PaperContractActivity's seven view fields to the views found by their ids, and clears
 * them again. Each constructor looks up every id under the given root view, casts the view to the
 * field's type and stores it on the activity; the one-argument form uses the window's decor view
 * as the root. unbind drops the activity reference and nulls every field.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PaperContractActivity_ViewBinding implements Unbinder {
  private PaperContractActivity target;

  @UiThread
  public PaperContractActivity_ViewBinding(PaperContractActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaperContractActivity_ViewBinding(PaperContractActivity target, View source) {
    this.target = target;

    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    // recylerview and toolBar are package-private in the activity; this class can set them because
    // it sits in the same package.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tv_confir = Utils.findRequiredViewAsType(source, R.id.tv_confir, "field 'tv_confir'", TextView.class);
    target.cl_emplty = Utils.findRequiredViewAsType(source, R.id.cl_emplty, "field 'cl_emplty'", ConstraintLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_empty_add = Utils.findRequiredViewAsType(source, R.id.tv_empty_add, "field 'tv_empty_add'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaperContractActivity target = this.target;
    // A second unbind fails here, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_address = null;
    target.recylerview = null;
    target.toolBar = null;
    target.tv_confir = null;
    target.cl_emplty = null;
    target.ll_bottom = null;
    target.tv_empty_add = null;
  }
}
