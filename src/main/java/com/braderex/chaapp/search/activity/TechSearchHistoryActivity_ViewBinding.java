/*
 * Binds the eight views that TechSearchHistoryActivity declares with @BindView to its public
 * fields, looking each one up by id under a root view. The one-argument constructor uses the
 * activity window's decor view as that root. Each lookup uses findRequiredViewAsType, which throws
 * if the id is absent or the view has a different type, so the layout must contain all eight ids
 * with matching classes. unbind sets every field back to null and may run only once.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CleanableEditText;

public class TechSearchHistoryActivity_ViewBinding implements Unbinder {
  private TechSearchHistoryActivity target;

  @UiThread
  public TechSearchHistoryActivity_ViewBinding(TechSearchHistoryActivity target) {
    // Uses the whole window as the search root, so views anywhere in the inflated layout are
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TechSearchHistoryActivity_ViewBinding(TechSearchHistoryActivity target, View source) {
    this.target = target;

    // The field name string appears only in the error message when the view is missing or of the
    // wrong type.
    target.iv_clear_all = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'iv_clear_all'", ImageView.class);
    target.searchHistoryRc = Utils.findRequiredViewAsType(source, R.id.search_history_rc, "field 'searchHistoryRc'", RecyclerView.class);
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tv_cancel'", TextView.class);
    target.recylerview_association = Utils.findRequiredViewAsType(source, R.id.recylerview_association, "field 'recylerview_association'", RecyclerView.class);
    target.ll_history = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'll_history'", LinearLayout.class);
    target.relHistoryTitle = Utils.findRequiredViewAsType(source, R.id.rel_history_title, "field 'relHistoryTitle'", RelativeLayout.class);
    target.search_history_tech = Utils.findRequiredViewAsType(source, R.id.search_history_tech, "field 'search_history_tech'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TechSearchHistoryActivity target = this.target;
    // A second unbind throws instead of silently clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped first, so this binding no longer holds the activity.
    this.target = null;

    target.iv_clear_all = null;
    target.searchHistoryRc = null;
    target.mSearch = null;
    target.tv_cancel = null;
    target.recylerview_association = null;
    target.ll_history = null;
    target.relHistoryTitle = null;
    target.search_history_tech = null;
  }
}
