/*
 * Looks up the six annotated views of UploadPayOrderActivity by id and assigns them to its fields,
 * then clears them on unbind. Each lookup passes the field name so that a missing or wrongly typed
 * view produces a readable error.
 */
package com.braderex.chaapp.ui.activity.installment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class UploadPayOrderActivity_ViewBinding implements Unbinder {
  private UploadPayOrderActivity target;

  @UiThread
  public UploadPayOrderActivity_ViewBinding(UploadPayOrderActivity target) {
    // With no explicit root view, the lookup searches the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadPayOrderActivity_ViewBinding(UploadPayOrderActivity target, View source) {
    this.target = target;

    target.recycler_payorder = Utils.findRequiredViewAsType(source, R.id.recycler_payorder, "field 'recycler_payorder'", RecyclerView.class);
    target.linear_continueadd_payorder = Utils.findRequiredViewAsType(source, R.id.linear_continueadd_payorder, "field 'linear_continueadd_payorder'", LinearLayout.class);
    target.tv_payorder_submit = Utils.findRequiredViewAsType(source, R.id.tv_payorder_submit, "field 'tv_payorder_submit'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.rel_content_layout = Utils.findRequiredViewAsType(source, R.id.rel_content_layout, "field 'rel_content_layout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Works only once: the target reference is dropped first, so a second call throws
    // IllegalStateException. Each view field is then nulled to release the views.
    UploadPayOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_payorder = null;
    target.linear_continueadd_payorder = null;
    target.tv_payorder_submit = null;
    target.toolbar = null;
    target.empty_view = null;
    target.rel_content_layout = null;
  }
}
