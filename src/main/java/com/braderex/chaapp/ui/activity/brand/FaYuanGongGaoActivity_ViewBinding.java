/*
 * Finds the toolbar, header text, list, empty layout and its text on the court notice screen under
 * a root view, and writes them into the activity's public fields. unbind() sets them back to null.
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

/**
 * Binds the views of FaYuanGongGaoActivity by id; unbind() clears them again.
 */
public class FaYuanGongGaoActivity_ViewBinding implements Unbinder {
  private FaYuanGongGaoActivity target;

  @UiThread
  public FaYuanGongGaoActivity_ViewBinding(FaYuanGongGaoActivity target) {
    // The default root is the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaYuanGongGaoActivity_ViewBinding(FaYuanGongGaoActivity target, View source) {
    this.target = target;

    // Throws, naming the field, if the id is absent or the view type differs, so a layout change
    // shows up at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaYuanGongGaoActivity target = this.target;
    // Throws on a second unbind(); the null target marks the bindings as cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvString = null;
    target.rlRecycleView = null;
    target.linearEmpty = null;
    target.text_1 = null;
  }
}
