/*
 * Binds the four views that FinanceHistoryActivity declares with @BindView, after the
 * RefreshActivity binding has bound the inherited views from the same source root. Every lookup is
 * required, so a missing id or a wrong view type fails at bind time. A second unbind throws.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class FinanceHistoryActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private FinanceHistoryActivity target;

  @UiThread
  public FinanceHistoryActivity_ViewBinding(FinanceHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FinanceHistoryActivity_ViewBinding(FinanceHistoryActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    // The field name differs from the id: recyclerView is bound from list_view.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'recyclerView'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    FinanceHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.linear_errorimageview = null;
    target.recyclerView = null;
    target.linearEmpty = null;

    // This class's fields are cleared first, then the parent binding clears the inherited fields.
    super.unbind();
  }
}
