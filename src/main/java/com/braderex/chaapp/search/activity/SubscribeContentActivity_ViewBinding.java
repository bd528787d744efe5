/*
 * Binds the five view fields of SubscribeContentActivity by id, searching either the window's
 * decor view or a given root, and clears them on unbind. Utils.findRequiredViewAsType looks up
 * each id and casts the view to the given class; the quoted field name is used in its failure
 * message. unbind works once per binding, because it sets target to null.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SubscribeContentActivity_ViewBinding implements Unbinder {
  private SubscribeContentActivity target;

  @UiThread
  public SubscribeContentActivity_ViewBinding(SubscribeContentActivity target) {
    // The single-argument form searches from the activity's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubscribeContentActivity_ViewBinding(SubscribeContentActivity target, View source) {
    this.target = target;

    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.tv_choose_area = Utils.findRequiredViewAsType(source, R.id.tv_choose_area, "field 'tv_choose_area'", TextView.class);
    target.tv_confirm_subscribe = Utils.findRequiredViewAsType(source, R.id.tv_confirm_subscribe, "field 'tv_confirm_subscribe'", TextView.class);
    target.recyclerSubscribeContent = Utils.findRequiredViewAsType(source, R.id.recycler_subscribe_content, "field 'recyclerSubscribeContent'", RecyclerView.class);
    target.tv_push_style = Utils.findRequiredViewAsType(source, R.id.tv_push_style, "field 'tv_push_style'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubscribeContentActivity target = this.target;
    // target doubles as the bound flag: null means unbind already ran, so a second call throws
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool_bar = null;
    target.tv_choose_area = null;
    target.tv_confirm_subscribe = null;
    target.recyclerSubscribeContent = null;
    target.tv_push_style = null;
  }
}
