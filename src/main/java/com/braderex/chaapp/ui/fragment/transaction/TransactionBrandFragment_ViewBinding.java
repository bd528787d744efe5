/*
 * Binds TransactionBrandFragment's mEmptyView on top of the bindings that
 * RefreshFragment_ViewBinding makes for the parent class, and clears it again on unbind. The
 * superclass constructor runs first, so the parent's views are bound before empty_view is looked
 * up.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

public class TransactionBrandFragment_ViewBinding extends RefreshFragment_ViewBinding {
  private TransactionBrandFragment target;

  @UiThread
  public TransactionBrandFragment_ViewBinding(TransactionBrandFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
  }

  @Override
  public void unbind() {
    // Clears this class's own field and target before letting the superclass release its views; a
    // repeat call throws here before reaching super.
    TransactionBrandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;

    super.unbind();
  }
}
