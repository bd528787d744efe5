/*
 * Connects an AffiliatedCompanyActivity to its layout: the constructor finds the toolbar, save
 * view, delete icon, search box and result list under a root view, assigns them to the activity's
 * fields, and routes clicks on the save and delete views to onViewClicked. unbind nulls those
 * fields and detaches both listeners, and may run only once.
 */
package com.braderex.chaapp.ui.activity.card;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class AffiliatedCompanyActivity_ViewBinding implements Unbinder {
  private AffiliatedCompanyActivity target;

  private View saveView;

  private View deleteSearchView;

  @UiThread
  public AffiliatedCompanyActivity_ViewBinding(AffiliatedCompanyActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AffiliatedCompanyActivity_ViewBinding(final AffiliatedCompanyActivity target, View source) {
    this.target = target;

    View view;
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    // One lookup serves both the field and the click listener; castView fails if the view is not a
    // TextView.
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Passing the clicked view lets onViewClicked tell save from delete by its id.
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_delete_search, "field 'ivDeleteSearch' and method 'onViewClicked'");
    target.ivDeleteSearch = Utils.castView(view, R.id.iv_delete_search, "field 'ivDeleteSearch'", ImageView.class);
    deleteSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etSearchCompany = Utils.findRequiredViewAsType(source, R.id.et_search_company, "field 'etSearchCompany'", EditText.class);
    target.recylerview_association = Utils.findRequiredViewAsType(source, R.id.recylerview_association, "field 'recylerview_association'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AffiliatedCompanyActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.tvSave = null;
    target.ivDeleteSearch = null;
    target.etSearchCompany = null;
    target.recylerview_association = null;

    // Removing the listeners stops these views from keeping a reference to the activity.
    saveView.setOnClickListener(null);
    saveView = null;
    deleteSearchView.setOnClickListener(null);
    deleteSearchView = null;
  }
}
