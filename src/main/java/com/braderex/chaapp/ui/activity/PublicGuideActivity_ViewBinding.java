/*
 * Wires PublicGuideActivity's toolbar, title, guide image and text, confirm button, tab strip and
 * pager to their fields by resource id, and nulls them on unbind. The constructor throws if any
 * listed id is missing from the source view or holds a view of another type, and the message names
 * the field. unbind clears the target first, so a second call throws IllegalStateException.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.PagerSlidingTabStrip;

public class PublicGuideActivity_ViewBinding implements Unbinder {
  private PublicGuideActivity target;

  /**
   * Searches the activity's decor view, so this must run after the content view is set.
   */
  @UiThread
  public PublicGuideActivity_ViewBinding(PublicGuideActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublicGuideActivity_ViewBinding(PublicGuideActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.titleName = Utils.findRequiredViewAsType(source, R.id.title_box_name, "field 'titleName'", TextView.class);
    target.guideImage = Utils.findRequiredViewAsType(source, R.id.public_image, "field 'guideImage'", ImageView.class);
    target.guideDes = Utils.findRequiredViewAsType(source, R.id.public_des_txt, "field 'guideDes'", TextView.class);
    target.confirmBtn = Utils.findRequiredViewAsType(source, R.id.confirm_btn, "field 'confirmBtn'", TextView.class);
    target.pagerStrip = Utils.findRequiredViewAsType(source, R.id.pagerStrip, "field 'pagerStrip'", PagerSlidingTabStrip.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.tec_viewPager, "field 'mViewPager'", ViewPager.class);
  }

  /**
   * Every field set in the constructor is nulled here, so the activity keeps no view references
   * after unbind.
   */
  @Override
  @CallSuper
  public void unbind() {
    PublicGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.titleName = null;
    target.guideImage = null;
    target.guideDes = null;
    target.confirmBtn = null;
    target.pagerStrip = null;
    target.mViewPager = null;
  }
}
