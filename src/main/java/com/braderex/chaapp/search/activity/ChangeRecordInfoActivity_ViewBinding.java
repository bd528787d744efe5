/*
 * Finds the toolbar and the expandable list by id, assigns them to the activity's fields, and
 * clears those fields again on unbind.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ChangeRecordInfoActivity_ViewBinding implements Unbinder {
  private ChangeRecordInfoActivity target;

  @UiThread
  public ChangeRecordInfoActivity_ViewBinding(ChangeRecordInfoActivity target) {
    // Binds against the activity's decor view, so the content layout must already be inflated for
    // the lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeRecordInfoActivity_ViewBinding(ChangeRecordInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails, naming the quoted field, when the id is missing or the view
    // has another type.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.mExpandListView = Utils.findRequiredViewAsType(source, R.id.expandable_list, "field 'mExpandListView'", ExpandableListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeRecordInfoActivity target = this.target;
    // Unbinding twice throws, because the first call nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.mExpandListView = null;
  }
}
