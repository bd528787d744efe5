/*
 * Finds the toolbar, certificate image and title of the honour detail screen under a root view and
 * stores them in the activity; unbind() clears them.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of HonorDetailActivity by id; unbind() clears them again.
 */
public class HonorDetailActivity_ViewBinding implements Unbinder {
  private HonorDetailActivity target;

  @UiThread
  public HonorDetailActivity_ViewBinding(HonorDetailActivity target) {
    // Starts from the decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HonorDetailActivity_ViewBinding(HonorDetailActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.ivHonorImage = Utils.findRequiredViewAsType(source, R.id.iv_honor_image, "field 'ivHonorImage'", ImageView.class);
    // Throws, naming the field, if the id is missing or the view is not a TextView.
    target.tvHonorTitle = Utils.findRequiredViewAsType(source, R.id.tv_honor_title, "field 'tvHonorTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HonorDetailActivity target = this.target;
    // A second unbind() throws here, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivHonorImage = null;
    target.tvHonorTitle = null;
  }
}
