/*
 * Connects MyContactManagerActivity's four view fields to views found by ID under a given root
 * view, and clears those fields again on unbind.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MyContactManagerActivity_ViewBinding implements Unbinder {
  private MyContactManagerActivity target;

  @UiThread
  public MyContactManagerActivity_ViewBinding(MyContactManagerActivity target) {
    // Without an explicit root, views are looked up from the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyContactManagerActivity_ViewBinding(MyContactManagerActivity target, View source) {
    this.target = target;

    // Each lookup throws if the ID is missing or the view has the wrong type; the string names the
    // field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.list_view = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'list_view'", RecyclerView.class);
    target.tv_emptytext = Utils.findRequiredViewAsType(source, R.id.tv_emptytext, "field 'tv_emptytext'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyContactManagerActivity target = this.target;
    // A second unbind call fails at once, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.toolbar = null;
    target.emptyview = null;
    target.list_view = null;
    target.tv_emptytext = null;
  }
}
