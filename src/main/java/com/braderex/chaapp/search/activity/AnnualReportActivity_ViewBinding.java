/*
 * Fills the five view fields that AnnualReportActivity annotates with @BindView, looking each up
 * by id under the source view, with no parent binding involved. unbind sets the same fields back
 * to null and can run only once. Because unbind is marked @CallSuper, any subclass that overrides
 * it must call this version so these fields are cleared.
 */
package com.braderex.chaapp.search.activity;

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

public class AnnualReportActivity_ViewBinding implements Unbinder {
  private AnnualReportActivity target;

  @UiThread
  public AnnualReportActivity_ViewBinding(AnnualReportActivity target) {
    // The one-argument form searches from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnnualReportActivity_ViewBinding(AnnualReportActivity target, View source) {
    this.target = target;

    // A view missing from the layout, or of the wrong type, makes findRequiredViewAsType fail here
    // with the field name in its message.
    target.annualreportRecyclerView = Utils.findRequiredViewAsType(source, R.id.annualreport_recyclerview, "field 'annualreportRecyclerView'", RecyclerView.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualReportActivity target = this.target;
    // Clearing target first makes a second call throw rather than clear the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.annualreportRecyclerView = null;
    target.linear_errorimageview = null;
    target.linear_empty = null;
    target.toolbar = null;
    target.text_1 = null;
  }
}
