/*
 * Binds fifteen BrandDiaogActivity fields to views found by id under a root view, which is the
 * window's decor view when only the activity is given. Each result is cast to its field's type and
 * stored in the activity. unbind nulls the same fields and the target reference, and a second call
 * throws. Lookups are required, so a missing id or a view of another class stops construction with
 * an exception naming the field.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.util.OvalImageView4;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BrandDiaogActivity_ViewBinding implements Unbinder {
  private BrandDiaogActivity target;

  @UiThread
  public BrandDiaogActivity_ViewBinding(BrandDiaogActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandDiaogActivity_ViewBinding(BrandDiaogActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cominfoCheck = Utils.findRequiredViewAsType(source, R.id.cominfo_check, "field 'cominfoCheck'", TextView.class);
    // The layout must declare the flow layout library's TagFlowLayout for this id.
    target.idFlowlayoutMoney = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_money, "field 'idFlowlayoutMoney'", TagFlowLayout.class);
    // Unlike the ImageView field of the same name in BrandCloudActivity, imBrandBj here must be an
    // OvalImageView4.
    target.imBrandBj = Utils.findRequiredViewAsType(source, R.id.im_brand_bj, "field 'imBrandBj'", OvalImageView4.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    // view and view3 use the uncast lookup, so they stay plain View references.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvAddcart = Utils.findRequiredViewAsType(source, R.id.tv_addcart, "field 'tvAddcart'", TextView.class);
    target.tvFenQi = Utils.findRequiredViewAsType(source, R.id.tv_fen_qi, "field 'tvFenQi'", TextView.class);
    // imgAdd and imgRedu are bound as TextView despite their prefix, so the layout must use
    // TextView, or a subclass, for these ids.
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.imgRedu = Utils.findRequiredViewAsType(source, R.id.img_redu, "field 'imgRedu'", TextView.class);
    target.tvHuifenqiText = Utils.findRequiredViewAsType(source, R.id.tv_huifenqi_text, "field 'tvHuifenqiText'", TextView.class);
    target.lineAdd = Utils.findRequiredViewAsType(source, R.id.line_add, "field 'lineAdd'", LinearLayout.class);
    target.lineShuliang = Utils.findRequiredViewAsType(source, R.id.line_shuliang, "field 'lineShuliang'", LinearLayout.class);
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field nulled first, so the fields can still be
    // cleared while any later call hits the check and throws.
    BrandDiaogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.cominfoCheck = null;
    target.idFlowlayoutMoney = null;
    target.imBrandBj = null;
    target.imBack = null;
    target.view = null;
    target.tvAddcart = null;
    target.tvFenQi = null;
    target.imgAdd = null;
    target.tvCount = null;
    target.imgRedu = null;
    target.tvHuifenqiText = null;
    target.lineAdd = null;
    target.lineShuliang = null;
    target.view3 = null;
  }
}
