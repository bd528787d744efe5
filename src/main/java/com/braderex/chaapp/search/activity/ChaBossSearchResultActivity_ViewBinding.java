/*
 * Binds the views of a ChaBossSearchResultActivity window to that activity's public fields and
 * routes clicks on the back view to its onBackClick method; unbind undoes both. The one-argument
 * constructor delegates to the two-argument one with the window's decor view as the root, and
 * unbind may run only once after construction.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.SimpleAddressFilterView;
import com.braderex.chaapp.ui.view.SimpleIndustryFilterView;

public class ChaBossSearchResultActivity_ViewBinding implements Unbinder {
  private ChaBossSearchResultActivity target;

  /**
   * Held only so unbind can detach the click listener set on it.
   */
  private View backView;

  @UiThread
  public ChaBossSearchResultActivity_ViewBinding(ChaBossSearchResultActivity target) {
    // Searching from the decor view lets every view id in the whole window be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaBossSearchResultActivity_ViewBinding(final ChaBossSearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException naming the quoted field when the id is
    // absent or the view has another type, so a layout mismatch fails here at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    target.mAddressFilter = Utils.findRequiredViewAsType(source, R.id.address_filter, "field 'mAddressFilter'", SimpleAddressFilterView.class);
    target.mIndustryFilter = Utils.findRequiredViewAsType(source, R.id.industry_filter, "field 'mIndustryFilter'", SimpleIndustryFilterView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", FixedLRecyclerView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // The debouncing listener ignores taps that arrive before it re-enables itself after a click,
    // so a quick double tap calls onBackClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaBossSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any second unbind fail at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mSearch = null;
    target.mAddressFilter = null;
    target.mIndustryFilter = null;
    target.mRecyclerView = null;
    target.mEmptyView = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
