/*
 * Binds the activity's annotated view fields and its back-button click handler to views found
 * under a root view, and undoes this on unbind. Each field lookup uses a required-view call, so a
 * missing view or one of the wrong type fails while binding. unbind nulls every field and detaches
 * the back listener, which is why the activity's network callbacks check mRecyclerView for null.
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
import com.braderex.chaapp.ui.view.ProductPublishStatusFilterView;

public class HxProductWaitingSaleActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, and a second unbind uses this to detect that the bindings are
   * already cleared.
   */
  private HxProductWaitingSaleActivity target;

  /**
   * Kept so that its click listener can be removed in unbind.
   */
  private View backView;

  @UiThread
  public HxProductWaitingSaleActivity_ViewBinding(HxProductWaitingSaleActivity target) {
    // Uses the activity window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HxProductWaitingSaleActivity_ViewBinding(final HxProductWaitingSaleActivity target,
      View source) {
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
    target.mProductPublishStatusFilterView = Utils.findRequiredViewAsType(source, R.id.filter_status_type, "field 'mProductPublishStatusFilterView'", ProductPublishStatusFilterView.class);
    target.mFilterDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mFilterDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    backView = view;
    // The debouncing listener treats clicks that arrive in quick succession as one click, so
    // finish is not triggered repeatedly.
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
    HxProductWaitingSaleActivity target = this.target;
    // Calling unbind twice throws instead of silently nulling fields again.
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
    target.mProductPublishStatusFilterView = null;
    target.mFilterDate = null;

    // Removing the listener drops the view's reference to the target activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
