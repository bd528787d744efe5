/*
 * Assigns ToBePaidFragment's empty view and empty-text view by id after the base binding has run,
 * and nulls them in unbind before the base unbinds. No list view is assigned here; the fragment
 * uses its inherited mRecyclerView.
 */
package com.braderex.chaapp.ui.fragment.patentrenewal;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment_ViewBinding;

public class ToBePaidFragment_ViewBinding extends RefreshFragment_ViewBinding {
  private ToBePaidFragment target;

  @UiThread
  public ToBePaidFragment_ViewBinding(ToBePaidFragment target, View source) {
    super(target, source);

    this.target = target;

    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_view, "field 'mEmptyView'");
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  public void unbind() {
    ToBePaidFragment target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEmptyView = null;
    target.text_1 = null;

    super.unbind();
  }
}
