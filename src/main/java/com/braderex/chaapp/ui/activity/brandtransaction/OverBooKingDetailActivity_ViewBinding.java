/*
 * Butter Knife binding for OverBooKingDetailActivity: the constructor looks up each annotated view
 * by id and assigns it to the matching activity field, and unbind clears those fields again. The
 * one-argument constructor searches the window's decor view, so it has to run after the layout is
 * set. findRequiredViewAsType throws an exception naming the field when an id is missing or of
 * another type, so the layout must contain every id listed here.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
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

public class OverBooKingDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; set by the constructor and cleared by unbind, which also uses it to detect
   * a second call.
   */
  private OverBooKingDetailActivity target;

  @UiThread
  public OverBooKingDetailActivity_ViewBinding(OverBooKingDetailActivity target) {
    // Delegates with the decor view as root, so the ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OverBooKingDetailActivity_ViewBinding(OverBooKingDetailActivity target, View source) {
    this.target = target;

    // Each lookup casts the found view to the given class; the quoted text serves only to name the
    // field in the error raised when the lookup fails.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.companyName = Utils.findRequiredViewAsType(source, R.id.company_name, "field 'companyName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvTel = Utils.findRequiredViewAsType(source, R.id.tv_tel, "", TextView.class);
    target.imgLogo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'imgLogo'", ImageView.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvBianhao = Utils.findRequiredViewAsType(source, R.id.tv_bianhao, "field 'tvBianhao'", TextView.class);
    target.tv_order_type = Utils.findRequiredViewAsType(source, R.id.tv_order_type, "field 'tv_order_type'", TextView.class);
    target.tvHetongBianhao = Utils.findRequiredViewAsType(source, R.id.tv_hetong_bianhao, "field 'tvHetongBianhao'", TextView.class);
    target.tvFuwuGuwen = Utils.findRequiredViewAsType(source, R.id.tv_fuwu_guwen, "field 'tvFuwuGuwen'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvDailiren = Utils.findRequiredViewAsType(source, R.id.tv_dailiren, "field 'tvDailiren'", TextView.class);
    target.tvZixunPhone = Utils.findRequiredViewAsType(source, R.id.tv_zixun_phone, "", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.imgKefu = Utils.findRequiredViewAsType(source, R.id.img_kefu, "field 'imgKefu'", ImageView.class);
    target.tvKefu = Utils.findRequiredViewAsType(source, R.id.tv_kefu, "field 'tvKefu'", TextView.class);
    target.rlKefu = Utils.findRequiredViewAsType(source, R.id.rl_kefu, "field 'rlKefu'", RelativeLayout.class);
    target.imgFindService = Utils.findRequiredViewAsType(source, R.id.img_find_service, "field 'imgFindService'", ImageView.class);
    target.tvFindService = Utils.findRequiredViewAsType(source, R.id.tv_find_service, "field 'tvFindService'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", LinearLayout.class);
    target.orderdetail_nestinfo = Utils.findRequiredViewAsType(source, R.id.orderdetail_nestinfo, "field 'orderdetail_nestinfo'", NestedScrollView.class);
    target.emptyview = Utils.findRequiredViewAsType(source, R.id.emptyview, "field 'emptyview'", LinearLayout.class);
    target.linear_cominfo_detail = Utils.findRequiredViewAsType(source, R.id.linear_cominfo_detail, "field 'linear_cominfo_detail'", LinearLayout.class);
    target.linear_commodityinfo = Utils.findRequiredViewAsType(source, R.id.linear_commodityinfo, "field 'linear_commodityinfo'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OverBooKingDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field assigned in the constructor drops the activity's references to the views.
    target.toolBar = null;
    target.companyName = null;
    target.tvContent = null;
    target.tvTel = null;
    target.imgLogo = null;
    target.tvTips = null;
    target.tvMoney = null;
    target.tvBianhao = null;
    target.tv_order_type = null;
    target.tvHetongBianhao = null;
    target.tvFuwuGuwen = null;
    target.tvPhone = null;
    target.tvDailiren = null;
    target.tvZixunPhone = null;
    target.recycler = null;
    target.imgKefu = null;
    target.tvKefu = null;
    target.rlKefu = null;
    target.imgFindService = null;
    target.tvFindService = null;
    target.rlPhone = null;
    target.rlBottom = null;
    target.orderdetail_nestinfo = null;
    target.emptyview = null;
    target.linear_cominfo_detail = null;
    target.linear_commodityinfo = null;
  }
}
