/*
 * Extends the base search fragment's binding so that it also binds PolicyFragment's own widgets.
 * The constructor lets the superclass bind the inherited fields from the same root view, then
 * binds fifteen more: four RelativeLayout/TextView/ImageView trios and three standalone TextViews.
 * unbind mirrors that order, clearing this class's fields first and then delegating to
 * super.unbind.
 */
package com.braderex.chaapp.ui.fragment.newpolicy;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.search.fragment.BaseSerachFragment_ViewBinding;

public class PolicyFragment_ViewBinding extends BaseSerachFragment_ViewBinding {
  /**
   * This field is separate from any target the superclass keeps, and it guards only this class's
   * half of the bindings.
   */
  private PolicyFragment target;

  @UiThread
  public PolicyFragment_ViewBinding(PolicyFragment target, View source) {
    // Binds the inherited fields first, using the same source, so the base views are already in
    // place when the lookups below run.
    super(target, source);

    this.target = target;

    // Each trio (container row, label, icon) is bound by id and type. A missing id or a different
    // widget class throws IllegalStateException that names the field.
    target.rl_project_level = Utils.findRequiredViewAsType(source, R.id.rl_project_level, "field 'rl_project_level'", RelativeLayout.class);
    target.tv_project_level = Utils.findRequiredViewAsType(source, R.id.tv_project_level, "field 'tv_project_level'", TextView.class);
    target.iv_project_level = Utils.findRequiredViewAsType(source, R.id.iv_project_level, "field 'iv_project_level'", ImageView.class);
    target.rl_project_status = Utils.findRequiredViewAsType(source, R.id.rl_project_status, "field 'rl_project_status'", RelativeLayout.class);
    target.tv_project_status = Utils.findRequiredViewAsType(source, R.id.tv_project_status, "field 'tv_project_status'", TextView.class);
    target.iv_project_status = Utils.findRequiredViewAsType(source, R.id.iv_project_status, "field 'iv_project_status'", ImageView.class);
    target.rl_tech_field = Utils.findRequiredViewAsType(source, R.id.rl_tech_field, "field 'rl_tech_field'", RelativeLayout.class);
    target.tv_tech_field = Utils.findRequiredViewAsType(source, R.id.tv_tech_field, "field 'tv_tech_field'", TextView.class);
    target.iv_tech_field = Utils.findRequiredViewAsType(source, R.id.iv_tech_field, "field 'iv_tech_field'", ImageView.class);
    target.rl_advanced = Utils.findRequiredViewAsType(source, R.id.rl_advanced, "field 'rl_advanced'", RelativeLayout.class);
    target.tv_advanced = Utils.findRequiredViewAsType(source, R.id.tv_advanced, "field 'tv_advanced'", TextView.class);
    target.img_advanced = Utils.findRequiredViewAsType(source, R.id.img_advanced, "field 'img_advanced'", ImageView.class);
    target.filter_btn_txt = Utils.findRequiredViewAsType(source, R.id.filter_btn_txt, "field 'filter_btn_txt'", TextView.class);
    target.tv_choose_city_list = Utils.findRequiredViewAsType(source, R.id.tv_choose_city_list, "field 'tv_choose_city_list'", TextView.class);
    target.data_nub_txt = Utils.findRequiredViewAsType(source, R.id.data_nub_txt, "field 'data_nub_txt'", TextView.class);
  }

  @Override
  public void unbind() {
    PolicyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_project_level = null;
    target.tv_project_level = null;
    target.iv_project_level = null;
    target.rl_project_status = null;
    target.tv_project_status = null;
    target.iv_project_status = null;
    target.rl_tech_field = null;
    target.tv_tech_field = null;
    target.iv_tech_field = null;
    target.rl_advanced = null;
    target.tv_advanced = null;
    target.img_advanced = null;
    target.filter_btn_txt = null;
    target.tv_choose_city_list = null;
    target.data_nub_txt = null;

    // Clearing the base bindings last mirrors the constructor's order. Without this call the
    // inherited view fields would stay set after unbind.
    super.unbind();
  }
}
