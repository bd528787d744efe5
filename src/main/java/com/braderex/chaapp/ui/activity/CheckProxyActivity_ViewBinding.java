/*
 * Connects CheckProxyActivity's six @BindView fields to views found by id under the decor view or
 * under a given root, and throws if a required view is absent or has the wrong type. unbind sets
 * those fields and the target to null, and a second call throws IllegalStateException.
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

import com.github.barteksc.pdfviewer.PDFView;
import com.braderex.chaapp.R;

public class CheckProxyActivity_ViewBinding implements Unbinder {
  private CheckProxyActivity target;

  @UiThread
  public CheckProxyActivity_ViewBinding(CheckProxyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckProxyActivity_ViewBinding(CheckProxyActivity target, View source) {
    this.target = target;

    target.tv_save_download = Utils.findRequiredViewAsType(source, R.id.tv_save_download, "field 'tv_save_download'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // The field tv_page is bound to the id tv_page_proxy, so the field name and the view id
    // differ.
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page_proxy, "field 'tv_page'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.pdf_img = Utils.findRequiredViewAsType(source, R.id.pdf_img, "field 'pdf_img'", ImageView.class);
    target.report_progress_bar = Utils.findRequiredViewAsType(source, R.id.report_progress_bar, "field 'report_progress_bar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckProxyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above rejects any repeat call.
    this.target = null;

    target.tv_save_download = null;
    target.pdfView = null;
    target.tv_page = null;
    target.toolbar = null;
    target.pdf_img = null;
    target.report_progress_bar = null;
  }
}
