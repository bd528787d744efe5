/*
 * Fills the eight @BindView fields of HotSearchHistoryActivity by looking up views under a root
 * view. The search box is looked up as CleanableEditText, so the view with R.id.search in the
 * layout must be of that class. The one-argument constructor uses the window decor view, which
 * only holds these views once the content view is set. unbind works only once per binding.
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

/**
 * Binds the views of HotSearchHistoryActivity by id; unbind() clears them again.
 */
public class HotSearchHistoryActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind call throws because of that.
   */
  private HotSearchHistoryActivity target;

  @UiThread
  public HotSearchHistoryActivity_ViewBinding(HotSearchHistoryActivity target) {
    // The decor view is the root, so the activity's content view must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HotSearchHistoryActivity_ViewBinding(HotSearchHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a CleanableEditText;
    // the quoted text names the field in that error.
    target.mSearch = Utils.findRequiredViewAsType(source, R.id.search, "field 'mSearch'", CleanableEditText.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.cancel, "field 'tvCancel'", TextView.class);
    target.llHotSearch = Utils.findRequiredViewAsType(source, R.id.ll_hot_search, "field 'llHotSearch'", LinearLayout.class);
    target.llHistory = Utils.findRequiredViewAsType(source, R.id.ll_history, "field 'llHistory'", LinearLayout.class);
    target.relHistoryTitle = Utils.findRequiredViewAsType(source, R.id.rel_history_title, "field 'relHistoryTitle'", RelativeLayout.class);
    target.ivClearAll = Utils.findRequiredViewAsType(source, R.id.iv_clear_all, "field 'ivClearAll'", ImageView.class);
    target.searchHistoryRc = Utils.findRequiredViewAsType(source, R.id.search_history_rc, "field 'searchHistoryRc'", RecyclerView.class);
    target.recylerviewAssociation = Utils.findRequiredViewAsType(source, R.id.recylerview_association, "field 'recylerviewAssociation'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HotSearchHistoryActivity target = this.target;
    // Guards against a second unbind on the same binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null, so its listeners must not run anymore.
    target.mSearch = null;
    target.tvCancel = null;
    target.llHotSearch = null;
    target.llHistory = null;
    target.relHistoryTitle = null;
    target.ivClearAll = null;
    target.searchHistoryRc = null;
    target.recylerviewAssociation = null;
  }
}
