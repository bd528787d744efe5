/*
 * Binds HealthExam's seven views from the inflated layout by id, checking each view's type. unbind
 * nulls every field and drops the target. Each findRequiredViewAsType call throws, using the given
 * field description in its message, when an id is missing or has the wrong view type. So the
 * layout must contain all seven ids.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.FlowLayout;

public class HealthExam_ViewBinding implements Unbinder {
  private HealthExam target;

  @UiThread
  public HealthExam_ViewBinding(HealthExam target, View source) {
    this.target = target;

    // The assignment order here does not matter; each field is looked up on its own by its
    // resource id.
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.gray_search_edit, "field 'mSearchEdit'", TextView.class);
    target.clearHistory = Utils.findRequiredViewAsType(source, R.id.clear_history_flow, "field 'clearHistory'", ImageView.class);
    target.mFlowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout_bottom, "field 'mFlowLayout'", FlowLayout.class);
    target.searchHistoryRc = Utils.findRequiredViewAsType(source, R.id.search_history_new, "field 'searchHistoryRc'", RecyclerView.class);
    target.linearSearchtopTxt = Utils.findRequiredViewAsType(source, R.id.linear_searchtopTxt, "field 'linearSearchtopTxt'", LinearLayout.class);
    target.linearGuideEmpty = Utils.findRequiredViewAsType(source, R.id.relative_guide_empty, "field 'linearGuideEmpty'", LinearLayout.class);
    target.linearSearchEdit = Utils.findRequiredViewAsType(source, R.id.linear_searchEdit, "field 'linearSearchEdit'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HealthExam target = this.target;
    // A second unbind throws, because the first call sets target to null before the fields are
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's bound fields are null, so its listeners must not touch them once
    // unbind has run.
    target.mSearchEdit = null;
    target.clearHistory = null;
    target.mFlowLayout = null;
    target.searchHistoryRc = null;
    target.linearSearchtopTxt = null;
    target.linearGuideEmpty = null;
    target.linearSearchEdit = null;
  }
}
