/*
 * Connects a BrandCloudActivity to the views of its inflated layout. The constructor looks up 52
 * views by resource id under a root view, casts each to its field's type and stores it in the
 * activity. unbind sets the same 52 fields back to null and drops the activity reference, so the
 * binding keeps no views reachable through the activity. Every lookup is required, so construction
 * must follow the activity's setContentView; unbind may run only once per binding.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.CircleImageView;
import com.braderex.common.view.MaterialTabLayout;

public class BrandCloudActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; a null value marks a binding that has already been
   * cleared.
   */
  private BrandCloudActivity target;

  /**
   * Convenience form that searches from the window's decor view, which contains whatever content
   * view the activity has set. If the layout has not been set yet, the first missing id throws.
   */
  @UiThread
  public BrandCloudActivity_ViewBinding(BrandCloudActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandCloudActivity_ViewBinding(BrandCloudActivity target, View source) {
    // The target is stored before any lookup. If a lookup throws, no binding is returned, but
    // fields assigned before the failing id stay set on the activity.
    this.target = target;

    // Each call finds the view with the given id under source and casts it to the class passed
    // last. The quoted description is used only in the exception message when the id is absent or
    // the view has another type. Fields are assigned directly, so each must be non-private in the
    // activity with exactly this spelling.
    target.imBrandBj = Utils.findRequiredViewAsType(source, R.id.im_brand_bj, "field 'imBrandBj'", ImageView.class);
    target.ivHeaderBgExt = Utils.findRequiredViewAsType(source, R.id.iv_header_bg_ext, "field 'ivHeaderBgExt'", ImageView.class);
    // The layout must declare CircleImageView, or a subclass of it, for this id, or the cast check
    // throws.
    target.ivPiHeader = Utils.findRequiredViewAsType(source, R.id.iv_pi_header, "field 'ivPiHeader'", CircleImageView.class);
    target.tvPiName = Utils.findRequiredViewAsType(source, R.id.tv_pi_name, "field 'tvPiName'", TextView.class);
    target.ivPiSex = Utils.findRequiredViewAsType(source, R.id.iv_pi_sex, "field 'ivPiSex'", ImageView.class);
    target.llNameSex = Utils.findRequiredViewAsType(source, R.id.ll_name_sex, "field 'llNameSex'", LinearLayout.class);
    target.tvChangeBackground = Utils.findRequiredViewAsType(source, R.id.tv_change_background, "field 'tvChangeBackground'", TextView.class);
    target.rlAvatar = Utils.findRequiredViewAsType(source, R.id.rl_avatar, "field 'rlAvatar'", RelativeLayout.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.tvMoenyHy = Utils.findRequiredViewAsType(source, R.id.tv_moeny_hy, "field 'tvMoenyHy'", TextView.class);
    target.tvHuiyuanBiaoqian = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan_biaoqian, "field 'tvHuiyuanBiaoqian'", TextView.class);
    target.tvMoenyFhy = Utils.findRequiredViewAsType(source, R.id.tv_moeny_fhy, "field 'tvMoenyFhy'", TextView.class);
    target.tvMoenyFhy2 = Utils.findRequiredViewAsType(source, R.id.tv_moeny_fhy2, "field 'tvMoenyFhy2'", TextView.class);
    target.tvBrandNum = Utils.findRequiredViewAsType(source, R.id.tv_brand_num, "field 'tvBrandNum'", TextView.class);
    target.lyLayout = Utils.findRequiredViewAsType(source, R.id.ly_layout, "field 'lyLayout'", RelativeLayout.class);
    target.tvBrandName = Utils.findRequiredViewAsType(source, R.id.tv_brand_name, "field 'tvBrandName'", TextView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.lyQuanyi = Utils.findRequiredViewAsType(source, R.id.ly_quanyi, "field 'lyQuanyi'", LinearLayout.class);
    // findRequiredView does no cast, so this field receives a plain View of whatever class the
    // layout uses.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.lienarHuiyuan = Utils.findRequiredViewAsType(source, R.id.lienar_huiyuan, "field 'lienarHuiyuan'", LinearLayout.class);
    target.toolBarName = Utils.findRequiredViewAsType(source, R.id.tool_bar_name, "field 'toolBarName'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.tabBottomLayout = Utils.findRequiredViewAsType(source, R.id.tab_bottom_layout, "field 'tabBottomLayout'", MaterialTabLayout.class);
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.ivTabIcon = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon, "field 'ivTabIcon'", ImageView.class);
    target.tvTabTitle = Utils.findRequiredViewAsType(source, R.id.tv_tab_title, "field 'tvTabTitle'", TextView.class);
    target.rlHome = Utils.findRequiredViewAsType(source, R.id.rl_home, "field 'rlHome'", RelativeLayout.class);
    target.ivTabIcon1 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon1, "field 'ivTabIcon1'", ImageView.class);
    target.tvTabTitle1 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title1, "field 'tvTabTitle1'", TextView.class);
    target.rlPhone = Utils.findRequiredViewAsType(source, R.id.rl_phone, "field 'rlPhone'", RelativeLayout.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    // rlYuanjia, rlHuiyuan and rlLiji are cast to LinearLayout, unlike rlHome, rlPhone and rlGwc,
    // which are RelativeLayout. The layout must keep those classes for these ids, or binding
    // fails.
    target.rlYuanjia = Utils.findRequiredViewAsType(source, R.id.rl_yuanjia, "field 'rlYuanjia'", LinearLayout.class);
    target.tvMoneyHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_money_huiyuan, "field 'tvMoneyHuiyuan'", TextView.class);
    target.rlHuiyuan = Utils.findRequiredViewAsType(source, R.id.rl_huiyuan, "field 'rlHuiyuan'", LinearLayout.class);
    target.ivBaseLeft = Utils.findRequiredViewAsType(source, R.id.iv_base_left, "field 'ivBaseLeft'", ImageView.class);
    target.flToolbar = Utils.findRequiredViewAsType(source, R.id.fl_toolbar, "field 'flToolbar'", FrameLayout.class);
    target.tvHuiyuan = Utils.findRequiredViewAsType(source, R.id.tv_huiyuan, "field 'tvHuiyuan'", TextView.class);
    target.rlLiji = Utils.findRequiredViewAsType(source, R.id.rl_liji, "field 'rlLiji'", LinearLayout.class);
    target.imGwc = Utils.findRequiredViewAsType(source, R.id.im_gwc, "field 'imGwc'", ImageView.class);
    target.ivTabIcon2 = Utils.findRequiredViewAsType(source, R.id.iv_tab_icon2, "field 'ivTabIcon2'", ImageView.class);
    target.tvTabTitle2 = Utils.findRequiredViewAsType(source, R.id.tv_tab_title2, "field 'tvTabTitle2'", TextView.class);
    target.rlGwc = Utils.findRequiredViewAsType(source, R.id.rl_gwc, "field 'rlGwc'", RelativeLayout.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    // Snake-case field name, assigned as it stands; renaming it in the activity requires the same
    // change here and in unbind.
    target.iv_base_right = Utils.findRequiredViewAsType(source, R.id.iv_base_right, "field 'iv_base_right'", ImageView.class);
    target.linear1 = Utils.findRequiredViewAsType(source, R.id.linear_1, "field 'linear1'", LinearLayout.class);
    target.linear2 = Utils.findRequiredViewAsType(source, R.id.linear_2, "field 'linear2'", LinearLayout.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.zuheRecycler = Utils.findRequiredViewAsType(source, R.id.zuhe_recycler, "field 'zuheRecycler'", RecyclerView.class);
    target.linearZuhe = Utils.findRequiredViewAsType(source, R.id.linear_zuhe, "field 'linearZuhe'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets this.target be nulled first, so a second call reaches the check
    // below and throws, while the fields can still be cleared through the local.
    BrandCloudActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the fields in the same order the constructor assigned them. A field left out here
    // would keep its view, and through it the view hierarchy, reachable from the activity after
    // unbind.
    target.imBrandBj = null;
    target.ivHeaderBgExt = null;
    target.ivPiHeader = null;
    target.tvPiName = null;
    target.ivPiSex = null;
    target.llNameSex = null;
    target.tvChangeBackground = null;
    target.rlAvatar = null;
    target.rlHeader = null;
    target.tvMoenyHy = null;
    target.tvHuiyuanBiaoqian = null;
    target.tvMoenyFhy = null;
    target.tvMoenyFhy2 = null;
    target.tvBrandNum = null;
    target.lyLayout = null;
    target.tvBrandName = null;
    target.recycler = null;
    target.lyQuanyi = null;
    target.view = null;
    target.lienarHuiyuan = null;
    target.toolBarName = null;
    target.toolbar = null;
    target.collapsingToolbar = null;
    target.tabBottomLayout = null;
    target.appBarlayout = null;
    target.viewPager = null;
    target.ivTabIcon = null;
    target.tvTabTitle = null;
    target.rlHome = null;
    target.ivTabIcon1 = null;
    target.tvTabTitle1 = null;
    target.rlPhone = null;
    target.tvMoney = null;
    target.rlYuanjia = null;
    target.tvMoneyHuiyuan = null;
    target.rlHuiyuan = null;
    target.ivBaseLeft = null;
    target.flToolbar = null;
    target.tvHuiyuan = null;
    target.rlLiji = null;
    target.imGwc = null;
    target.ivTabIcon2 = null;
    target.tvTabTitle2 = null;
    target.rlGwc = null;
    target.tvCount = null;
    target.iv_base_right = null;
    target.linear1 = null;
    target.linear2 = null;
    target.tvName = null;
    target.tvHint = null;
    target.zuheRecycler = null;
    target.linearZuhe = null;
  }
}
