/*
 * Binds the four views that EquityPledgeActivity marks with @BindView, on top of what the parent
 * binding class binds, and clears them again on unbind.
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

public class EquityPledgeActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private EquityPledgeActivity target;

  @UiThread
  public EquityPledgeActivity_ViewBinding(EquityPledgeActivity target) {
    // The one-argument form binds against the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EquityPledgeActivity_ViewBinding(EquityPledgeActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup finds the id inside source and casts it to the given view class.
    target.pledgeTitleNum = Utils.findRequiredViewAsType(source, R.id.pledge_titlenum, "field 'pledgeTitleNum'", TextView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    EquityPledgeActivity target = this.target;
    // A second unbind throws because target was nulled by the first. This class's fields are
    // cleared before the parent's unbind runs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pledgeTitleNum = null;
    target.linearEmpty = null;
    target.text_1 = null;
    target.toolbar = null;

    super.unbind();
  }
}
