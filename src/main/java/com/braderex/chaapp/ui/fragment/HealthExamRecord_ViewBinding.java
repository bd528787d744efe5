/*
 * Binds HealthExamRecord's list and back button by id, with a type check, and clears both fields
 * on unbind.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class HealthExamRecord_ViewBinding implements Unbinder {
  private HealthExamRecord target;

  @UiThread
  public HealthExamRecord_ViewBinding(HealthExamRecord target, View source) {
    this.target = target;

    // Throws an exception naming the field if the id is missing from the layout or the view has
    // another type.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", LRecyclerView.class);
    target.backBtnImage = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'backBtnImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthExamRecord target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.backBtnImage = null;
  }
}
