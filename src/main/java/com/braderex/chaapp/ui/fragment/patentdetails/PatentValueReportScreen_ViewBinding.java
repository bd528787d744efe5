/*
 * Binds the six views of the valuation report fragment by id in the constructor and sets them back
 * to null in unbind. Each lookup fails with the field's name if a required view is missing or has
 * the wrong type.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.braderex.chaapp.R;

public class PatentValueReportScreen_ViewBinding implements Unbinder {
  private PatentValueReportScreen target;

  @UiThread
  public PatentValueReportScreen_ViewBinding(PatentValueReportScreen target, View source) {
    this.target = target;

    // Each id must exist in the inflated layout, since findRequiredViewAsType throws when it
    // cannot find or cast the view.
    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.tvDownload = Utils.findRequiredViewAsType(source, R.id.tv_download, "field 'tvDownload'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentValueReportScreen target = this.target;
    // A second call throws, because the first call clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.pdfView = null;
    target.rl_empty = null;
    target.text_1 = null;
    target.tv_page = null;
    target.tvDownload = null;
  }
}
