/*
 * Fills the activity's annotated view fields with views found by id and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, while the two-argument
 * one takes any root. Utils.findRequiredViewAsType looks up each id and casts the view, failing
 * with the field name in its message if the view is missing or of another type.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.braderex.chaapp.R;

public class ZSZReportActivity_ViewBinding implements Unbinder {
  private ZSZReportActivity target;

  @UiThread
  public ZSZReportActivity_ViewBinding(ZSZReportActivity target) {
    // Uses the whole window as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZSZReportActivity_ViewBinding(ZSZReportActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.report_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.downLoadBtn = Utils.findRequiredViewAsType(source, R.id.downLoad_btn, "field 'downLoadBtn'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZSZReportActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind call fails the check above.
    this.target = null;

    target.toolbar = null;
    target.progressBar = null;
    target.downLoadBtn = null;
    target.tv_page = null;
    target.pdfView = null;
  }
}
