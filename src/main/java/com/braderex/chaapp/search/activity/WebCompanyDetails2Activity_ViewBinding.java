/*
 * Looks up the web view, the landscape and normal title bars with their titles, the back area and
 * the toolbar of a WebCompanyDetails2Activity, and stores them in the activity's fields. unbind
 * nulls each of them along with the stored target, so the activity no longer holds the views.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of WebCompanyDetails2Activity by id; unbind() clears them again.
 */
public class WebCompanyDetails2Activity_ViewBinding implements Unbinder {
  private WebCompanyDetails2Activity target;

  @UiThread
  public WebCompanyDetails2Activity_ViewBinding(WebCompanyDetails2Activity target) {
    // Searching from the decor view covers the whole window content, so every id bound below has
    // to be present in the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebCompanyDetails2Activity_ViewBinding(WebCompanyDetails2Activity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class stops binding with an
    // exception, and the fields after it stay unset.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", WebView.class);
    target.linear_toolbar = Utils.findRequiredViewAsType(source, R.id.linear_toolbar, "field 'linear_toolbar'", LinearLayout.class);
    target.tv_landscape_title = Utils.findRequiredViewAsType(source, R.id.tv_landscape_title, "field 'tv_landscape_title'", TextView.class);
    target.linear_back_wrap = Utils.findRequiredViewAsType(source, R.id.linear_back_wrap, "field 'linear_back_wrap'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebCompanyDetails2Activity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above instead of
    // nulling the fields again.
    this.target = null;

    // Fields are nulled in the same order they were bound, so add any new field to both lists.
    target.mWebView = null;
    target.linear_toolbar = null;
    target.tv_landscape_title = null;
    target.linear_back_wrap = null;
    target.tv_title = null;
    target.toolBar = null;
  }
}
