/*
 * Binding class for PdfHaHaActivity: it looks up the activity's five view fields by id under a
 * root view and assigns them. unbind nulls the same fields. Each lookup throws if a view is
 * missing or has the wrong type.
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

public class PdfHaHaActivity_ViewBinding implements Unbinder {
    private PdfHaHaActivity target;

    @UiThread
    public PdfHaHaActivity_ViewBinding(PdfHaHaActivity target) {
        // With no explicit root, the window's decor view is searched, which covers the whole
        // content layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PdfHaHaActivity_ViewBinding(PdfHaHaActivity target, View source) {
        this.target = target;

        // The description string names the field in the exception raised when the id is absent or
        // the type does not match.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.report_progress_bar, "field 'progressBar'", ProgressBar.class);
        target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page, "field 'tv_page'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.tv_he_tong_name = Utils.findRequiredViewAsType(source, R.id.tv_he_tong_name,"field 'tv_he_tong_name'",TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PdfHaHaActivity target = this.target;
        // The binding works only once: a second unbind throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.progressBar = null;
        target.tv_page = null;
        target.pdfView = null;
        target.tv_he_tong_name = null;
    }
}
