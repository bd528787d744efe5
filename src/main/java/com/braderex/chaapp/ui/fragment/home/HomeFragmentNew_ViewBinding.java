/*
 * Binds the fragment's annotated view fields to views in its inflated layout, and later clears
 * them again. The constructor looks up each id in source and assigns the view to the matching
 * field of target. It fails at once if a required view is missing or has the wrong type. unbind
 * drops those references and works only once per binding. The binding must exist before the
 * fragment touches any of its view fields, since until then they are null.
 */
package com.braderex.chaapp.ui.fragment.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.MaterialTabLayout;

public class HomeFragmentNew_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; a null target marks the binding as already cleared.
   */
  private HomeFragmentNew target;

  /**
   * Runs on the main thread, as UiThread declares, after the layout containing all these ids has
   * been inflated into source.
   */
  @UiThread
  public HomeFragmentNew_ViewBinding(HomeFragmentNew target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class, and it uses the quoted field name in that error. A new bound field needs its
    // own line here with the same id and type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", MaterialTabLayout.class);
    target.imBrandBj = Utils.findRequiredViewAsType(source, R.id.im_brand_bj, "field 'imBrandBj'", ImageView.class);
    target.scanContract = Utils.findRequiredViewAsType(source, R.id.scan_contract, "field 'scanContract'", ImageView.class);
    target.rlScan = Utils.findRequiredViewAsType(source, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    target.tvSerach = Utils.findRequiredViewAsType(source, R.id.tv_serach, "field 'tvSerach'", TextView.class);
    target.sou = Utils.findRequiredViewAsType(source, R.id.sou, "field 'sou'", ImageView.class);
    target.voice = Utils.findRequiredViewAsType(source, R.id.voice, "field 'voice'", ImageView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", ImageView.class);
    target.llSearch = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'llSearch'", LinearLayout.class);
    target.tvSou1 = Utils.findRequiredViewAsType(source, R.id.tv_sou1, "field 'tvSou1'", TextView.class);
    target.tvSou2 = Utils.findRequiredViewAsType(source, R.id.tv_sou2, "field 'tvSou2'", TextView.class);
    target.tvSou3 = Utils.findRequiredViewAsType(source, R.id.tv_sou3, "field 'tvSou3'", TextView.class);
    target.tvSou4 = Utils.findRequiredViewAsType(source, R.id.tv_sou4, "field 'tvSou4'", TextView.class);
    target.tvSou5 = Utils.findRequiredViewAsType(source, R.id.tv_sou5, "field 'tvSou5'", TextView.class);
    target.rlHeader = Utils.findRequiredViewAsType(source, R.id.rl_header, "field 'rlHeader'", RelativeLayout.class);
    target.imgQiye = Utils.findRequiredViewAsType(source, R.id.img_qiye, "field 'imgQiye'", ImageView.class);
    target.tvQiye = Utils.findRequiredViewAsType(source, R.id.tv_qiye, "field 'tvQiye'", TextView.class);
    target.rlQiye = Utils.findRequiredViewAsType(source, R.id.rl_qiye, "field 'rlQiye'", RelativeLayout.class);
    target.imgLaoban = Utils.findRequiredViewAsType(source, R.id.img_laoban, "field 'imgLaoban'", ImageView.class);
    target.rlLaoban = Utils.findRequiredViewAsType(source, R.id.rl_laoban, "field 'rlLaoban'", RelativeLayout.class);
    target.imgZhengce = Utils.findRequiredViewAsType(source, R.id.img_zhengce, "field 'imgZhengce'", ImageView.class);
    target.rlZhengce = Utils.findRequiredViewAsType(source, R.id.rl_zhengce, "field 'rlZhengce'", RelativeLayout.class);
    target.imgShangbiao = Utils.findRequiredViewAsType(source, R.id.img_shangbiao, "field 'imgShangbiao'", ImageView.class);
    target.rlShangbiao = Utils.findRequiredViewAsType(source, R.id.rl_shangbiao, "field 'rlShangbiao'", RelativeLayout.class);
    target.imgFindService = Utils.findRequiredViewAsType(source, R.id.img_find_service, "field 'imgFindService'", ImageView.class);
    target.tvFindService = Utils.findRequiredViewAsType(source, R.id.tv_find_service, "field 'tvFindService'", TextView.class);
    target.rlAll = Utils.findRequiredViewAsType(source, R.id.rl_all, "field 'rlAll'", RelativeLayout.class);
    target.collapsingToolbar = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar, "field 'collapsingToolbar'", CollapsingToolbarLayout.class);
    target.appBarlayout = Utils.findRequiredViewAsType(source, R.id.appBarlayout, "field 'appBarlayout'", AppBarLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.line = Utils.findRequiredViewAsType(source, R.id.line, "field 'line'", LinearLayout.class);
    target.tvSerach2 = Utils.findRequiredViewAsType(source, R.id.tv_serach2, "field 'tvSerach2'", TextView.class);
    target.voice2 = Utils.findRequiredViewAsType(source, R.id.voice2, "field 'voice2'", ImageView.class);
    target.scan2 = Utils.findRequiredViewAsType(source, R.id.scan2, "field 'scan2'", ImageView.class);
    target.llSearch2 = Utils.findRequiredViewAsType(source, R.id.ll_search2, "field 'llSearch2'", LinearLayout.class);
  }

  /**
   * CallSuper requires any override to call this method.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragmentNew target = this.target;
    // A second call to unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference lets the fragment be collected without this binding keeping it alive.
    this.target = null;

    // Nulling each view field stops the fragment holding a view hierarchy that is being destroyed;
    // after this, the fragment's reads of these fields see null.
    target.mTabLayout = null;
    target.imBrandBj = null;
    target.scanContract = null;
    target.rlScan = null;
    target.tvSerach = null;
    target.sou = null;
    target.voice = null;
    target.scan = null;
    target.llSearch = null;
    target.tvSou1 = null;
    target.tvSou2 = null;
    target.tvSou3 = null;
    target.tvSou4 = null;
    target.tvSou5 = null;
    target.rlHeader = null;
    target.imgQiye = null;
    target.tvQiye = null;
    target.rlQiye = null;
    target.imgLaoban = null;
    target.rlLaoban = null;
    target.imgZhengce = null;
    target.rlZhengce = null;
    target.imgShangbiao = null;
    target.rlShangbiao = null;
    target.imgFindService = null;
    target.tvFindService = null;
    target.rlAll = null;
    target.collapsingToolbar = null;
    target.appBarlayout = null;
    target.viewPager = null;
    target.toolbar = null;
    target.line = null;
    target.tvSerach2 = null;
    target.voice2 = null;
    target.scan2 = null;
    // Fields that are not bound here, such as the page fragments, the fragments list and the
    // presenter, keep their values after unbind.
    target.llSearch2 = null;
  }
}
