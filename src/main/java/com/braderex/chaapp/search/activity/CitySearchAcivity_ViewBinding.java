/*
 * Looks up the four view fields of CitySearchAcivity by id and assigns them, then sets them back
 * to null on unbind. The one-argument constructor searches the activity window's decor view. A
 * lookup whose id is absent or whose view has the wrong type fails with an exception, naming the
 * field.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class CitySearchAcivity_ViewBinding implements Unbinder {
  private CitySearchAcivity target;

  @UiThread
  public CitySearchAcivity_ViewBinding(CitySearchAcivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CitySearchAcivity_ViewBinding(CitySearchAcivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.yun_search_view2 = Utils.findRequiredViewAsType(source, R.id.yun_search_view2, "field 'yun_search_view2'", EditText.class);
    target.recycler_search_city = Utils.findRequiredViewAsType(source, R.id.recycler_search_city, "field 'recycler_search_city'", RecyclerView.class);
    target.img_searchtext_delete = Utils.findRequiredViewAsType(source, R.id.img_searchtext_delete, "field 'img_searchtext_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CitySearchAcivity target = this.target;
    // Unbinding can happen only once, because target is cleared below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to its views.
    target.iv_back = null;
    target.yun_search_view2 = null;
    target.recycler_search_city = null;
    target.img_searchtext_delete = null;
  }
}
