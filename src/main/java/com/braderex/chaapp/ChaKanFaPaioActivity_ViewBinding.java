/*
 * Binds the six views of ChaKanFaPaioActivity's layout, including the PDF view and progress bar,
 * to its fields, and clears them again on unbind. Each lookup throws if its id is missing or holds
 * a different view type.
 */
package com.braderex.chaapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;

public class ChaKanFaPaioActivity_ViewBinding implements Unbinder {
  private ChaKanFaPaioActivity target;

  @UiThread
  public ChaKanFaPaioActivity_ViewBinding(ChaKanFaPaioActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaKanFaPaioActivity_ViewBinding(ChaKanFaPaioActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvShang = Utils.findRequiredViewAsType(source, R.id.tv_shang, "field 'tvShang'", TextView.class);
    target.tvXia = Utils.findRequiredViewAsType(source, R.id.tv_xia, "field 'tvXia'", TextView.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    // The field progressBar is filled from the id report_progress_bar; renaming either side
    // requires changing this line too.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.report_progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaKanFaPaioActivity target = this.target;
    // Unbinding twice throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's download callbacks find these fields null, which its null checks
    // on pdfView and progressBar handle.
    target.toolBar = null;
    target.tvShang = null;
    target.tvXia = null;
    target.pdfView = null;
    target.progressBar = null;
    target.tv_page = null;
  }
}
