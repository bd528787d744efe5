/*
 * Adds this screen's toolbar and placeholder layout lookups on top of the base refresh-screen
 * binding, and clears them on unbind before the base binding clears its own.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class QualityCertificatActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private QualityCertificatActivity target;

  @UiThread
  public QualityCertificatActivity_ViewBinding(QualityCertificatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public QualityCertificatActivity_ViewBinding(QualityCertificatActivity target, View source) {
    // The base binding runs first, so the inherited views are set before these two.
    super(target, source);
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    QualityCertificatActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linear_errorimageview = null;

    // The base unbind is called only after this binding's fields are cleared; a second call throws
    // before reaching it.
    super.unbind();
  }
}
