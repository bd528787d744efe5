/*
 * Looks up the two title radio buttons and the pager in the inflated layout and assigns them to
 * IntellectualPropertyFragment's fields. unbind nulls the same three fields and may be called only
 * once.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RadioButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.NoScrollViewPager;

public class IntellectualPropertyFragment_ViewBinding implements Unbinder {
  private IntellectualPropertyFragment target;

  @UiThread
  public IntellectualPropertyFragment_ViewBinding(IntellectualPropertyFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the field if top_brand_title1 is missing
    // or is not a RadioButton.
    target.mBrandTitle = Utils.findRequiredViewAsType(source, R.id.top_brand_title1, "field 'mBrandTitle'", RadioButton.class);
    target.mPatentTitle = Utils.findRequiredViewAsType(source, R.id.top_brand_title2, "field 'mPatentTitle'", RadioButton.class);
    // The pager must be a NoScrollViewPager, because the fragment calls setNoScroll on it.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualPropertyFragment target = this.target;
    // Calling unbind a second time throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the views are cleared, so any later unbind call hits the
    // check above.
    this.target = null;

    target.mBrandTitle = null;
    target.mPatentTitle = null;
    target.viewPager = null;
  }
}
