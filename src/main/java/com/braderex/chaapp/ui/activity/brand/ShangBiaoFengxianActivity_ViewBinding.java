/*
 * ButterKnife view binding for ShangBiaoFengxianActivity: the constructors look up each bound id
 * in a root view and assign the matching public field of the activity, and unbind sets those
 * fields back to null. The one-argument constructor uses the window's decor view as the root.
 */
package com.braderex.chaapp.ui.activity.brand;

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

public class ShangBiaoFengxianActivity_ViewBinding implements Unbinder {
  private ShangBiaoFengxianActivity target;

  @UiThread
  public ShangBiaoFengxianActivity_ViewBinding(ShangBiaoFengxianActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShangBiaoFengxianActivity_ViewBinding(ShangBiaoFengxianActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShangBiaoFengxianActivity target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvString = null;
    target.linearEmpty = null;
    target.rlRecycleView = null;
    target.text_1 = null;
  }
}
