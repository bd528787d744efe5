/*
 * Binds the five views ProductActivity declares with @BindView, after the base
 * RefreshActivity_ViewBinding has bound its own, and clears them on unbind before letting the base
 * clear its views.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.activity.refresh.RefreshActivity_ViewBinding;

public class ProductActivity_ViewBinding extends RefreshActivity_ViewBinding {
  private ProductActivity target;

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProductActivity_ViewBinding(ProductActivity target, View source) {
    super(target, source);

    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    // viewTitle is a plain View field, so the untyped lookup is used; it only checks that the id
    // exists.
    target.viewTitle = Utils.findRequiredView(source, R.id.view_title, "field 'viewTitle'");
    target.imgEmptyCheckrecord = Utils.findRequiredViewAsType(source, R.id.img_empty_checkrecord, "field 'imgEmptyCheckrecord'", ImageView.class);
    target.checkredordTxt = Utils.findRequiredViewAsType(source, R.id.checkredord_txt, "field 'checkredordTxt'", TextView.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ProductActivity target = this.target;
    // A second unbind throws here, before any field is changed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.viewTitle = null;
    target.imgEmptyCheckrecord = null;
    target.checkredordTxt = null;
    target.linear_errorimageview = null;

    // The base class's views are released after this class's own.
    super.unbind();
  }
}
