/*
 * Connects an activity's view fields to its layout and later disconnects them. The constructor
 * looks up each view by id and writes it into the target's fields. unbind nulls those fields again
 * and works only once.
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
 * 知识产权之专利风险 视图
 */

public class ZhuanLiFengXianActivity_ViewBinding implements Unbinder {

  /**
   * Non-null only between construction and unbind.
   */
  private ZhuanLiFengXianActivity target;

  @UiThread
  public ZhuanLiFengXianActivity_ViewBinding(ZhuanLiFengXianActivity target) {
    // An activity searches from its window's decor view, which holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ZhuanLiFengXianActivity_ViewBinding(ZhuanLiFengXianActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, when the id is missing or the view has another
    // class.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvString = Utils.findRequiredViewAsType(source, R.id.tv_string, "field 'tvString'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.rlRecycleView = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view, "field 'rlRecycleView'", RecyclerView.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ZhuanLiFengXianActivity target = this.target;
    // Because the first call nulled target, a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvString = null;
    target.linearEmpty = null;
    target.rlRecycleView = null;
    target.text_1 = null;
  }
}
