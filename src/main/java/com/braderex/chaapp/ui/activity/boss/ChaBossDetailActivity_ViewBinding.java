/*
 * Connects the profile screen's views to its activity: the constructor finds thirteen views by id,
 * stores them in the activity's fields, and sends clicks on the home and monitor buttons to
 * onBottomButtonClick. The two button views are also kept here so unbind can remove their
 * listeners after it nulls the activity fields. Binding needs the layout in place first, and a
 * second unbind throws.
 */
package com.braderex.chaapp.ui.activity.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.FolderTextView;
import com.braderex.common.view.MaterialTabLayout;

public class ChaBossDetailActivity_ViewBinding implements Unbinder {
  private ChaBossDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners it added.
   */
  private View homeView;
  private View monitorView;

  /**
   * Searches the whole window from its decor view, so setContentView must already have run.
   */
  @UiThread
  public ChaBossDetailActivity_ViewBinding(ChaBossDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaBossDetailActivity_ViewBinding(final ChaBossDetailActivity target, View source) {
    this.target = target;

    View view;
    // Any id missing from the layout, or any view of the wrong class, fails at once with an
    // exception that names the field.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'mTitle'", TextView.class);
    target.mToolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolBar'", Toolbar.class);
    target.mBossAvatar = Utils.findRequiredViewAsType(source, R.id.boss_avatar, "field 'mBossAvatar'", ImageView.class);
    target.mBossLastName = Utils.findRequiredViewAsType(source, R.id.boss_lastname, "field 'mBossLastName'", TextView.class);
    target.mBossName = Utils.findRequiredViewAsType(source, R.id.boss_name, "field 'mBossName'", TextView.class);
    target.mIntroduce = Utils.findRequiredViewAsType(source, R.id.introduce, "field 'mIntroduce'", FolderTextView.class);
    target.mAssociationMap = Utils.findRequiredViewAsType(source, R.id.association_map, "field 'mAssociationMap'", TextView.class);
    target.mRiskRecyclerView = Utils.findRequiredViewAsType(source, R.id.risk_recycler_vew, "field 'mRiskRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MaterialTabLayout.class);
    // The view is found once, then cast for the field and kept for unbind, so the same object gets
    // both the field and the listener.
    view = Utils.findRequiredView(source, R.id.home, "field 'mHome' and method 'onBottomButtonClick'");
    target.mHome = Utils.castView(view, R.id.home, "field 'mHome'", TextView.class);
    homeView = view;
    // The debouncing listener drops fast repeated clicks before calling onBottomButtonClick with
    // the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.monitor, "field 'mMonitor' and method 'onBottomButtonClick'");
    target.mMonitor = Utils.castView(view, R.id.monitor, "field 'mMonitor'", TextView.class);
    monitorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBottomButtonClick(p0);
      }
    });
  }

  /**
   * Clears the fields, then removes both listeners, so the button views no longer point back to
   * the activity; this.target is nulled first, so a repeat call throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    ChaBossDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppBarLayout = null;
    target.mTitle = null;
    target.mToolBar = null;
    target.mBossAvatar = null;
    target.mBossLastName = null;
    target.mBossName = null;
    target.mIntroduce = null;
    target.mAssociationMap = null;
    target.mRiskRecyclerView = null;
    target.mViewPager = null;
    target.mTabLayout = null;
    target.mHome = null;
    target.mMonitor = null;

    homeView.setOnClickListener(null);
    homeView = null;
    monitorView.setOnClickListener(null);
    monitorView = null;
  }
}
