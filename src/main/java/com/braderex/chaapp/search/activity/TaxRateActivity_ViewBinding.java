/*
 * Binds TaxRateActivity's toolbar and error-report container on top of the views
 * RefreshActivity_ViewBinding binds, and clears them on unbind. The super constructor runs first.
 * unbind clears this class's two fields and then calls super.unbind.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class TaxRateActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private TaxRateActivity target;

  @UiThread
  public TaxRateActivity_ViewBinding(TaxRateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaxRateActivity_ViewBinding(TaxRateActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    TaxRateActivity target = this.target;
    // A null target means unbind already ran, so a repeated call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linear_errorimageview = null;

    super.unbind();
  }
}
