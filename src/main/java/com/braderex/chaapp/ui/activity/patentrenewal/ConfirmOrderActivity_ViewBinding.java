/*
 * Extends the base confirm screen's binding: super binds its views first, this class adds the
 * list, count, money and toolbar views, and unbind clears them before calling super.
 */
package com.braderex.chaapp.ui.activity.patentrenewal;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.BaseConfireActivity1_ViewBinding;
import com.braderex.chaapp.R;

/**
 * Binds the views of ConfirmOrderActivity by id; unbind() clears them again.
 */
public class ConfirmOrderActivity_ViewBinding extends BaseConfireActivity1_ViewBinding {
  private ConfirmOrderActivity target;

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target) {
    // Without a view given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmOrderActivity_ViewBinding(ConfirmOrderActivity target, View source) {
    super(target, source);

    this.target = target;

    // A missing view or a view of another type fails with an exception that names the field. The
    // list comes from R.id.recylerview and the toolbar from R.id.tool_bar.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    ConfirmOrderActivity target = this.target;
    // A second unbind fails here, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.tv_count = null;
    target.tv_money = null;
    target.toolbar = null;

    super.unbind();
  }
}
