/*
 * Binds the toolbar and search field of ChaCopyrightSearchResultActivity to its public fields and
 * sends back-view clicks to onBackClick, keeping the back view so unbind can detach that listener.
 * unbind nulls the fields and throws IllegalStateException on a second call.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;

public class ChaCopyrightSearchResultActivity_ViewBinding implements Unbinder {
  private ChaCopyrightSearchResultActivity target;

  private View backView;

  @UiThread
  public ChaCopyrightSearchResultActivity_ViewBinding(ChaCopyrightSearchResultActivity target) {
    // Uses the decor view so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaCopyrightSearchResultActivity_ViewBinding(
      final ChaCopyrightSearchResultActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or mismatched view type throws here, with the quoted field named in the
    // message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
    // Rapid repeat taps are debounced before onBackClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaCopyrightSearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind fail.
    this.target = null;

    target.mToolbar = null;
    target.mSearch = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
