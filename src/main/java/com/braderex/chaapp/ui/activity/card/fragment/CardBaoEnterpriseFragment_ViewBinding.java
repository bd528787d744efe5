/*
 * Connects CardBaoEnterpriseFragment's annotated view fields to views found in an inflated layout,
 * and clears them again on unbind. The constructor fills every field, and unbind reverses that
 * exactly once.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CardBaoEnterpriseFragment_ViewBinding implements Unbinder {
  private CardBaoEnterpriseFragment target;

  /**
   * Looks up each id in source and casts it to the field's type. ButterKnife's
   * findRequiredViewAsType throws if an id is missing or has the wrong type, naming the field in
   * its message.
   */
  @UiThread
  public CardBaoEnterpriseFragment_ViewBinding(CardBaoEnterpriseFragment target, View source) {
    this.target = target;

    target.tvEmali = Utils.findRequiredViewAsType(source, R.id.tv_emali, "field 'tvEmali'", TextView.class);
    target.tvUrl = Utils.findRequiredViewAsType(source, R.id.tv_url, "field 'tvUrl'", TextView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.llEmail = Utils.findRequiredViewAsType(source, R.id.ll_email, "field 'llEmail'", LinearLayout.class);
    target.llUrl = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'llUrl'", LinearLayout.class);
    target.llProduct = Utils.findRequiredViewAsType(source, R.id.ll_product, "field 'llProduct'", LinearLayout.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
  }

  /**
   * Clears target before nulling the fields, so a second call finds null and throws instead of
   * running twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardBaoEnterpriseFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvEmali = null;
    target.tvUrl = null;
    target.llNoMessage = null;
    target.llEmail = null;
    target.llUrl = null;
    target.llProduct = null;
    target.rlRecycleView = null;
  }
}
