/*
 * Connects QualityManageSystemActivity's annotated view fields to the views with matching IDs, and
 * clears them again on unbind. The one-argument constructor uses the activity window's decor view
 * as the root for lookups; the two-argument constructor accepts any root view. superFileView is
 * not handled here, because the activity finds that view itself.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.braderex.chaapp.R;

public class QualityManageSystemActivity_ViewBinding implements Unbinder {
    private QualityManageSystemActivity target;

    @UiThread
    public QualityManageSystemActivity_ViewBinding(QualityManageSystemActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public QualityManageSystemActivity_ViewBinding(QualityManageSystemActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that ID and type under source; the quoted field name
        // labels the error when the view is absent.
        target.linear_system_more = Utils.findRequiredViewAsType(source, R.id.linear_system_more, "field 'linear_system_more'", LinearLayout.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView_certificate, "field 'pdfView'", PDFView.class);
        target.tv_page = Utils.findRequiredViewAsType(source, R.id.tv_page_proxy, "field 'tv_page'", TextView.class);
        target.pdf_img = Utils.findRequiredViewAsType(source, R.id.pdf_imgs, "field 'pdf_img'", ImageView.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
        target.report_progress_bar = Utils.findRequiredViewAsType(source, R.id.report_progress_bar, "field 'report_progress_bar'", ProgressBar.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        QualityManageSystemActivity target = this.target;
        // Unbind works only once: the target reference is cleared first, so a second call throws
        // instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting every bound field to null drops the activity's references to its views after
        // unbinding.
        target.linear_system_more = null;
        target.pdfView = null;
        target.tv_page = null;
        target.pdf_img = null;
        target.toolbar = null;
        target.report_progress_bar = null;
        target.tv_toolbar_title = null;
    }
}
