/*
 * Binds RefereeDocDetailActivity's WebView, title, date and toolbar fields to views found by id,
 * and clears them again on unbind. It implements Unbinder directly, so there is no parent binding
 * to chain to. A second unbind throws IllegalStateException.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class RefereeDocDetailActivity_ViewBinding implements Unbinder {
  private RefereeDocDetailActivity target;

  @UiThread
  public RefereeDocDetailActivity_ViewBinding(RefereeDocDetailActivity target) {
    // The activity's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefereeDocDetailActivity_ViewBinding(RefereeDocDetailActivity target, View source) {
    this.target = target;

    target.tvRefereeDetailContent = Utils.findRequiredViewAsType(source, R.id.tv_referee_detailcontent, "field 'tvRefereeDetailContent'", WebView.class);
    target.refereedetailTitle = Utils.findRequiredViewAsType(source, R.id.refereedetail_title, "field 'refereedetailTitle'", TextView.class);
    target.publishDate = Utils.findRequiredViewAsType(source, R.id.publish_date, "field 'publishDate'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefereeDocDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.tvRefereeDetailContent = null;
    target.refereedetailTitle = null;
    target.publishDate = null;
    target.toolbar = null;
  }
}
