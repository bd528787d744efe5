/*
 * Looks up the seven views of the proxy upload screen under a root view and stores them in the
 * activity's fields, so the activity can use them as soon as the binding is built. unbind() later
 * sets each field back to null.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of UploadProxyActivity by id; unbind() clears them again.
 */
public class UploadProxyActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind(); a null value marks the bindings as already cleared.
   */
  private UploadProxyActivity target;

  @UiThread
  public UploadProxyActivity_ViewBinding(UploadProxyActivity target) {
    // With no root given, the search starts from the window's decor view, so the content view must
    // be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadProxyActivity_ViewBinding(UploadProxyActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails at once, naming the quoted field, when the id is absent from
    // the layout or the view has another type, rather than leaving a null field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvCheckProxy = Utils.findRequiredViewAsType(source, R.id.tv_check_proxy, "field 'tvCheckProxy'", TextView.class);
    target.relUploadProxy = Utils.findRequiredViewAsType(source, R.id.rel_upload_proxy, "field 'relUploadProxy'", View.class);
    target.ivProxy = Utils.findRequiredViewAsType(source, R.id.iv_proxy, "field 'ivProxy'", ImageView.class);
    target.progressBarProxy = Utils.findRequiredViewAsType(source, R.id.progress_bar_proxy, "field 'progressBarProxy'", ProgressBar.class);
    target.tvSubmitProxy = Utils.findRequiredViewAsType(source, R.id.tv_submit_proxy, "field 'tvSubmitProxy'", TextView.class);
    target.tvUploadLater = Utils.findRequiredViewAsType(source, R.id.tv_upload_later, "field 'tvUploadLater'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadProxyActivity target = this.target;
    // A second unbind() finds target null and throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvCheckProxy = null;
    target.relUploadProxy = null;
    target.ivProxy = null;
    target.progressBarProxy = null;
    target.tvSubmitProxy = null;
    target.tvUploadLater = null;
  }
}
