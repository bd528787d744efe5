/*
 * Looks up every view the risk fragment shows from a given root and stores each in the fragment's
 * fields. unbind nulls them all. The fields are written directly from this package, so their names
 * must match the fragment's declarations exactly.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * 自身风险的 Fragment 的视图
 */

public class OwnRiskFragment_ViewBinding implements Unbinder {

  /**
   * Non-null between construction and unbind; a null here is how a repeated unbind is detected.
   */
  private OwnRiskFragment target;

  @UiThread
  public OwnRiskFragment_ViewBinding(OwnRiskFragment target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws with the quoted
    // field name and stops binding the rest.
    target.tvRefereeNum = Utils.findRequiredViewAsType(source, R.id.tv_referee_num, "field 'tvRefereeNum'", TextView.class);
    target.rlRecycleViewOne = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_one, "field 'rlRecycleViewOne'", RecyclerView.class);
    target.tvAnnouncementNum = Utils.findRequiredViewAsType(source, R.id.tv_announcement_num, "field 'tvAnnouncementNum'", TextView.class);
    target.rlRecycleViewTwo = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_two, "field 'rlRecycleViewTwo'", RecyclerView.class);
    target.tvPunishmentNum = Utils.findRequiredViewAsType(source, R.id.tv_punishment_num, "field 'tvPunishmentNum'", TextView.class);
    target.rlRecycleViewThree = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_three, "field 'rlRecycleViewThree'", RecyclerView.class);
    target.tvFyggNum = Utils.findRequiredViewAsType(source, R.id.tv_fygg_num, "field 'tvFyggNum'", TextView.class);
    target.rlRecycleViewFour = Utils.findRequiredViewAsType(source, R.id.rl_recycle_view_four, "field 'rlRecycleViewFour'", RecyclerView.class);
    target.linearEmpty = Utils.findRequiredViewAsType(source, R.id.linear_empty, "field 'linearEmpty'", LinearLayout.class);
    // The id text_1 lands in the field textEmpty; the quoted name follows the field, not the id.
    target.textEmpty = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'textEmpty'", TextView.class);
    target.llHavaData = Utils.findRequiredViewAsType(source, R.id.ll_hava_data, "field 'llHavaData'", LinearLayout.class);
    target.llCaiPan = Utils.findRequiredViewAsType(source, R.id.ll_cai_pan, "field 'llCaiPan'", LinearLayout.class);
    target.llKaiTing = Utils.findRequiredViewAsType(source, R.id.ll_kai_ting, "field 'llKaiTing'", LinearLayout.class);
    target.llFaYuan = Utils.findRequiredViewAsType(source, R.id.ll_fa_yuan, "field 'llFaYuan'", LinearLayout.class);
    target.llXingZheng = Utils.findRequiredViewAsType(source, R.id.ll_xing_zheng, "field 'llXingZheng'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OwnRiskFragment target = this.target;
    // A second call throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, fragment code that touches these fields, such as showRiskData, meets null.
    target.tvRefereeNum = null;
    target.rlRecycleViewOne = null;
    target.tvAnnouncementNum = null;
    target.rlRecycleViewTwo = null;
    target.tvPunishmentNum = null;
    target.rlRecycleViewThree = null;
    target.tvFyggNum = null;
    target.rlRecycleViewFour = null;
    target.linearEmpty = null;
    target.textEmpty = null;
    target.llHavaData = null;
    target.llCaiPan = null;
    target.llKaiTing = null;
    target.llFaYuan = null;
    target.llXingZheng = null;
  }
}
