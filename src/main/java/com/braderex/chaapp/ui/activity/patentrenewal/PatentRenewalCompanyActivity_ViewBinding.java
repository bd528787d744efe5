/*
 * Binds the ten view fields of PatentRenewalCompanyActivity from its layout by id and clears them
 * again, as a ButterKnife Unbinder. Construction looks up every view at once, so all ids must
 * already be in the inflated hierarchy. Unbind then drops the activity reference and nulls each
 * field, and may run only once per instance.
 */
package com.braderex.chaapp.ui.activity.patentrenewal;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class PatentRenewalCompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; unbind checks it for null to detect a second call.
   */
  private PatentRenewalCompanyActivity target;

  @UiThread
  public PatentRenewalCompanyActivity_ViewBinding(PatentRenewalCompanyActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentRenewalCompanyActivity_ViewBinding(PatentRenewalCompanyActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or its view has another type, and the quoted field
    // name appears in that message, so renaming a layout id means changing its line here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.iv_select = Utils.findRequiredViewAsType(source, R.id.iv_select, "field 'iv_select'", ImageView.class);
    target.tv_selected = Utils.findRequiredViewAsType(source, R.id.tv_selected, "field 'tv_selected'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_do_settlement = Utils.findRequiredViewAsType(source, R.id.tv_do_settlement, "field 'tv_do_settlement'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", LRecyclerView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", RelativeLayout.class);
    target.rl_bottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rl_bottom'", LinearLayout.class);
    target.tv_my_order = Utils.findRequiredViewAsType(source, R.id.tv_my_order, "field 'tv_my_order'", TextView.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentRenewalCompanyActivity target = this.target;
    // A second unbind fails here instead of repeating the clears on an activity that may already
    // be gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.iv_select = null;
    target.tv_selected = null;
    target.tv_money = null;
    target.tv_do_settlement = null;
    target.mRecyclerView = null;
    target.empty_view = null;
    target.rl_bottom = null;
    target.tv_my_order = null;
    target.text_1 = null;
  }
}
