/*
 * Binds ten fields of HXProductListFragment to their views by id when the layout is inflated, and
 * sets all ten back to null on unbind. The fragment's callbacks check some of these fields for
 * null, which is what lets them detect a response that arrives after unbind. Every view is
 * required: a missing id or a view of the wrong type makes binding fail. unbind works only once; a
 * second call throws IllegalStateException.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.FixedLRecyclerView;
import com.braderex.chaapp.ui.view.ProductCategoryFilterView;
import com.braderex.chaapp.ui.view.ShopFilterView;

public class HXProductListFragment_ViewBinding implements Unbinder {
  private HXProductListFragment target;

  @UiThread
  public HXProductListFragment_ViewBinding(HXProductListFragment target, View source) {
    this.target = target;

    // Each lookup checks both the id and the class, so a layout change to any of these views has
    // to keep its type, for example FixedLRecyclerView for rv_product.
    target.mFilterPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mFilterPrice'", TextView.class);
    target.mLinearTotalCount = Utils.findRequiredViewAsType(source, R.id.ll_total_count, "field 'mLinearTotalCount'", LinearLayout.class);
    target.mTotalCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mTotalCount'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_product, "field 'mRecyclerView'", FixedLRecyclerView.class);
    target.mLinearFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'mLinearFilter'", LinearLayout.class);
    target.mProductCategoryFilterView = Utils.findRequiredViewAsType(source, R.id.filter_product_category, "field 'mProductCategoryFilterView'", ProductCategoryFilterView.class);
    target.mShopFilterView = Utils.findRequiredViewAsType(source, R.id.filter_shop, "field 'mShopFilterView'", ShopFilterView.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", RelativeLayout.class);
    target.mEmptyBg = Utils.findRequiredViewAsType(source, R.id.iv_empty_bg, "field 'mEmptyBg'", ImageView.class);
    target.mEmptyText = Utils.findRequiredViewAsType(source, R.id.tv_empty_text, "field 'mEmptyText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HXProductListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first turns a second unbind into the "Bindings already cleared." exception
    // instead of a silent repeat.
    this.target = null;

    // All ten fields become null here; callbacks that run later have to null-check the views they
    // use, as the product list callback does with mRecyclerView.
    target.mFilterPrice = null;
    target.mLinearTotalCount = null;
    target.mTotalCount = null;
    target.mRecyclerView = null;
    target.mLinearFilter = null;
    target.mProductCategoryFilterView = null;
    target.mShopFilterView = null;
    target.mEmptyView = null;
    target.mEmptyBg = null;
    target.mEmptyText = null;
  }
}
