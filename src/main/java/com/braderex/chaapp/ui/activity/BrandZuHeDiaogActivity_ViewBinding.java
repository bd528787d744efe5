/*
 * Connects BrandZuHeDiaogActivity's @BindView fields to views by id and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor takes
 * any root view and assigns each field with Utils.findRequiredViewAsType, which throws if a view
 * is absent or has the wrong type. unbind may be called only once, because a second call throws
 * IllegalStateException.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.util.OvalImageView4;
import com.zhy.view.flowlayout.TagFlowLayout;

public class BrandZuHeDiaogActivity_ViewBinding implements Unbinder {
  private BrandZuHeDiaogActivity target;

  @UiThread
  public BrandZuHeDiaogActivity_ViewBinding(BrandZuHeDiaogActivity target) {
    // The decor view is the window's top-level view, so every id in the content layout can be
    // found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandZuHeDiaogActivity_ViewBinding(BrandZuHeDiaogActivity target, View source) {
    this.target = target;

    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.cominfoCheck = Utils.findRequiredViewAsType(source, R.id.cominfo_check, "field 'cominfoCheck'", TextView.class);
    target.idFlowlayoutMoney = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_money, "field 'idFlowlayoutMoney'", TagFlowLayout.class);
    target.imBrandBj = Utils.findRequiredViewAsType(source, R.id.im_brand_bj, "field 'imBrandBj'", OvalImageView4.class);
    target.imBack = Utils.findRequiredViewAsType(source, R.id.im_back, "field 'imBack'", ImageView.class);
    // view is looked up with findRequiredView and no type check, because its field is declared as
    // a plain View.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvAddcart = Utils.findRequiredViewAsType(source, R.id.tv_addcart, "field 'tvAddcart'", TextView.class);
    target.tvFenQi = Utils.findRequiredViewAsType(source, R.id.tv_fen_qi, "field 'tvFenQi'", TextView.class);
    target.imgAdd = Utils.findRequiredViewAsType(source, R.id.img_add, "field 'imgAdd'", TextView.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.imgRedu = Utils.findRequiredViewAsType(source, R.id.img_redu, "field 'imgRedu'", TextView.class);
    target.tvHuifenqiText = Utils.findRequiredViewAsType(source, R.id.tv_huifenqi_text, "field 'tvHuifenqiText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrandZuHeDiaogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so the null check above rejects any repeat call, and
    // then each view reference held by the activity is dropped.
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
  }
}
