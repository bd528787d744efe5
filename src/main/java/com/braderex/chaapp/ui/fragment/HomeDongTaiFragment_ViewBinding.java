/*
 * Connects HomeDongTaiFragment's five view fields to its layout: the constructor finds each id in
 * the source view as a required, typed view, and unbind sets the same fields back to null. A
 * missing id or a wrong view type fails at construction.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class HomeDongTaiFragment_ViewBinding implements Unbinder {
  private HomeDongTaiFragment target;

  @UiThread
  public HomeDongTaiFragment_ViewBinding(HomeDongTaiFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'mRecyclerView'", RecyclerView.class);
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text_2, "field 'text2'", TextView.class);
    target.rlEmpty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rlEmpty'", RelativeLayout.class);
    target.emptyImage = Utils.findRequiredViewAsType(source, R.id.empty_image, "field 'emptyImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeDongTaiFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second unbind call hits the check above and
    // throws.
    this.target = null;

    target.mRecyclerView = null;
    target.text1 = null;
    target.text2 = null;
    target.rlEmpty = null;
    target.emptyImage = null;
  }
}
