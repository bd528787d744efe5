/*
 * Looks up each required view of PatentInfoActivity under a root view and stores it in the
 * activity's matching field, then sets those same fields back to null on unbind. The one-argument
 * constructor uses the window's decor view as that root, so it must run after the activity's
 * content view is set. The binding keeps the activity as its target until unbind() is called, and
 * it can be called only once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

/**
 * Binds the views of PatentInfoActivity by id; unbind() clears them again.
 */
public class PatentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind() sets it to null; that null is how a second unbind is
   * detected.
   */
  private PatentInfoActivity target;

  @UiThread
  public PatentInfoActivity_ViewBinding(PatentInfoActivity target) {
    // The decor view contains the whole content view, so every id below is searched across the
    // activity's layout. If this ran before setContentView, none of the ids would be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentInfoActivity_ViewBinding(PatentInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, when the id is absent or the view
    // has another type. A layout that drops or retypes one of these ids therefore fails at bind
    // time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.patentInfoJoinList = Utils.findRequiredViewAsType(source, R.id.patent_info_join_list, "field 'patentInfoJoinList'", TextView.class);
    target.patentInfoRenewBtn = Utils.findRequiredViewAsType(source, R.id.patent_info_renew_btn, "field 'patentInfoRenewBtn'", TextView.class);
    target.hostingBtn = Utils.findRequiredViewAsType(source, R.id.hosting_btn, "field 'hostingBtn'", TextView.class);
    target.linearBottomPatentArea = Utils.findRequiredViewAsType(source, R.id.linear_bottom_patentarea, "field 'linearBottomPatentArea'", LinearLayout.class);
    target.linear_renewlist = Utils.findRequiredViewAsType(source, R.id.linear_renewlist, "field 'linear_renewlist'", LinearLayout.class);
    target.frame_renew_list = Utils.findRequiredViewAsType(source, R.id.frame_renew_list, "field 'frame_renew_list'", FrameLayout.class);
    target.linear_patentinfo_dealbottom = Utils.findRequiredViewAsType(source, R.id.linear_patentinfo_dealbottom, "field 'linear_patentinfo_dealbottom'", LinearLayout.class);
    target.tvPatentBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_patentbuy_tips, "field 'tvPatentBuyTips'", TextView.class);
    target.patentdetail_homepage = Utils.findRequiredViewAsType(source, R.id.patentdetail_homepage, "field 'patentdetail_homepage'", LinearLayout.class);
    target.patentdetail_deal = Utils.findRequiredViewAsType(source, R.id.patentdetail_deal, "field 'patentdetail_deal'", LinearLayout.class);
    target.linearErrorImageView = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linearErrorImageView'", RelativeLayout.class);
    target.lyLinear = Utils.findRequiredViewAsType(source, R.id.ly_linear, "field 'lyLinear'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentInfoActivity target = this.target;
    // Allows one unbind per binding: a second call throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping each reference lets the views be collected with the layout; this list must mirror
    // the assignments in the constructor.
    target.toolbar = null;
    target.viewPager = null;
    target.tabLayout = null;
    target.patentInfoJoinList = null;
    target.patentInfoRenewBtn = null;
    target.hostingBtn = null;
    target.linearBottomPatentArea = null;
    target.linear_renewlist = null;
    target.frame_renew_list = null;
    target.linear_patentinfo_dealbottom = null;
    target.tvPatentBuyTips = null;
    target.patentdetail_homepage = null;
    target.patentdetail_deal = null;
    target.linearErrorImageView = null;
    target.lyLinear = null;
  }
}
