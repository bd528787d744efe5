/*
 * Fills OrderDetailActivity's view fields from its inflated layout and clears them on release.
 * Both constructors end in the two-argument one, which looks up each id in the source view, checks
 * that it exists and casts it to the field's class. unbind reverses this by dropping the activity
 * reference and nulling the same fields. The fields include layouts, text views, image views, a
 * Toolbar and a RecyclerView.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity only between construction and unbind; null afterwards.
   */
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the search root, so every id below must be present in the
    // content already set on the activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    // Stored first so unbind can reach the activity later.
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing from source or the view
    // found is not of the given class.
    target.linear_payorder_info = Utils.findRequiredViewAsType(source, R.id.linear_payorder_info, "field 'linear_payorder_info'", LinearLayout.class);
    target.tv_lookremit_info = Utils.findRequiredViewAsType(source, R.id.tv_lookremit_info, "field 'tv_lookremit_info'", TextView.class);
    target.tv_upload_payorder = Utils.findRequiredViewAsType(source, R.id.tv_upload_payorder, "field 'tv_upload_payorder'", TextView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    // Here the field name toolBar and the id tool_bar differ, so renaming either side must keep
    // this pair matched.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvZongjia = Utils.findRequiredViewAsType(source, R.id.tv_zongjia, "field 'tvZongjia'", TextView.class);
    target.tvShifukuan = Utils.findRequiredViewAsType(source, R.id.tv_shifukuan, "field 'tvShifukuan'", TextView.class);
    target.tvDetailCode = Utils.findRequiredViewAsType(source, R.id.tv_detail_code, "field 'tvDetailCode'", TextView.class);
    target.tvHuiyuanShenfen = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan_shenfen, "field 'tvHuiyuanShenfen'", TextView.class);
    target.tvLiushuihao = Utils.findRequiredViewAsType(source, R.id.tv_liushuihao, "field 'tvLiushuihao'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.tvZhifu = Utils.findRequiredViewAsType(source, R.id.tv_zhifu, "field 'tvZhifu'", TextView.class);
    target.tvFukuanDate = Utils.findRequiredViewAsType(source, R.id.tv_fukuan_date, "field 'tvFukuanDate'", TextView.class);
    target.tvFapiaoCode = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_code, "field 'tvFapiaoCode'", TextView.class);
    target.tvChakanFapiao = Utils.findRequiredViewAsType(source, R.id.tv_chakan_fapiao, "field 'tvChakanFapiao'", TextView.class);
    target.imgKefu = Utils.findRequiredViewAsType(source, R.id.img_kefu, "field 'imgKefu'", ImageView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    // rl_left and rl_right are bound as RelativeLayout, while rlBottom below is bound as
    // LinearLayout; the class passed must match the view's type in the layout, not the field's
    // name.
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.imgFindService = Utils.findRequiredViewAsType(source, R.id.img_find_service, "field 'imgFindService'", ImageView.class);
    target.tvFindService = Utils.findRequiredViewAsType(source, R.id.tv_find_service, "field 'tvFindService'", TextView.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    // The cast is to the support-library RecyclerView imported above, which must be the class the
    // layout inflates for this id.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.tvShuifei = Utils.findRequiredViewAsType(source, R.id.tv_shuifei, "field 'tvShuifei'", TextView.class);
    target.tv_he_tong_name = Utils.findRequiredViewAsType(source, R.id.tv_he_tong_name, "field 'tv_he_tong_name'", TextView.class);
    target.tv_he_tong_status = Utils.findRequiredViewAsType(source, R.id.tv_he_tong_status, "field 'tv_he_tong_status'", TextView.class);
    target.tv_wo_tong_yi = Utils.findRequiredViewAsType(source, R.id.tv_wo_tong_yi, "field 'tv_wo_tong_yi'", TextView.class);
    target.tvEmptytext = Utils.findRequiredViewAsType(source, R.id.tv_emptytext, "field 'tvEmptytext'", TextView.class);
    target.tvFapiaoZhuangtai = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_zhuangtai, "field 'tvFapiaoZhuangtai'", TextView.class);
    target.tvFapiaoKaidiDanhao = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_kaidi_danhao, "field 'tvFapiaoKaidiDanhao'", TextView.class);
    target.tvFapiaoType = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_type, "field 'tvFapiaoType'", TextView.class);
    target.tecProItemStatus = Utils.findRequiredViewAsType(source, R.id.tec_pro_item_status, "field 'tecProItemStatus'", TextView.class);
    target.tvFapiaoTaitou = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_taitou, "field 'tvFapiaoTaitou'", TextView.class);
    target.tvFapiaoZhuangt = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_zhuangt, "field 'tvFapiaoZhuangt'", TextView.class);
    target.linearKuaididanhao = Utils.findRequiredViewAsType(source, R.id.linear_kuaididanhao, "field 'linearKuaididanhao'", LinearLayout.class);
    target.linearFapiao = Utils.findRequiredViewAsType(source, R.id.linear_fapiao, "field 'linearFapiao'", LinearLayout.class);
    // The lookups are independent, but an exception at any of them stops the constructor there,
    // leaving every later field unset.
    target.ll_hetong = Utils.findRequiredViewAsType(source, R.id.ll_hetong, "field 'll_hetong'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Calling unbind twice throws, since target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity keeps no view references
    // after unbind; a field added to the constructor needs a matching line in this list.
    target.linear_payorder_info = null;
    target.tv_lookremit_info = null;
    target.tv_upload_payorder = null;
    target.empty_view = null;
    target.toolBar = null;
    target.tvCode = null;
    target.tvZongjia = null;
    target.tvShifukuan = null;
    target.tvDetailCode = null;
    target.tvHuiyuanShenfen = null;
    target.tvLiushuihao = null;
    target.tvDate = null;
    target.tvZhifu = null;
    target.tvFukuanDate = null;
    target.tvFapiaoCode = null;
    target.tvChakanFapiao = null;
    target.imgKefu = null;
    target.tvKefu = null;
    target.rl_left = null;
    target.imgFindService = null;
    target.tvFindService = null;
    target.rl_right = null;
    target.rlBottom = null;
    target.recylerview = null;
    target.tvShuifei = null;
    target.tv_he_tong_name = null;
    target.tv_he_tong_status = null;
    target.tv_wo_tong_yi = null;
    target.tvEmptytext = null;
    target.tvFapiaoZhuangtai = null;
    target.tvFapiaoKaidiDanhao = null;
    target.tvFapiaoType = null;
    target.tecProItemStatus = null;
    target.tvFapiaoTaitou = null;
    target.tvFapiaoZhuangt = null;
    target.linearKuaididanhao = null;
    target.linearFapiao = null;
    target.ll_hetong = null;
  }
}
