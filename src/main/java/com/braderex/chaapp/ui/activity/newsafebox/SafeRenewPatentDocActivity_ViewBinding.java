/*
 * Connects SafeRenewPatentDocActivity's annotated view fields to the views with matching IDs, and
 * sets them back to null on unbind. The one-argument constructor looks up views under the activity
 * window's decor view; the other accepts any root view. The Intent, presenter, adapter and list
 * fields are outside this binder and are set by the activity itself.
 */
package com.braderex.chaapp.ui.activity.newsafebox;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SafeRenewPatentDocActivity_ViewBinding implements Unbinder {
    private SafeRenewPatentDocActivity target;

    @UiThread
    public SafeRenewPatentDocActivity_ViewBinding(SafeRenewPatentDocActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeRenewPatentDocActivity_ViewBinding(SafeRenewPatentDocActivity target, View source) {
        this.target = target;

        // Each lookup requires a view with that ID and type under source; the quoted field name
        // labels the error when the view is missing.
        target.recycler_doc_detail = Utils.findRequiredViewAsType(source, R.id.recycler_doc_detail, "field 'recycler_doc_detail'", RecyclerView.class);
        target.iv_safebox_detail = Utils.findRequiredViewAsType(source, R.id.iv_safebox_detail, "field 'iv_safebox_detail'", ImageView.class);
        target.tv_toolbar_title = Utils.findRequiredViewAsType(source, R.id.tv_toolbar_title, "field 'tv_toolbar_title'", TextView.class);
        target.tv_safenew_materialname = Utils.findRequiredViewAsType(source, R.id.tv_safenew_materialname, "field 'tv_safenew_materialname'", TextView.class);
        // tool_bar has package-level access in the activity, and this assignment works because the
        // binder is in the same package.
        target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
        target.tv_check_maerialfile = Utils.findRequiredViewAsType(source, R.id.tv_check_maerialfile, "field 'tv_check_maerialfile'", TextView.class);
        target.tv_detail_count = Utils.findRequiredViewAsType(source, R.id.tv_detail_count, "field 'tv_detail_count'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SafeRenewPatentDocActivity target = this.target;
        // The target is cleared before the fields, so calling unbind a second time throws instead
        // of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Setting the seven bound fields to null releases the activity's references to its views.
        target.recycler_doc_detail = null;
        target.iv_safebox_detail = null;
        target.tv_toolbar_title = null;
        target.tv_safenew_materialname = null;
        target.tool_bar = null;
        target.tv_check_maerialfile = null;
        target.tv_detail_count = null;
    }
}
