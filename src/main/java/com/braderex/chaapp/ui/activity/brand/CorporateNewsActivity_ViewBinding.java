package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

/**
 * Binds the views of CorporateNewsActivity by id; unbind() clears them again.
 */
public class CorporateNewsActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private CorporateNewsActivity target;

  @UiThread
  public CorporateNewsActivity_ViewBinding(CorporateNewsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporateNewsActivity_ViewBinding(CorporateNewsActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
  }

  @Override
  public void unbind() {
    CorporateNewsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.linearEmpty = null;
    target.text_1 = null;

    super.unbind();
  }
}
