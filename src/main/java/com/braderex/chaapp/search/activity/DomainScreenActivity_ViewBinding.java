/*
 * Binds the five views specific to DomainScreenActivity on top of the views
 * RefreshActivity_ViewBinding binds, and clears both sets on unbind.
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

public class DomainScreenActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private DomainScreenActivity target;

  @UiThread
  public DomainScreenActivity_ViewBinding(DomainScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DomainScreenActivity_ViewBinding(DomainScreenActivity target, View source) {
    // The base binding runs first, so the refresh views are in place before these lookups.
    super(target, source);

    this.target = target;

    // Each lookup throws with the field name if the view is missing or of another type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.domainTvNum = Utils.findRequiredViewAsType(source, R.id.domain_tv_num, "field 'domainTvNum'", TextView.class);
    target.linearListview = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'linearListview'", LinearLayout.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  public void unbind() {
    DomainScreenActivity target = this.target;
    // A second unbind() throws before anything is cleared, including the base fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.domainTvNum = null;
    target.linearListview = null;
    target.linearEmpty = null;
    target.text_1 = null;

    // Base fields are cleared last, after this class's own.
    super.unbind();
  }
}
