/*
 * Connects the on-check product screen's ten view fields and its back button to the activity, and
 * clears them again in unbind. The fields are written straight onto the activity, so its views are
 * usable only between this constructor and unbind. Afterwards they are null, which is why the
 * activity's data callbacks check mRecyclerView for null.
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

public class HxProductOnCheckActivity_ViewBinding implements Unbinder {
  private HxProductOnCheckActivity target;

  private View viewBack;

  @UiThread
  public HxProductOnCheckActivity_ViewBinding(HxProductOnCheckActivity target) {
    // The decor view is used as the search root, so this constructor must run after the activity's
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HxProductOnCheckActivity_ViewBinding(final HxProductOnCheckActivity target, View source) {
    this.target = target;

    View view;
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRecyclerView'", FixedLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mLinearFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLinearFilter'", LinearLayout.class);
    target.mLinearTotalCount = Utils.findRequiredViewAsType(source, R.id.ll_total_count, "field 'mLinearTotalCount'", LinearLayout.class);
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_total_count, "field 'mTotalCount'", TextView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mEmptyText'", TextView.class);
    target.mProductCategoryFilterView = Utils.findRequiredViewAsType(source, R.id.filter_product_category, "field 'mProductCategoryFilterView'", ProductCategoryFilterView.class);
    target.mFilterDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mFilterDate'", TextView.class);
    // The back button is the only view wired to a method; its clicks are debounced and then passed
    // to the activity's onClick.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HxProductOnCheckActivity target = this.target;
    // target is cleared first, so calling unbind twice throws here instead of writing to fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSearch = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;
    target.mLinearFilter = null;
    target.mLinearTotalCount = null;
    target.mTotalCount = null;
    target.mEmptyText = null;
    target.mProductCategoryFilterView = null;
    target.mFilterDate = null;

    // The listener is removed before the reference is dropped, so the back view stops holding the
    // anonymous listener that captures the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
