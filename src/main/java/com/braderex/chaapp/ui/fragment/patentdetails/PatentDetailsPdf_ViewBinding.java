/*
 * Attaches PatentDetailsPdf's five view fields to their widgets in its layout and clears them on
 * unbind. The fragment's handler checks pdfView and rl_empty for null because, once this unbind
 * has run, those fields no longer point at views.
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

public class PatentDetailsPdf_ViewBinding implements Unbinder {
  private PatentDetailsPdf target;

  @UiThread
  public PatentDetailsPdf_ViewBinding(PatentDetailsPdf target, View source) {
    this.target = target;

    target.rl_root = Utils.findRequiredViewAsType(source, R.id.rl_root, "field 'rl_root'", RelativeLayout.class);
    target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentDetailsPdf target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_root = null;
    target.pdfView = null;
    target.rl_empty = null;
    target.tv_page = null;
    target.text_1 = null;
  }
}
