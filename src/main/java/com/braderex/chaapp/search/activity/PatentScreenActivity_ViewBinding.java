/*
 * Binds the five views PatentScreenActivity declares with @BindView, on top of the views
 * RefreshActivity_ViewBinding binds for the base class, and clears them again on unbind.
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

public class PatentScreenActivity_ViewBinding extends RefreshActivity_ViewBinding {
  /**
   * Kept apart from the base binding's own reference; null after unbind.
   */
  private PatentScreenActivity target;

  @UiThread
  public PatentScreenActivity_ViewBinding(PatentScreenActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentScreenActivity_ViewBinding(PatentScreenActivity target, View source) {
    // The base binding runs first, so the base class's views are bound before this class's
    // lookups.
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvPatentNum = Utils.findRequiredViewAsType(source, R.id.tv_patentnum, "field 'tvPatentNum'", TextView.class);
    target.linearListview = Utils.findRequiredViewAsType(source, R.id.linear_listview, "field 'linearListview'", LinearLayout.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  public void unbind() {
    PatentScreenActivity target = this.target;
    // A repeated unbind throws before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvPatentNum = null;
    target.linearListview = null;
    target.linearEmpty = null;
    target.text_1 = null;

    // The base binding is released last, after this subclass has cleared its own fields.
    super.unbind();
  }
}
