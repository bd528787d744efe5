/*
 * Binds the views of PaymentListFragment's layout into that fragment's fields by resource id, and
 * releases them again. The constructor looks up each id under source through Butter Knife's
 * Utils.findRequiredViewAsType, which fails with the quoted field name when a view is absent or
 * has another type. unbind nulls the same fields and forgets the target, so the binding can be
 * cleared only once.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.NoLeftRightScrollRecyerView;

public class PaymentListFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null is what marks the bindings as cleared.
   */
  private PaymentListFragment target;

  /**
   * Runs on the UI thread, and source must be the inflated layout that holds every id below.
   */
  @UiThread
  public PaymentListFragment_ViewBinding(PaymentListFragment target, View source) {
    this.target = target;

    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_do_settlement = Utils.findRequiredViewAsType(source, R.id.tv_do_settlement, "field 'tv_do_settlement'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.ll_bottom_del = Utils.findRequiredViewAsType(source, R.id.ll_bottom_del, "field 'll_bottom_del'", LinearLayout.class);
    target.iv_select_del = Utils.findRequiredViewAsType(source, R.id.iv_select_del, "field 'iv_select_del'", ImageView.class);
    target.tv_selected_del = Utils.findRequiredViewAsType(source, R.id.tv_selected_del, "field 'tv_selected_del'", TextView.class);
    target.tv_del_all = Utils.findRequiredViewAsType(source, R.id.tv_del_all, "field 'tv_del_all'", TextView.class);
    target.tv_del = Utils.findRequiredViewAsType(source, R.id.tv_del, "field 'tv_del'", TextView.class);
    target.tv_add = Utils.findRequiredViewAsType(source, R.id.tv_add, "field 'tv_add'", TextView.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.tv_manage = Utils.findRequiredViewAsType(source, R.id.tv_manage, "field 'tv_manage'", TextView.class);
    // The id name and the custom recycler type are used as spelled; a layout that puts a different
    // view class under this id fails here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", NoLeftRightScrollRecyerView.class);
  }

  /**
   * Subclasses overriding this must still call it, or the fields stay bound.
   */
  @Override
  @CallSuper
  public void unbind() {
    PaymentListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind hits the exception above instead of
    // nulling fields again.
    this.target = null;

    target.mEmptyView = null;
    target.iv_select = null;
    target.tv_selected = null;
    target.tv_money = null;
    target.tv_do_settlement = null;
    target.ll_bottom = null;
    target.ll_bottom_del = null;
    target.iv_select_del = null;
    target.tv_selected_del = null;
    target.tv_del_all = null;
    target.tv_del = null;
    target.tv_add = null;
    target.iv_back = null;
    target.tv_manage = null;
    target.mRecyclerView = null;
  }
}
