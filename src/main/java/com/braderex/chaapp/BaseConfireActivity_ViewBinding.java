/*
 * Binds the views of BaseConfireActivity's layout to that activity's fields, and later releases
 * them. A constructor looks up each view by its resource id under a source view, casts it to the
 * field's type and stores it on the target. unbind then drops the held target and sets each of
 * those fields back to null. Binding must happen after the activity's layout is set, and unbind
 * may be called only once per binding object.
 */
package com.braderex.chaapp;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class BaseConfireActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; it stays set from construction until unbind, and null
   * afterwards marks the binding as already cleared.
   */
  private BaseConfireActivity target;

  /**
   * Binds against the window's decor view, so every view in the activity's content is reachable;
   * the content view should already be set for the lookups to succeed.
   */
  @UiThread
  public BaseConfireActivity_ViewBinding(BaseConfireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Used when the views live under a root other than the decor view; source must contain every id
   * listed below.
   */
  @UiThread
  public BaseConfireActivity_ViewBinding(BaseConfireActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException naming the field when the id is absent
    // from source or the view has a different class, so a layout change that drops or retypes one
    // of these views fails here at bind time rather than later in the activity.
    target.tool_bar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'tool_bar'", Toolbar.class);
    target.ll_weixin = Utils.findRequiredViewAsType(source, R.id.ll_weixin, "field 'll_weixin'", LinearLayout.class);
    target.ll_zhifubao = Utils.findRequiredViewAsType(source, R.id.ll_zhifubao, "field 'll_zhifubao'", LinearLayout.class);
    target.ll_yue = Utils.findRequiredViewAsType(source, R.id.ll_yue, "field 'll_yue'", LinearLayout.class);
    target.ll_xianxia = Utils.findRequiredViewAsType(source, R.id.ll_xianxia, "field 'll_xianxia'", LinearLayout.class);
    target.ll_huikuan = Utils.findRequiredViewAsType(source, R.id.ll_huikuan, "field 'll_huikuan'", LinearLayout.class);
    target.iv_zhifubao_select = Utils.findRequiredViewAsType(source, R.id.iv_zhifubao_select, "field 'iv_zhifubao_select'", ImageView.class);
    target.iv_weixin_select = Utils.findRequiredViewAsType(source, R.id.iv_weixin_select, "field 'iv_weixin_select'", ImageView.class);
    target.iv_yue_select = Utils.findRequiredViewAsType(source, R.id.iv_yue_select, "field 'iv_yue_select'", ImageView.class);
    target.iv_xianxia_select = Utils.findRequiredViewAsType(source, R.id.iv_xianxia_select, "field 'iv_xianxia_select'", ImageView.class);
    target.iv_agree_select = Utils.findRequiredViewAsType(source, R.id.iv_agree_select, "field 'iv_agree_select'", ImageView.class);
    target.tv_notice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tv_notice'", TextView.class);
    target.tv_pay_now = Utils.findRequiredViewAsType(source, R.id.tv_pay_now, "field 'tv_pay_now'", TextView.class);
    target.tv_zhanghu_name = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu_name, "field 'tv_zhanghu_name'", TextView.class);
    target.tv_kaihuhang = Utils.findRequiredViewAsType(source, R.id.tv_kaihuhang, "field 'tv_kaihuhang'", TextView.class);
    target.tv_zhanghao = Utils.findRequiredViewAsType(source, R.id.tv_zhanghao, "field 'tv_zhanghao'", TextView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
    target.tv_yue = Utils.findRequiredViewAsType(source, R.id.tv_yue, "field 'tv_yue'", TextView.class);
    target.tv_copy = Utils.findRequiredViewAsType(source, R.id.tv_copy, "field 'tv_copy'", TextView.class);
    target.img_yuezhifu = Utils.findRequiredViewAsType(source, R.id.img_yuezhifu, "field 'img_yuezhifu'", ImageView.class);
    target.tv_yuezhifu = Utils.findRequiredViewAsType(source, R.id.tv_yuezhifu, "field 'tv_yuezhifu'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_qi_ye_name = Utils.findRequiredViewAsType(source, R.id.tv_qi_ye_name, "field 'tv_qi_ye_name'", TextView.class);
    target.tv_person_name = Utils.findRequiredViewAsType(source, R.id.tv_person_name, "field 'tv_person_name'", TextView.class);
    target.tv_tel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "field 'tv_tel'", TextView.class);
    target.tv_shen_fen_zheng = Utils.findRequiredViewAsType(source, R.id.tv_shen_fen_zheng, "field 'tv_shen_fen_zheng'", TextView.class);
    // The field name and the resource id differ here (tvFapiao against tv_fapiao); the quoted text
    // names the field because it only appears in the error message.
    target.tvFapiao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao, "field 'tvFapiao'", TextView.class);
    target.ll_you_zhuti = Utils.findRequiredViewAsType(source, R.id.ll_you_zhuti, "field 'll_you_zhuti'", LinearLayout.class);
    target.ll_wu_zhuti = Utils.findRequiredViewAsType(source, R.id.ll_wu_zhuti, "field 'll_wu_zhuti'", LinearLayout.class);
    target.tv_area = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tv_area'", TextView.class);
    target.tv_fuwu_gongsi = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_gongsi, "field 'tv_fuwu_gongsi'", TextView.class);
    target.ll_choose_area = Utils.findRequiredViewAsType(source, R.id.ll_choose_area, "field 'll_choose_area'", LinearLayout.class);
  }

  /**
   * CallSuper requires subclasses that override unbind to call this version, so the fields below
   * still get cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    BaseConfireActivity target = this.target;
    // A second call throws because target is already null; callers must unbind each binding
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding no longer references the activity even if the
    // caller keeps the binding object.
    this.target = null;

    // Nulling every bound field drops the activity's references to its views; code that uses these
    // fields after unbind sees null.
    target.tool_bar = null;
    target.ll_weixin = null;
    target.ll_zhifubao = null;
    target.ll_yue = null;
    target.ll_xianxia = null;
    target.ll_huikuan = null;
    target.iv_zhifubao_select = null;
    target.iv_weixin_select = null;
    target.iv_yue_select = null;
    target.iv_xianxia_select = null;
    target.iv_agree_select = null;
    target.tv_notice = null;
    target.tv_pay_now = null;
    target.tv_zhanghu_name = null;
    target.tv_kaihuhang = null;
    target.tv_zhanghao = null;
    target.scrollView = null;
    target.tv_yue = null;
    target.tv_copy = null;
    target.img_yuezhifu = null;
    target.tv_yuezhifu = null;
    target.tv_type = null;
    target.tv_qi_ye_name = null;
    target.tv_person_name = null;
    target.tv_tel = null;
    target.tv_shen_fen_zheng = null;
    target.tvFapiao = null;
    target.ll_you_zhuti = null;
    target.ll_wu_zhuti = null;
    target.tv_area = null;
    target.tv_fuwu_gongsi = null;
    target.ll_choose_area = null;
  }
}
