/*
 * Connects CardBaoPersonalFragment's annotated view fields to views found in an inflated layout,
 * and clears them on unbind. The constructor assigns each of the twelve fields, text views, row
 * containers and the tag flow layout, and unbind nulls the same twelve. The fragment keeps the
 * returned Unbinder.
 */
package com.braderex.chaapp.ui.activity.card.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class CardBaoPersonalFragment_ViewBinding implements Unbinder {
  private CardBaoPersonalFragment target;

  /**
   * Each lookup finds the id inside source and casts it to the field's type. ButterKnife's
   * findRequiredViewAsType throws at once, with the quoted field name in the message, if the
   * layout lacks that id or the view has another type. A layout that drops any of these twelve ids
   * therefore fails here, not later inside bindData.
   */
  @UiThread
  public CardBaoPersonalFragment_ViewBinding(CardBaoPersonalFragment target, View source) {
    this.target = target;

    target.tvWeiXin = Utils.findRequiredViewAsType(source, R.id.tv_wei_xin, "field 'tvWeiXin'", TextView.class);
    target.tvDepartment = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tvDepartment'", TextView.class);
    target.tvPositionType = Utils.findRequiredViewAsType(source, R.id.tv_position_type, "field 'tvPositionType'", TextView.class);
    target.tvPersonalSignature = Utils.findRequiredViewAsType(source, R.id.tv_personal_signature, "field 'tvPersonalSignature'", TextView.class);
    target.llNoMessage = Utils.findRequiredViewAsType(source, R.id.ll_no_message, "field 'llNoMessage'", LinearLayout.class);
    target.llAllPerson = Utils.findRequiredViewAsType(source, R.id.ll_all_person, "field 'llAllPerson'", LinearLayout.class);
    target.llWeiXin = Utils.findRequiredViewAsType(source, R.id.ll_wei_xin, "field 'llWeiXin'", LinearLayout.class);
    target.llDepartment = Utils.findRequiredViewAsType(source, R.id.ll_department, "field 'llDepartment'", LinearLayout.class);
    target.llPositionType = Utils.findRequiredViewAsType(source, R.id.ll_position_type, "field 'llPositionType'", LinearLayout.class);
    target.llPersonalSignature = Utils.findRequiredViewAsType(source, R.id.ll_personal_signature, "field 'llPersonalSignature'", LinearLayout.class);
    target.llBiaoQian = Utils.findRequiredViewAsType(source, R.id.ll_biao_qian, "field 'llBiaoQian'", LinearLayout.class);
    target.flowLayout = Utils.findRequiredViewAsType(source, R.id.flow_layout, "field 'flowLayout'", TagFlowLayout.class);
  }

  /**
   * Takes the target and clears the stored reference before anything else, so a second call sees
   * null and throws IllegalStateException. The fields are then nulled so the fragment holds no
   * views after unbinding; any later bindData call then fails inside its own try block.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardBaoPersonalFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvWeiXin = null;
    target.tvDepartment = null;
    target.tvPositionType = null;
    target.tvPersonalSignature = null;
    target.llNoMessage = null;
    target.llAllPerson = null;
    target.llWeiXin = null;
    target.llDepartment = null;
    target.llPositionType = null;
    target.llPersonalSignature = null;
    target.llBiaoQian = null;
    target.flowLayout = null;
  }
}
