/*
 * Binds NewsDetailActivity's fields to views found under a source view and wires the share icon's
 * click to onShareClick; unbind undoes both. Every lookup is required and throws when the id is
 * missing or the view has the wrong type, and unbind may run only once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class NewsDetailActivity_ViewBinding implements Unbinder {
  private NewsDetailActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed, after the activity fields have
   * been nulled.
   */
  private View shareView;

  @UiThread
  public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.ll_subtitle, "field 'mSubtitle'", LinearLayout.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitle'", TextView.class);
    target.mSource = Utils.findRequiredViewAsType(source, R.id.tv_source, "field 'mSource'", TextView.class);
    target.mReadCount = Utils.findRequiredViewAsType(source, R.id.tv_read_count, "field 'mReadCount'", TextView.class);
    target.mDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDate'", TextView.class);
    // A single lookup serves both the field and the click method, so its error text names both.
    View view = Utils.findRequiredView(source, R.id.iv_share, "field 'mShare' and method 'onShareClick'");
    target.mShare = Utils.castView(view, R.id.iv_share, "field 'mShare'", ImageView.class);
    shareView = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous one is reset,
    // adding to the ClickFilter check in onShareClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onShareClick(clickedView);
      }
    });
    target.mRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mRoot'", LinearLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsDetailActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mSubtitle = null;
    target.mTitle = null;
    target.mSource = null;
    target.mReadCount = null;
    target.mDate = null;
    target.mShare = null;
    target.mRoot = null;
    target.mProgressBar = null;
    target.mWebView = null;
    target.mRecyclerView = null;

    // The anonymous listener captured target, so removing it lets the view stop holding the
    // activity.
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
