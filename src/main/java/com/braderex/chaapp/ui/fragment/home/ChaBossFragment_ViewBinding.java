/*
 * Fills ChaBossFragment's tab layout and pager fields from source and forwards debounced taps on
 * the search view to onSearchViewClick. unbind may run once; it clears those fields and detaches
 * the search listener.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ChaBossFragment_ViewBinding implements Unbinder {
  private ChaBossFragment target;

  /**
   * Held only so unbind can remove the listener; the fragment has no field for this view.
   */
  private View searchView;

  @UiThread
  public ChaBossFragment_ViewBinding(final ChaBossFragment target, View source) {
    this.target = target;

    View view;
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.search, "method 'onSearchViewClick'");
    searchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaBossFragment target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;

    searchView.setOnClickListener(null);
    searchView = null;
  }
}
