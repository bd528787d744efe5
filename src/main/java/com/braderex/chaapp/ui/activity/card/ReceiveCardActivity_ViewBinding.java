/*
 * Binds ReceiveCardActivity's own views on top of what RefreshActivity_ViewBinding binds. It
 * clears them in reverse order: its own fields first, then the parent's through super.unbind.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class ReceiveCardActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private ReceiveCardActivity target;

  @UiThread
  public ReceiveCardActivity_ViewBinding(ReceiveCardActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReceiveCardActivity_ViewBinding(ReceiveCardActivity target, View source) {
    // The parent binds its fields first, so RefreshActivity's views are set before these.
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", LRecyclerView.class);
    // mEmptyView is bound as a plain View, so any view type in the layout fits.
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.mLinearTitle = Utils.findRequiredViewAsType(source, R.id.ll_receive_title, "field 'mLinearTitle'", LinearLayout.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'mEmptyText'", TextView.class);
  }

  @Override
  public void unbind() {
    ReceiveCardActivity target = this.target;
    // Keeps its own target, so a second unbind throws here before the parent's unbind can run
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvTitle = null;
    target.listView = null;
    target.mEmptyView = null;
    target.mLinearTitle = null;
    target.mEmptyText = null;

    // Called last, so the parent clears its fields after this class has cleared its own.
    super.unbind();
  }
}
