/*
 * Finds the toolbar and the three text views of the notice detail screen under a root view and
 * stores them in the activity; unbind() releases them. The one-argument constructor searches the
 * window's decor view, so it must run after the layout is set.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of CorporateNewsDetailsActivity by id; unbind() clears them again.
 */
public class CorporateNewsDetailsActivity_ViewBinding implements Unbinder {
  private CorporateNewsDetailsActivity target;

  @UiThread
  public CorporateNewsDetailsActivity_ViewBinding(CorporateNewsDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CorporateNewsDetailsActivity_ViewBinding(CorporateNewsDetailsActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // type.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tvNewsTitle = Utils.findRequiredViewAsType(source, R.id.tv_news_title, "field 'tvNewsTitle'", TextView.class);
    target.tvNewsTime = Utils.findRequiredViewAsType(source, R.id.tv_news_time, "field 'tvNewsTime'", TextView.class);
    target.tvNewsContent = Utils.findRequiredViewAsType(source, R.id.tv_news_content, "field 'tvNewsContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CorporateNewsDetailsActivity target = this.target;
    // Guards against a second unbind(), since the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvNewsTitle = null;
    target.tvNewsTime = null;
    target.tvNewsContent = null;
  }
}
