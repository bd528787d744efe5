/*
 * Assigns the activity's toolbar, patent count label, list container, empty panel and empty-state
 * text from a view tree after the RefreshActivity_ViewBinding constructor has run. The
 * single-argument constructor uses the window's decor view as that tree. unbind nulls these fields
 * before calling the base unbind, and it throws if called again.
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

public class NeedPatentScreenActivity_ViewBinding extends RefreshActivity_ViewBinding {
  /**
   * Held until unbind. A null value means the bindings are already cleared.
   */
  private NeedPatentScreenActivity target;

  @UiThread
  public NeedPatentScreenActivity_ViewBinding(NeedPatentScreenActivity target) {
    // Looks in the whole window, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NeedPatentScreenActivity_ViewBinding(NeedPatentScreenActivity target, View source) {
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the message names
    // the field.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.patentTvNum = Utils.findRequiredViewAsType(source, R.id.patent_tv_num, "field 'patentTvNum'", TextView.class);
    target.linearListview = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'linearListview'", LinearLayout.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  public void unbind() {
    NeedPatentScreenActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.patentTvNum = null;
    target.linearListview = null;
    target.linearEmpty = null;
    target.text_1 = null;

    // The base class's bindings are released after this class's fields.
    super.unbind();
  }
}
