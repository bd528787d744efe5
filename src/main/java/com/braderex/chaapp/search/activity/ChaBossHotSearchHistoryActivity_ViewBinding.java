/*
 * ButterKnife binding for ChaBossHotSearchHistoryActivity. The constructor looks up the search
 * box, cancel button and history list in the given root view, assigns them to the activity's
 * fields, and routes cancel clicks to onCancelClick through a debouncing listener. unbind reverses
 * this by nulling the fields and removing the click listener, and it may be called only once.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;

public class ChaBossHotSearchHistoryActivity_ViewBinding implements Unbinder {
  private ChaBossHotSearchHistoryActivity target;

  private View cancelView;

  @UiThread
  public ChaBossHotSearchHistoryActivity_ViewBinding(
      ChaBossHotSearchHistoryActivity activity) {
    // With only an activity given, the window's decor view is the root for all lookups.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public ChaBossHotSearchHistoryActivity_ViewBinding(
      final ChaBossHotSearchHistoryActivity target, View source) {
    this.target = target;

    View view;
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = Utils.castView(view, R.id.cancel, "field 'mCancel'", TextView.class);
    // Kept so unbind can detach the click listener from the same view.
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelClick(clickedView);
      }
    });
    target.mHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.history_recycler_view, "field 'mHistoryRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChaBossHotSearchHistoryActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearch = null;
    target.mCancel = null;
    target.mHistoryRecyclerView = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
