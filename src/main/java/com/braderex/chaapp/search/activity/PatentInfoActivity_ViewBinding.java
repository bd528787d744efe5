/*
 * Copies fifteen views out of a root view into the matching fields of a PatentInfoActivity, each
 * looked up by id and cast to the field's type, and later sets every one of those fields back to
 * null. The constructor does all lookups at once, so the views with those ids must already be
 * under the source view. unbind must run at most once, because the cleared target field is what
 * marks the binding as spent.
 */
package com.braderex.chaapp.search.activity;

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

public class PatentInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity from construction until unbind; a null value here means unbind has already
   * run.
   */
  private PatentInfoActivity target;

  @UiThread
  public PatentInfoActivity_ViewBinding(PatentInfoActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up anywhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PatentInfoActivity_ViewBinding(PatentInfoActivity target, View source) {
    this.target = target;

    // The quoted field description only names the field in the exception Butterknife throws when
    // the id is missing or the view has another type; every lookup below follows the same pattern.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", TabLayout.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.hostingBtn = Utils.findRequiredViewAsType(source, R.id.hosting_btn, "field 'hostingBtn'", TextView.class);
    target.linear_patentinfo_dealbottom = Utils.findRequiredViewAsType(source, R.id.linear_patentinfo_dealbottom, "field 'linear_patentinfo_dealbottom'", LinearLayout.class);
    target.patentdetail_homepage = Utils.findRequiredViewAsType(source, R.id.patentdetail_homepage, "field 'patentdetail_homepage'", LinearLayout.class);
    target.patentdetail_deal = Utils.findRequiredViewAsType(source, R.id.patentdetail_deal, "field 'patentdetail_deal'", LinearLayout.class);
    target.linearErrorImageView = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linearErrorImageView'", RelativeLayout.class);
    target.patentInfoRenewBtn = Utils.findRequiredViewAsType(source, R.id.patent_info_renew_btn, "field 'patentInfoRenewBtn'", TextView.class);
    target.patentInfoJoinList = Utils.findRequiredViewAsType(source, R.id.patent_info_join_list, "field 'patentInfoJoinList'", TextView.class);
    target.frame_renew_list = Utils.findRequiredViewAsType(source, R.id.frame_renew_list, "field 'frame_renew_list'", FrameLayout.class);
    target.linear_renewlist = Utils.findRequiredViewAsType(source, R.id.linear_renewlist, "field 'linear_renewlist'", LinearLayout.class);
    target.lyLinear = Utils.findRequiredViewAsType(source, R.id.ly_linear, "field 'lyLinear'", RelativeLayout.class);
    target.linearBottomPatentArea = Utils.findRequiredViewAsType(source, R.id.linear_bottom_patentarea, "field 'linearBottomPatentArea'", LinearLayout.class);
    target.tvPatentBuyTips = Utils.findRequiredViewAsType(source, R.id.tv_patentbuy_tips, "field 'tvPatentBuyTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentInfoActivity target = this.target;
    // A second call fails here instead of nulling the fields again, and the reference is cleared
    // before the fields so any later call also lands on this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference means this activity no longer keeps its views reachable once
    // the bindings are cleared.
    target.toolbar = null;
    target.tabLayout = null;
    target.viewPager = null;
    target.hostingBtn = null;
    target.linear_patentinfo_dealbottom = null;
    target.patentdetail_homepage = null;
    target.patentdetail_deal = null;
    target.linearErrorImageView = null;
    target.patentInfoRenewBtn = null;
    target.patentInfoJoinList = null;
    target.frame_renew_list = null;
    target.linear_renewlist = null;
    target.lyLinear = null;
    target.linearBottomPatentArea = null;
    target.tvPatentBuyTips = null;
  }
}
