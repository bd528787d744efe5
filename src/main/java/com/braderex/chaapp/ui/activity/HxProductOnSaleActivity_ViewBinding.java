/*
 * Connects the activity's annotated fields to views found by id, and sends clicks on the back view
 * to the activity's onClick until unbind undoes this. Each required lookup throws at bind time if
 * the id is missing or the view has another type. unbind nulls the fields that the activity's
 * callbacks check before touching its views, and it can run only once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.ProductCategoryFilterView;

public class HxProductOnSaleActivity_ViewBinding implements Unbinder {
  private HxProductOnSaleActivity target;

  /**
   * The back view is kept so unbind can remove its listener.
   */
  private View backView;

  @UiThread
  public HxProductOnSaleActivity_ViewBinding(HxProductOnSaleActivity target) {
    // Without an explicit source, views are looked up under the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HxProductOnSaleActivity_ViewBinding(final HxProductOnSaleActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRecyclerView'", FixedLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mLinearTotalCount = Utils.findRequiredViewAsType(source, R.id.ll_total_count, "field 'mLinearTotalCount'", LinearLayout.class);
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTotalCount'", TextView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mEmptyText'", TextView.class);
    target.mLinearFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLinearFilter'", LinearLayout.class);
    target.mProductCategoryFilterView = Utils.findRequiredViewAsType(source, R.id.filter_product_category, "field 'mProductCategoryFilterView'", ProductCategoryFilterView.class);
    target.mFilterDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mFilterDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener drops extra taps that arrive in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HxProductOnSaleActivity target = this.target;
    // A second unbind throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Once these fields are null, the activity's mRecyclerView == null checks make late network
    // callbacks return without touching views.
    target.mToolbar = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLinearTotalCount = null;
    target.mTotalCount = null;
    target.mEmptyText = null;
    target.mLinearFilter = null;
    target.mProductCategoryFilterView = null;
    target.mFilterDate = null;

    // Removes the click listener so the back view no longer calls into the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
