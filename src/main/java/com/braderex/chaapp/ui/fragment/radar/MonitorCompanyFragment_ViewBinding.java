/*
 * Binds the fragment's four view fields to views found by id in the given root view, and clears
 * them again in unbind. findRequiredViewAsType is given each field's name for its error message.
 */
package com.braderex.chaapp.ui.fragment.radar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.NoRightScrollRecyerView;

public class MonitorCompanyFragment_ViewBinding implements Unbinder {
  private MonitorCompanyFragment target;

  @UiThread
  public MonitorCompanyFragment_ViewBinding(MonitorCompanyFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", NoRightScrollRecyerView.class);
    target.btn_add = Utils.findRequiredViewAsType(source, R.id.btn_add, "field 'btn_add'", Button.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.layout_empty, "field 'mEmptyView'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MonitorCompanyFragment target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the fragment reference before clearing its fields lets the fragment be collected
    // once unbound.
    this.target = null;

    target.mRecyclerView = null;
    target.btn_add = null;
    target.mEmptyView = null;
    target.text_1 = null;
  }
}
