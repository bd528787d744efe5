package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.DataSourceFilterView;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.NewsTypeFilterView;

public class NewsListFragment_ViewBinding implements Unbinder {
  private NewsListFragment target;

  @UiThread
  public NewsListFragment_ViewBinding(NewsListFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has a different class,
    // so layout ids and field types must stay in step.
    target.mLinearSort = Utils.findRequiredViewAsType(source, R.id.ll_sort, "field 'mLinearSort'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", FixedLRecyclerView.class);
    target.mDataSourceFilterView = Utils.findRequiredViewAsType(source, R.id.filter_data_source, "field 'mDataSourceFilterView'", DataSourceFilterView.class);
    target.mNewsTypeFilterView = Utils.findRequiredViewAsType(source, R.id.filter_news_type, "field 'mNewsTypeFilterView'", NewsTypeFilterView.class);
    target.mFilterDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mFilterDate'", TextView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsListFragment target = this.target;
    // Unbinding twice is an error: the first call clears target, so the second throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields is why the fragment's callbacks check mRecyclerView for null before
    // touching any view.
    target.mLinearSort = null;
    target.mRecyclerView = null;
    target.mDataSourceFilterView = null;
    target.mNewsTypeFilterView = null;
    target.mFilterDate = null;
    target.mEmptyView = null;
  }
}
