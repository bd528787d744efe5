/*
 * Binds the four views that RefereeDocActivity declares with @BindView, on top of the bindings its
 * RefreshActivity parent sets up. The one-argument constructor searches under the window's decor
 * view. unbind clears the fields, then calls the parent's unbind, and a second call throws
 * IllegalStateException.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class RefereeDocActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private RefereeDocActivity target;

  @UiThread
  public RefereeDocActivity_ViewBinding(RefereeDocActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefereeDocActivity_ViewBinding(RefereeDocActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the layout lacks the id or the view has a different type.
    target.tvRefereeNum = Utils.findRequiredViewAsType(source, R.id.tv_referee_num, "field 'tvRefereeNum'", TextView.class);
    target.linear_empty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linear_empty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    RefereeDocActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared first, so any later unbind call hits the exception above.
    this.target = null;

    target.tvRefereeNum = null;
    target.linear_empty = null;
    target.text_1 = null;
    target.toolbar = null;

    super.unbind();
  }
}
