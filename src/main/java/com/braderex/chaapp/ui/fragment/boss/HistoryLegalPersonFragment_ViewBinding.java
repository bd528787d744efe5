/*
 * Binds HistoryLegalPersonFragment's recycler view from a root view and sets it back to null on
 * unbind.
 */
package com.braderex.chaapp.ui.fragment.boss;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.braderex.chaapp.R;

public class HistoryLegalPersonFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; null means the binding has already been cleared.
   */
  private HistoryLegalPersonFragment target;

  @UiThread
  public HistoryLegalPersonFragment_ViewBinding(HistoryLegalPersonFragment target,
      View source) {
    this.target = target;

    // Throws if R.id.recycler_view is missing or is not an LRecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", LRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryLegalPersonFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
