/*
 * Binds the views of PatentOrderDetailActivity to its public fields by resource id, and clears
 * them again. The constructor looks up each field in a source view, which defaults to the window's
 * decor view. unbind sets the same fields to null so the activity no longer holds its views, so
 * both methods must list the same fields. Each binding object serves one target and can be unbound
 * once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class PatentOrderDetailActivity_ViewBinding implements Unbinder {
  private PatentOrderDetailActivity target;

  /**
   * Uses the activity's decor view as the lookup root, so the layout must already be set on the
   * window when this runs.
   */
  @UiThread
  public PatentOrderDetailActivity_ViewBinding(PatentOrderDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentOrderDetailActivity_ViewBinding(PatentOrderDetailActivity target, View source) {
    this.target = target;

    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.empty_view = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'empty_view'", LinearLayout.class);
    target.tv_patentinfo_comname = Utils.findRequiredViewAsType(source, R.id.tv_patentinfo_comname, "field 'tv_patentinfo_comname'", TextView.class);
    target.tv_contract_name = Utils.findRequiredViewAsType(source, R.id.tv_contract_name, "field 'tv_contract_name'", TextView.class);
    target.tv_contract_phone = Utils.findRequiredViewAsType(source, R.id.tv_contract_phone, "field 'tv_contract_phone'", TextView.class);
    target.tv_fapiao_status = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_status, "field 'tv_fapiao_status'", TextView.class);
    target.tv_fapiao_leixing = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_leixing, "field 'tv_fapiao_leixing'", TextView.class);
    target.tv_fapiao_head = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_head, "field 'tv_fapiao_head'", TextView.class);
    target.tv_ordrenum = Utils.findRequiredViewAsType(source, R.id.tv_ordrenum, "field 'tv_ordrenum'", TextView.class);
    target.tv_trans_liushui_num = Utils.findRequiredViewAsType(source, R.id.tv_trans_liushui_num, "field 'tv_trans_liushui_num'", TextView.class);
    target.tv_create_times = Utils.findRequiredViewAsType(source, R.id.tv_create_times, "field 'tv_create_times'", TextView.class);
    target.tv_zhifu_fangshi = Utils.findRequiredViewAsType(source, R.id.tv_zhifu_fangshi, "field 'tv_zhifu_fangshi'", TextView.class);
    target.tv_fukuan_shijian = Utils.findRequiredViewAsType(source, R.id.tv_fukuan_shijian, "field 'tv_fukuan_shijian'", TextView.class);
    target.recycler_patent_detail = Utils.findRequiredViewAsType(source, R.id.recycler_patent_detail, "field 'recycler_patent_detail'", RecyclerView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    target.rl_left = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'rl_left'", RelativeLayout.class);
    target.rl_right = Utils.findRequiredViewAsType(source, R.id.rl_right, "field 'rl_right'", RelativeLayout.class);
    target.linear_fapiaoxinxi = Utils.findRequiredViewAsType(source, R.id.linear_fapiaoxinxi, "", LinearLayout.class);
  }

  /**
   * The target reference is cleared before the fields, so a second call finds null and throws
   * IllegalStateException instead of clearing twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    PatentOrderDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_back = null;
    target.empty_view = null;
    target.tv_patentinfo_comname = null;
    target.tv_contract_name = null;
    target.tv_contract_phone = null;
    target.tv_fapiao_status = null;
    target.tv_fapiao_leixing = null;
    target.tv_fapiao_head = null;
    target.tv_ordrenum = null;
    target.tv_trans_liushui_num = null;
    target.tv_create_times = null;
    target.tv_zhifu_fangshi = null;
    target.tv_fukuan_shijian = null;
    target.recycler_patent_detail = null;
    target.tv_code = null;
    target.rl_left = null;
    target.rl_right = null;
    target.linear_fapiaoxinxi = null;
  }
}
