/*
 * Binds the search field and toolbar of ChaCompanySearchResultActivity to its public fields and
 * sends clicks on the back view to onBackClick; unbind reverses both and throws if the bindings
 * were already cleared.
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

public class ChaCompanySearchResultActivity_ViewBinding implements Unbinder {
  private ChaCompanySearchResultActivity target;

  private View backView;

  @UiThread
  public ChaCompanySearchResultActivity_ViewBinding(ChaCompanySearchResultActivity target) {
    // The decor view is the root for every lookup, so any view in the window can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChaCompanySearchResultActivity_ViewBinding(final ChaCompanySearchResultActivity target,
      View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field when the id is absent or the view has another
    // type.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'mToolbar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.back, "method 'onBackClick'");
    backView = view;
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
    ChaCompanySearchResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.mSearch = null;
    target.mToolbar = null;

    // Detaching the listener removes the back view's link to the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
