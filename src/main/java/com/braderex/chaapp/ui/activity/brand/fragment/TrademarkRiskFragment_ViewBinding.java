/*
 * Looks up the trademark risk fragment's list, empty panel and empty text in the inflated layout
 * by id and type, and stores them in the fragment's fields. Unbind sets those fields back to null
 * so the fragment stops holding the views.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class TrademarkRiskFragment_ViewBinding implements Unbinder {
  private TrademarkRiskFragment target;

  @UiThread
  public TrademarkRiskFragment_ViewBinding(TrademarkRiskFragment target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the layout or the view has another
    // type.
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrademarkRiskFragment target = this.target;
    // A second unbind finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecycleView = null;
    target.linearEmpty = null;
    target.textEmpty = null;
  }
}
