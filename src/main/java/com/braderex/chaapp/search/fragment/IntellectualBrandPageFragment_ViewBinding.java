/*
 * Binds the trademark page's two count-header layouts after the base class binding has set its own
 * fields, and clears them before the base unbind runs.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class IntellectualBrandPageFragment_ViewBinding extends BaseSerachFragment_ViewBinding {
  private IntellectualBrandPageFragment target;

  @UiThread
  public IntellectualBrandPageFragment_ViewBinding(IntellectualBrandPageFragment target, View source) {
    // The base binding runs first, so inherited views are set before this page's fields.
    super(target, source);

    this.target = target;

    target.topDataNub_ly = Utils.findRequiredViewAsType(source, R.id.top_data_nub_ly, "field 'topDataNub_ly'", LinearLayout.class);
    target.topData_nub_lr = Utils.findRequiredViewAsType(source, R.id.top_data_nub_lr, "field 'topData_nub_lr'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IntellectualBrandPageFragment target = this.target;
    // A second unbind call throws here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDataNub_ly = null;
    target.topData_nub_lr = null;

    // The base fields are cleared last, after this class has released its own.
    super.unbind();
  }
}
