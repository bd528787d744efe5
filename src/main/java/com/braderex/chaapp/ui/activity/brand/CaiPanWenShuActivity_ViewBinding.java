/*
 * Binds the five views that CaiPanWenShuActivity marks with @BindView from a source view into its
 * public fields, and unbind clears them. The one-argument constructor uses the window's decor view
 * as the source, and each lookup throws if its id is missing or has another type. unbind nulls its
 * target reference first, so a repeat call throws. No click listeners are bound, so no views are
 * cached for release.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CaiPanWenShuActivity_ViewBinding implements Unbinder {
  private CaiPanWenShuActivity target;

  @UiThread
  public CaiPanWenShuActivity_ViewBinding(CaiPanWenShuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CaiPanWenShuActivity_ViewBinding(CaiPanWenShuActivity target, View source) {
    this.target = target;

    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CaiPanWenShuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvString = null;
    target.linear_empty = null;
    target.text_1 = null;
    target.toolbar = null;
    target.rlRecycleView = null;
  }
}
