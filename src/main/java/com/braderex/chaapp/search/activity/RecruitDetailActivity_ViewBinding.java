/*
 * Finds the recruit detail screen's nine text views, placeholder layout and toolbar in a view tree
 * and stores them in the activity's public fields. On unbind it clears them all again. A binding
 * can be unbound only once; a second call throws.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class RecruitDetailActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, which is how a second unbind is detected.
   */
  private RecruitDetailActivity target;

  @UiThread
  public RecruitDetailActivity_ViewBinding(RecruitDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view has to be set
    // beforehand.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RecruitDetailActivity_ViewBinding(RecruitDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field when the id is missing, and
    // also fails when the found view is not of the given type.
    target.tv_recruit_name = Utils.findRequiredViewAsType(source, R.id.tv_recruit_name, "field 'tv_recruit_name'", TextView.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.tv_recruit_money = Utils.findRequiredViewAsType(source, R.id.tv_recruit_money, "field 'tv_recruit_money'", TextView.class);
    target.tv_recruit_company = Utils.findRequiredViewAsType(source, R.id.tv_recruit_company, "field 'tv_recruit_company'", TextView.class);
    target.tv_recruit_address = Utils.findRequiredViewAsType(source, R.id.tv_recruit_address, "field 'tv_recruit_address'", TextView.class);
    target.tv_recruit_work_years = Utils.findRequiredViewAsType(source, R.id.tv_recruit_work_years, "field 'tv_recruit_work_years'", TextView.class);
    target.tv_recruit_edu = Utils.findRequiredViewAsType(source, R.id.tv_recruit_edu, "field 'tv_recruit_edu'", TextView.class);
    target.tv_recruit_source = Utils.findRequiredViewAsType(source, R.id.tv_recruit_source, "field 'tv_recruit_source'", TextView.class);
    target.tv_recruit_people_num = Utils.findRequiredViewAsType(source, R.id.tv_recruit_people_num, "field 'tv_recruit_people_num'", TextView.class);
    target.tv_recruit_desc = Utils.findRequiredViewAsType(source, R.id.tv_recruit_desc, "field 'tv_recruit_desc'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clears target first so the binding counts as used, then nulls every field so the activity no
    // longer holds the views.
    RecruitDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_recruit_name = null;
    target.linear_errorimageview = null;
    target.tv_recruit_money = null;
    target.tv_recruit_company = null;
    target.tv_recruit_address = null;
    target.tv_recruit_work_years = null;
    target.tv_recruit_edu = null;
    target.tv_recruit_source = null;
    target.tv_recruit_people_num = null;
    target.tv_recruit_desc = null;
    target.toolbar = null;
  }
}
