/*
 * Binds the clear-all icon and history list of SearchHistoryFrament from its inflated layout into
 * the fragment's fields, and nulls them again on unbind; each binding can be unbound only once.
 */
package com.braderex.chaapp.search.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class SearchHistoryFrament_ViewBinding implements Unbinder {
  private SearchHistoryFrament target;

  @UiThread
  public SearchHistoryFrament_ViewBinding(SearchHistoryFrament target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so the
    // layout must contain both views.
    target.iv_clear_all = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'iv_clear_all'", ImageView.class);
    target.searchHistoryRc = Utils.findRequiredViewAsType(source, R.id.search_history_rc, "field 'searchHistoryRc'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchHistoryFrament target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_clear_all = null;
    target.searchHistoryRc = null;
  }
}
