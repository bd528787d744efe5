/*
 * Connects the three view fields of AdministrativeLicensing to their views, after the
 * RefreshActivity_ViewBinding parent has bound its own. findRequiredViewAsType looks up each id
 * and casts it to the given class, failing with the field name in its message when the view is
 * absent. unbind clears the fields and then the parent's, and may run only once: a second call
 * throws IllegalStateException.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class AdministrativeLicensing_ViewBinding extends RefreshActivity_ViewBinding {
  private AdministrativeLicensing target;

  @UiThread
  public AdministrativeLicensing_ViewBinding(AdministrativeLicensing target) {
    // With no source view given, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AdministrativeLicensing_ViewBinding(AdministrativeLicensing target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AdministrativeLicensing target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.linear_errorimageview = null;
    target.emptyview = null;

    super.unbind();
  }
}
