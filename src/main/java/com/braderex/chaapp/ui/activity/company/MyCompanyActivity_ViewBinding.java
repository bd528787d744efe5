/*
 * Binds MyCompanyActivity's fifteen @BindView fields to views in its layout and releases them
 * again. The constructor looks up each id under the given root and assigns the result to the
 * matching field. unbind clears the target and then every field, and it may be called only once
 * per binding.
 */
package com.braderex.chaapp.ui.activity.company;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MyCompanyActivity_ViewBinding implements Unbinder {
  private MyCompanyActivity target;

  /**
   * Uses the window's decor view as the root, so the activity's layout must already be set when
   * this runs or every lookup fails.
   */
  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup throws if the id is missing under source or the view has another type, and the
   * quoted field name appears in that error. Binding stops at the first failure, so fields
   * assigned before it stay set.
   */
  @UiThread
  public MyCompanyActivity_ViewBinding(MyCompanyActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.recyclerHe = Utils.findRequiredViewAsType(source, R.id.recycler_he, "field 'recyclerHe'", RecyclerView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.lineKong = Utils.findRequiredViewAsType(source, R.id.line_kong, "field 'lineKong'", LinearLayout.class);
    target.llHaveCompany = Utils.findRequiredViewAsType(source, R.id.ll_have_company, "field 'llHaveCompany'", LinearLayout.class);
    target.tvNum3 = Utils.findRequiredViewAsType(source, R.id.tv_num3, "field 'tvNum3'", TextView.class);
    target.recyclerWei = Utils.findRequiredViewAsType(source, R.id.recycler_wei, "field 'recyclerWei'", RecyclerView.class);
    target.mForbiddenRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_forbidden, "field 'mForbiddenRecyclerView'", RecyclerView.class);
    target.mForbiddenNum = Utils.findRequiredViewAsType(source, R.id.tv_mum_forbidden, "field 'mForbiddenNum'", TextView.class);
    target.linearYirenzheng = Utils.findRequiredViewAsType(source, R.id.linear_yirenzheng, "field 'linearYirenzheng'", LinearLayout.class);
    target.linearDairenzheng = Utils.findRequiredViewAsType(source, R.id.linear_dairenzheng, "field 'linearDairenzheng'", LinearLayout.class);
    target.linearWeirenzheng = Utils.findRequiredViewAsType(source, R.id.linear_weirenzheng, "field 'linearWeirenzheng'", LinearLayout.class);
    target.mLinearForbidden = Utils.findRequiredViewAsType(source, R.id.ll_forbidden, "field 'mLinearForbidden'", LinearLayout.class);
  }

  /**
   * Reading and nulling target before clearing the fields makes a second call throw instead of
   * silently passing. Subclasses that override unbind must call this version. Nulling each field
   * drops the activity's references to the views.
   */
  @Override
  @CallSuper
  public void unbind() {
    MyCompanyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.recycler = null;
    target.recyclerHe = null;
    target.tvNum = null;
    target.tvNum2 = null;
    target.lineKong = null;
    target.llHaveCompany = null;
    target.tvNum3 = null;
    target.recyclerWei = null;
    target.mForbiddenRecyclerView = null;
    target.mForbiddenNum = null;
    target.linearYirenzheng = null;
    target.linearDairenzheng = null;
    target.linearWeirenzheng = null;
    target.mLinearForbidden = null;
  }
}
