/*
 * Connects PerfectCardActivity's annotated fields to views in its layout and routes save-button
 * taps to onViewClicked. unbind then undoes all of it.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.MaterialTabLayout;

public class PerfectCardActivity_ViewBinding implements Unbinder {
  private PerfectCardActivity target;

  private View saveInfoView;

  /**
   * Uses the window's decor view as the root to search, so the activity's content view must
   * already be set.
   */
  @UiThread
  public PerfectCardActivity_ViewBinding(PerfectCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PerfectCardActivity_ViewBinding(final PerfectCardActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has a different type, so a layout
    // mismatch shows up at bind time.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.tabBottomLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'tabBottomLayout'", MaterialTabLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_save_info, "field 'btSaveInfo' and method 'onViewClicked'");
    target.btSaveInfo = Utils.castView(view, R.id.bt_save_info, "field 'btSaveInfo'", Button.class);
    // Kept so unbind can detach the click listener.
    saveInfoView = view;
    // The debouncing listener filters rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PerfectCardActivity target = this.target;
    // A second unbind throws, since target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.viewPager = null;
    target.tabBottomLayout = null;
    target.btSaveInfo = null;

    saveInfoView.setOnClickListener(null);
    saveInfoView = null;
  }
}
