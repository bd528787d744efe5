/*
 * Wires each RadarActivity view field to its layout view by id and clears those fields again on
 * unbind. Each lookup uses findRequiredView*, which fails with an error naming the field if the id
 * is missing or has the wrong type. The binding keeps a reference to the activity until unbind
 * nulls it, and a second unbind throws.
 */
package com.braderex.chaapp.radar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class RadarActivity_ViewBinding implements Unbinder {
  private RadarActivity target;

  @UiThread
  public RadarActivity_ViewBinding(RadarActivity target) {
    // Uses the window's decor view as the root, so the lookups search the activity's entire view
    // hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RadarActivity_ViewBinding(RadarActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.rl_dynamic = Utils.findRequiredViewAsType(source, R.id.rl_dynamic, "field 'rl_dynamic'", RelativeLayout.class);
    target.tv_dynamic = Utils.findRequiredViewAsType(source, R.id.tv_dynamic, "field 'tv_dynamic'", TextView.class);
    target.view_dynamic = Utils.findRequiredView(source, R.id.view_dynamic, "field 'view_dynamic'");
    target.rl_company = Utils.findRequiredViewAsType(source, R.id.rl_company, "field 'rl_company'", RelativeLayout.class);
    target.tv_company = Utils.findRequiredViewAsType(source, R.id.tv_company, "field 'tv_company'", TextView.class);
    target.view_company = Utils.findRequiredView(source, R.id.view_company, "field 'view_company'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RadarActivity target = this.target;
    // Nulling target first makes any later unbind call throw instead of silently repeating. The
    // view fields are then cleared so the activity no longer holds references to its views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.iv_setting = null;
    target.rl_dynamic = null;
    target.tv_dynamic = null;
    target.view_dynamic = null;
    target.rl_company = null;
    target.tv_company = null;
    target.view_company = null;
    target.mViewPager = null;
  }
}
