/*
 * Connects the views of an inflated ICBCInfoActivity layout to the activity's @BindView fields and
 * clears them again later. The constructor looks up each view by id under a root view and stores
 * it in the matching field. unbind nulls the same fields, so the activity no longer holds the
 * views. The binding keeps the activity in target between the two calls, and unbind may run only
 * once.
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
import com.braderex.common.view.RoundImageView;

public class ICBCInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards marks the binding as
   * already released.
   */
  private ICBCInfoActivity target;

  @UiThread
  public ICBCInfoActivity_ViewBinding(ICBCInfoActivity target) {
    // When no root is given, the window's decor view is searched, so every id in the activity's
    // content can be reached.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ICBCInfoActivity_ViewBinding(ICBCInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the message names the field. A layout missing any of these ids therefore fails at bind time
    // rather than later at setText.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.tvYwName = Utils.findRequiredViewAsType(source, R.id.tv_yw_name, "field 'tvYwName'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvHangye = Utils.findRequiredViewAsType(source, R.id.tv_hangye, "field 'tvHangye'", TextView.class);
    target.tvIcbcCode = Utils.findRequiredViewAsType(source, R.id.tv_icbc_code, "field 'tvIcbcCode'", TextView.class);
    target.tvXinyongCode = Utils.findRequiredViewAsType(source, R.id.tv_xinyong_code, "field 'tvXinyongCode'", TextView.class);
    target.tvShibie = Utils.findRequiredViewAsType(source, R.id.tv_shibie, "field 'tvShibie'", TextView.class);
    target.tvDateTime = Utils.findRequiredViewAsType(source, R.id.tv_date_time, "field 'tvDateTime'", TextView.class);
    target.tvZhunheDate = Utils.findRequiredViewAsType(source, R.id.tv_zhunhe_date, "field 'tvZhunheDate'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvFanwei = Utils.findRequiredViewAsType(source, R.id.tv_fanwei, "field 'tvFanwei'", TextView.class);
    target.tvIcbcName = Utils.findRequiredViewAsType(source, R.id.tv_icbc_name, "field 'tvIcbcName'", TextView.class);
    target.tvZuzhijigouCode = Utils.findRequiredViewAsType(source, R.id.tv_zuzhijigou_code, "field 'tvZuzhijigouCode'", TextView.class);
    target.imIcon = Utils.findRequiredViewAsType(source, R.id.im_icon, "field 'imIcon'", RoundImageView.class);
    target.tvYingyeDate = Utils.findRequiredViewAsType(source, R.id.tv_yingye_date, "field 'tvYingyeDate'", TextView.class);
    // tv_title is bound like the others; the activity writes to it only from the logo failure
    // listener.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ICBCInfoActivity target = this.target;
    // A second call finds target already null and throws, so each binding must be unbound exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the views, so the binding itself also drops its reference to the
    // activity.
    this.target = null;

    // Every field set in the constructor is nulled here; a new @BindView field needs a line in
    // both places.
    target.toolBar = null;
    target.linear_errorimageview = null;
    target.tvYwName = null;
    target.tvName = null;
    target.tvStartTime = null;
    target.tvMoney = null;
    target.tvCode = null;
    target.tvType = null;
    target.tvHangye = null;
    target.tvIcbcCode = null;
    target.tvXinyongCode = null;
    target.tvShibie = null;
    target.tvDateTime = null;
    target.tvZhunheDate = null;
    target.tvAddress = null;
    target.tvFanwei = null;
    target.tvIcbcName = null;
    target.tvZuzhijigouCode = null;
    target.imIcon = null;
    target.tvYingyeDate = null;
    target.tv_title = null;
  }
}
