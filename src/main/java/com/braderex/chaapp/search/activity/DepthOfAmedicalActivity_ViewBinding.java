/*
 * Looks up fourteen views in a DepthOfAmedicalActivity layout through ButterKnife and stores each
 * one in the matching activity field, then nulls them all on unbind. The constructor fills every
 * field, so the fields can be used right after binding and must not be read after unbind().
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.zhy.view.flowlayout.TagFlowLayout;

public class DepthOfAmedicalActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind(); a null here means the bindings were already cleared, which is what
   * unbind() checks.
   */
  private DepthOfAmedicalActivity target;

  @UiThread
  public DepthOfAmedicalActivity_ViewBinding(DepthOfAmedicalActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set or
    // the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DepthOfAmedicalActivity_ViewBinding(DepthOfAmedicalActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message, so a layout change that drops or retypes one of these views fails here rather
    // than later.
    target.cominfoName = Utils.findRequiredViewAsType(source, R.id.cominfo_name, "field 'cominfoName'", TextView.class);
    target.cominfoNum = Utils.findRequiredViewAsType(source, R.id.cominfo_num, "field 'cominfoNum'", EditText.class);
    target.cominfoBili = Utils.findRequiredViewAsType(source, R.id.cominfo_bili, "field 'cominfoBili'", EditText.class);
    target.idFlowlayout = Utils.findRequiredViewAsType(source, R.id.id_flowlayout, "field 'idFlowlayout'", TagFlowLayout.class);
    target.ren = Utils.findRequiredViewAsType(source, R.id.ren, "field 'ren'", TextView.class);
    target.cominfoCheck = Utils.findRequiredViewAsType(source, R.id.cominfo_check, "field 'cominfoCheck'", TextView.class);
    target.idFlowlayoutMoney = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_money, "field 'idFlowlayoutMoney'", TagFlowLayout.class);
    target.linearBanner = Utils.findRequiredViewAsType(source, R.id.linear_banner, "field 'linearBanner'", FrameLayout.class);
    target.toolBar3 = Utils.findRequiredViewAsType(source, R.id.tool_bar3, "field 'toolBar3'", Toolbar.class);
    target.toolBar2 = Utils.findRequiredViewAsType(source, R.id.tool_bar2, "field 'toolBar2'", Toolbar.class);
    target.cominfoTitleLayout2 = Utils.findRequiredViewAsType(source, R.id.cominfo_title_layout2, "field 'cominfoTitleLayout2'", RelativeLayout.class);
    target.cominfoTitleLayout = Utils.findRequiredViewAsType(source, R.id.cominfo_title_layout, "field 'cominfoTitleLayout'", RelativeLayout.class);
    target.cominfoScrollview = Utils.findRequiredViewAsType(source, R.id.cominfo_scrollview, "field 'cominfoScrollview'", NestedScrollView.class);
    target.idFlowlayoutLi = Utils.findRequiredViewAsType(source, R.id.id_flowlayout_li, "field 'idFlowlayoutLi'", TagFlowLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DepthOfAmedicalActivity target = this.target;
    // A second unbind() throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so this binding no longer references the activity.
    this.target = null;

    // Dropping the view references stops the activity's fields from pointing at views of a
    // destroyed layout.
    target.cominfoName = null;
    target.cominfoNum = null;
    target.cominfoBili = null;
    target.idFlowlayout = null;
    target.ren = null;
    target.cominfoCheck = null;
    target.idFlowlayoutMoney = null;
    target.linearBanner = null;
    target.toolBar3 = null;
    target.toolBar2 = null;
    target.cominfoTitleLayout2 = null;
    target.cominfoTitleLayout = null;
    target.cominfoScrollview = null;
    target.idFlowlayoutLi = null;
  }
}
