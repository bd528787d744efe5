/*
 * Binds the patent page's count-header layouts and count text after the base class binding has set
 * its own fields, and clears all three before the base unbind runs.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class IntellectualPlatentFragment_ViewBinding extends BaseSerachFragment_ViewBinding {
  private IntellectualPlatentFragment target;

  @UiThread
  public IntellectualPlatentFragment_ViewBinding(IntellectualPlatentFragment target, View source) {
    // The base binding fills the inherited view fields before this class adds its own three.
    super(target, source);

    this.target = target;

    target.topDataNubLy = Utils.findRequiredViewAsType(source, R.id.top_data_nub_ly, "field 'topDataNubLy'", LinearLayout.class);
    target.topDataNubLr = Utils.findRequiredViewAsType(source, R.id.top_data_nub_lr, "field 'topDataNubLr'", LinearLayout.class);
    // data_nub_txt must be a TextView, or findRequiredViewAsType fails with an error naming
    // tv_num.
    target.tv_num = Utils.findRequiredViewAsType(source, R.id.data_nub_txt, "field 'tv_num'", TextView.class);
  }

  @Override
  public void unbind() {
    IntellectualPlatentFragment target = this.target;
    // Throws if unbind has already run, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topDataNubLy = null;
    target.topDataNubLr = null;
    target.tv_num = null;

    // The base fields are released after this class's own views.
    super.unbind();
  }
}
