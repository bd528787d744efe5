/*
 * Binds the eight views of CourtNoticeDetailActivity by id when constructed, and clears them again
 * in unbind. The views are looked up in a given root view, or in the activity window's decor view
 * by default. Unbinding drops both the target reference and every view field, and a second call
 * fails.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CourtNoticeDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null afterwards marks the bindings as cleared.
   */
  private CourtNoticeDetailActivity target;

  @UiThread
  public CourtNoticeDetailActivity_ViewBinding(CourtNoticeDetailActivity target) {
    // With no root given, views are searched for in the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourtNoticeDetailActivity_ViewBinding(CourtNoticeDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // field name is used only in that error message.
    target.tv_courtnotice_kind = Utils.findRequiredViewAsType(source, R.id.tv_courtnotice_kind, "field 'tv_courtnotice_kind'", TextView.class);
    target.tv_courtnotice_date = Utils.findRequiredViewAsType(source, R.id.tv_courtnotice_date, "field 'tv_courtnotice_date'", TextView.class);
    target.tv_courtnotice_applypeople = Utils.findRequiredViewAsType(source, R.id.tv_courtnotice_applypeople, "field 'tv_courtnotice_applypeople'", TextView.class);
    target.tv_courtnotice_isapplyedpeople = Utils.findRequiredViewAsType(source, R.id.tv_courtnotice_isapplyedpeople, "field 'tv_courtnotice_isapplyedpeople'", TextView.class);
    target.tv_courtnotice_content = Utils.findRequiredViewAsType(source, R.id.tv_courtnotice_content, "field 'tv_courtnotice_content'", TextView.class);
    target.tv_courtnotice_people = Utils.findRequiredViewAsType(source, R.id.tv_courtnotice_people, "field 'tv_courtnotice_people'", TextView.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourtNoticeDetailActivity target = this.target;
    // A second unbind throws instead of passing silently, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer keeps the activity
    // alive.
    this.target = null;

    target.tv_courtnotice_kind = null;
    target.tv_courtnotice_date = null;
    target.tv_courtnotice_applypeople = null;
    target.tv_courtnotice_isapplyedpeople = null;
    target.tv_courtnotice_content = null;
    target.tv_courtnotice_people = null;
    target.linear_errorimageview = null;
    target.toolbar = null;
  }
}
