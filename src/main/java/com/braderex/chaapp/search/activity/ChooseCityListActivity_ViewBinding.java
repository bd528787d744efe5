/*
 * Finds the seven views of the city picker by id in the activity's decor view, assigns them to its
 * public fields, and nulls them again on unbind. Each lookup checks the view's type as well as its
 * presence.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class ChooseCityListActivity_ViewBinding implements Unbinder {
  private ChooseCityListActivity target;

  @UiThread
  public ChooseCityListActivity_ViewBinding(ChooseCityListActivity target) {
    // Uses the decor view, so the activity's content layout must already be inflated for the
    // lookups to succeed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChooseCityListActivity_ViewBinding(ChooseCityListActivity target, View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, if the id is missing or the view is not of the
    // stated type, so a layout missing any of these ids cannot be bound.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.rel_isnoaddress_visible = Utils.findRequiredViewAsType(source, R.id.rel_isnoaddress_visible, "field 'rel_isnoaddress_visible'", RelativeLayout.class);
    target.iv_close_no_address = Utils.findRequiredViewAsType(source, R.id.iv_close_no_address, "field 'iv_close_no_address'", ImageView.class);
    target.tv_open_address = Utils.findRequiredViewAsType(source, R.id.tv_open_address, "field 'tv_open_address'", TextView.class);
    target.tv_location_city = Utils.findRequiredViewAsType(source, R.id.tv_location_city, "field 'tv_location_city'", TextView.class);
    target.yun_search_view = Utils.findRequiredViewAsType(source, R.id.yun_search_view, "field 'yun_search_view'", EditText.class);
    target.iv_location_loading = Utils.findRequiredViewAsType(source, R.id.iv_location_loading, "field 'iv_location_loading'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChooseCityListActivity target = this.target;
    // Unbinding twice throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field, so the activity no longer holds its views after unbinding; using
    // them again requires a new binding.
    target.iv_back = null;
    target.rel_isnoaddress_visible = null;
    target.iv_close_no_address = null;
    target.tv_open_address = null;
    target.tv_location_city = null;
    target.yun_search_view = null;
    target.iv_location_loading = null;
  }
}
