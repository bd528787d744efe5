/*
 * Binds the views of MyQiYeInfoActivity's layout to the activity's fields, and later releases
 * them. The constructor looks up each id under a source view and writes the result straight into
 * the matching activity field, cast to the field's declared type. unbind nulls those same fields
 * and marks the binding as used up. Every lookup is required, so the binding can only be built
 * after the activity's content view is in place, and unbind may be called only once.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class MyQiYeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields get filled in. It is null once unbind has run, and that is how a second
   * unbind is detected.
   */
  private MyQiYeInfoActivity target;

  /**
   * Convenience constructor that uses the window's decor view as the search root, so any id inside
   * the content view can be found.
   */
  @UiThread
  public MyQiYeInfoActivity_ViewBinding(MyQiYeInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each required lookup throws if the id is absent under source or the view is not of the
   * requested class, and the quoted text names the field in that error. Lookups run in order, so a
   * failure leaves the earlier fields assigned and the later ones untouched.
   */
  @UiThread
  public MyQiYeInfoActivity_ViewBinding(MyQiYeInfoActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tvXingming = Utils.findRequiredViewAsType(source, R.id.tv_xingming, "field 'tvXingming'", TextView.class);
    target.linearName = Utils.findRequiredViewAsType(source, R.id.linear_name, "field 'linearName'", LinearLayout.class);
    // view3, view4, view1, view5, view2 and viewYou are looked up as plain View with no cast, so
    // any view type at those ids satisfies them.
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.tvShenfenzhenghao = Utils.findRequiredViewAsType(source, R.id.tv_shenfenzhenghao, "field 'tvShenfenzhenghao'", TextView.class);
    target.linearShenfenzhenghao = Utils.findRequiredViewAsType(source, R.id.linear_shenfenzhenghao, "field 'linearShenfenzhenghao'", LinearLayout.class);
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.tvMyPhone = Utils.findRequiredViewAsType(source, R.id.tv_my_phone, "field 'tvMyPhone'", TextView.class);
    target.linearMyphone = Utils.findRequiredViewAsType(source, R.id.linear_myphone, "field 'linearMyphone'", LinearLayout.class);
    target.tvLeixing = Utils.findRequiredViewAsType(source, R.id.tv_leixing, "field 'tvLeixing'", TextView.class);
    target.lineLeixing = Utils.findRequiredViewAsType(source, R.id.line_leixing, "field 'lineLeixing'", LinearLayout.class);
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.yunSearchView = Utils.findRequiredViewAsType(source, R.id.yun_search_view, "field 'yunSearchView'", TextView.class);
    target.lineQiye = Utils.findRequiredViewAsType(source, R.id.line_qiye, "field 'lineQiye'", LinearLayout.class);
    target.view5 = Utils.findRequiredView(source, R.id.view5, "field 'view5'");
    target.tvXinyongCode = Utils.findRequiredViewAsType(source, R.id.tv_xinyong_code, "field 'tvXinyongCode'", TextView.class);
    target.lineXingyong = Utils.findRequiredViewAsType(source, R.id.line_xingyong, "field 'lineXingyong'", LinearLayout.class);
    target.tvLianxiren = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren, "field 'tvLianxiren'", TextView.class);
    target.linearLianxiName = Utils.findRequiredViewAsType(source, R.id.linear_lianxi_name, "field 'linearLianxiName'", LinearLayout.class);
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.tvLianxirenPhone = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren_phone, "field 'tvLianxirenPhone'", TextView.class);
    target.linearLianxiPhone = Utils.findRequiredViewAsType(source, R.id.linear_lianxi_phone, "field 'linearLianxiPhone'", LinearLayout.class);
    target.tvCailiao = Utils.findRequiredViewAsType(source, R.id.tv_cailiao, "field 'tvCailiao'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivShenFenZhengPicA = Utils.findRequiredViewAsType(source, R.id.iv_shen_fen_zheng_pic_a, "field 'ivShenFenZhengPicA'", ImageView.class);
    target.ivShenFenZhengPicB = Utils.findRequiredViewAsType(source, R.id.iv_shen_fen_zheng_pic_b, "field 'ivShenFenZhengPicB'", ImageView.class);
    target.tvGonghao = Utils.findRequiredViewAsType(source, R.id.tv_gonghao, "field 'tvGonghao'", TextView.class);
    target.tvLianxirenYouxiang = Utils.findRequiredViewAsType(source, R.id.tv_lianxiren_youxiang, "field 'tvLianxirenYouxiang'", TextView.class);
    target.linearLianxiYouxiang = Utils.findRequiredViewAsType(source, R.id.linear_lianxi_youxiang, "field 'linearLianxiYouxiang'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvQyhint = Utils.findRequiredViewAsType(source, R.id.tv_qyhint, "field 'tvQyhint'", TextView.class);
    target.lineCailiao = Utils.findRequiredViewAsType(source, R.id.line_cailiao, "field 'lineCailiao'", LinearLayout.class);
    target.tvYouxiang = Utils.findRequiredViewAsType(source, R.id.tv_youxiang, "field 'tvYouxiang'", TextView.class);
    target.viewYou = Utils.findRequiredView(source, R.id.view_you, "field 'viewYou'");
    target.llHaveNetwork = Utils.findRequiredViewAsType(source, R.id.ll_have_network, "field 'llHaveNetwork'", LinearLayout.class);
    target.llNoNetworkAll = Utils.findRequiredViewAsType(source, R.id.ll_no_network_all, "field 'llNoNetworkAll'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQiYeInfoActivity target = this.target;
    // A second call finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference to the activity is dropped before its fields are cleared, so a repeated call
    // is rejected by the check above.
    this.target = null;

    target.toolBar = null;
    target.tvXingming = null;
    target.linearName = null;
    target.view3 = null;
    target.tvShenfenzhenghao = null;
    target.linearShenfenzhenghao = null;
    target.view4 = null;
    target.tvMyPhone = null;
    target.linearMyphone = null;
    target.tvLeixing = null;
    target.lineLeixing = null;
    target.view1 = null;
    target.yunSearchView = null;
    target.lineQiye = null;
    target.view5 = null;
    target.tvXinyongCode = null;
    target.lineXingyong = null;
    target.tvLianxiren = null;
    target.linearLianxiName = null;
    target.view2 = null;
    target.tvLianxirenPhone = null;
    target.linearLianxiPhone = null;
    target.tvCailiao = null;
    target.tvHint = null;
    target.ivShenFenZhengPicA = null;
    target.ivShenFenZhengPicB = null;
    target.tvGonghao = null;
    target.tvLianxirenYouxiang = null;
    target.linearLianxiYouxiang = null;
    target.tvTitle = null;
    target.tvQyhint = null;
    target.lineCailiao = null;
    target.tvYouxiang = null;
    target.viewYou = null;
    target.llHaveNetwork = null;
    target.llNoNetworkAll = null;
  }
}
