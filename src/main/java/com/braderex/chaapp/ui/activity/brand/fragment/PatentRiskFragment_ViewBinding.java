/*
 * Binds the patent fragment's list, empty panel and empty-message text from a given root. unbind
 * nulls them again and may run only once.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * 专利风险的 Fragment 的视图
 */

public class PatentRiskFragment_ViewBinding implements Unbinder {

  private PatentRiskFragment target;

  @UiThread
  public PatentRiskFragment_ViewBinding(PatentRiskFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is absent or the view has another
    // class.
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    // The id text_1 lands in the field textEmpty.
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textEmpty'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentRiskFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlRecycleView = null;
    target.linearEmpty = null;
    target.textEmpty = null;
  }
}
