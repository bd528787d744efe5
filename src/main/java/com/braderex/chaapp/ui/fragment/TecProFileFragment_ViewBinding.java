/*
 * Connects a TecProFileFragment to the views of its layout and later disconnects it under Butter
 * Knife's Unbinder contract. The constructor finds each required view by id in the source view,
 * checks its class, and writes it into the matching fragment field. unbind clears the same 13
 * fields and forgets the fragment, and it may run only once.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.util.OvalImageView4;

public class TecProFileFragment_ViewBinding implements Unbinder {
  private TecProFileFragment target;

  /**
   * A missing id, or a view of another class, makes the lookup throw an IllegalStateException
   * naming the field, so layout changes to these ids fail at bind time. The layout must declare
   * imBrandBj as an OvalImageView4.
   */
  @UiThread
  public TecProFileFragment_ViewBinding(TecProFileFragment target, View source) {
    this.target = target;

    target.tecFilesRecy = Utils.findRequiredViewAsType(source, R.id.tecfiles_recy, "field 'tecFilesRecy'", RecyclerView.class);
    target.mTecProCm = Utils.findRequiredViewAsType(source, R.id.tec_pro_cm, "field 'mTecProCm'", Button.class);
    target.rl_empty = Utils.findRequiredViewAsType(source, R.id.rl_empty, "field 'rl_empty'", RelativeLayout.class);
    target.text_1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text_1'", TextView.class);
    target.imBrandBj = Utils.findRequiredViewAsType(source, R.id.im_brand_bj, "field 'imBrandBj'", OvalImageView4.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHuiyuanBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan_biaoqian, "field 'tvHuiyuanBiaoqian'", TextView.class);
    target.tvYjPrice = Utils.findRequiredViewAsType(source, R.id.tv_yj_price, "field 'tvYjPrice'", TextView.class);
    target.applyProBt1 = Utils.findRequiredViewAsType(source, R.id.apply_pro_bt1, "field 'applyProBt1'", TextView.class);
    target.rlShenbao = Utils.findRequiredViewAsType(source, R.id.rl_shenbao, "field 'rlShenbao'", RelativeLayout.class);
    target.linearTecFile = Utils.findRequiredViewAsType(source, R.id.linear_tec_file, "field 'linearTecFile'", LinearLayout.class);
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TecProFileFragment target = this.target;
    // A second unbind fails here instead of passing silently. Clearing target first makes this
    // check catch any later call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every field releases the old view hierarchy. This list mirrors the constructor, so
    // a new binding needs a matching line here.
    target.tecFilesRecy = null;
    target.mTecProCm = null;
    target.rl_empty = null;
    target.text_1 = null;
    target.imBrandBj = null;
    target.tvName = null;
    target.tvPrice = null;
    target.tvHuiyuanBiaoqian = null;
    target.tvYjPrice = null;
    target.applyProBt1 = null;
    target.rlShenbao = null;
    target.linearTecFile = null;
    target.image = null;
  }
}
