/*
 * Binds TechProjectFragment's three own views on top of the views bound by
 * BaseSerachFragment_ViewBinding, and clears them on unbind before the base binding clears its
 * own.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class TechProjectFragment_ViewBinding extends BaseSerachFragment_ViewBinding {
  private TechProjectFragment target;

  @UiThread
  public TechProjectFragment_ViewBinding(TechProjectFragment target, View source) {
    // The base binding runs first, so the inherited views are already set when these are looked
    // up.
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has another type.
    target.filterBtn1 = Utils.findRequiredViewAsType(source, R.id.filter_btn_txt1, "field 'filterBtn1'", TextView.class);
    target.ll_title_main = Utils.findRequiredViewAsType(source, R.id.top_data_nub_ly, "field 'll_title_main'", LinearLayout.class);
    target.ll_title_noresult = Utils.findRequiredViewAsType(source, R.id.top_data_nub_lr, "field 'll_title_noresult'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    TechProjectFragment target = this.target;
    // A repeated unbind throws here, before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.filterBtn1 = null;
    target.ll_title_main = null;
    target.ll_title_noresult = null;

    // Base fields are cleared last, after this class's own fields.
    super.unbind();
  }
}
