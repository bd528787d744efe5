/*
 * Connects HomeKeChuangFragment's twelve view fields, eleven LinearLayouts and one RecyclerView,
 * to its layout. The constructor looks each id up in the source view with a required, typed
 * lookup, so binding fails at construction if any id is missing or is a different view type.
 * unbind takes the stored target, clears that reference and then sets all twelve fields to null.
 * Only the first unbind call succeeds; a repeat call throws IllegalStateException.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class HomeKeChuangFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment until unbind; a null value marks the bindings as already cleared.
   */
  private HomeKeChuangFragment target;

  @UiThread
  public HomeKeChuangFragment_ViewBinding(HomeKeChuangFragment target, View source) {
    this.target = target;

    target.lineRmZhuche = Utils.findRequiredViewAsType(source, R.id.line_rm_zhuche, "field 'lineRmZhuche'", LinearLayout.class);
    target.lineRmZhuanli = Utils.findRequiredViewAsType(source, R.id.line_rm_zhuanli, "field 'lineRmZhuanli'", LinearLayout.class);
    target.lineRmBanquan = Utils.findRequiredViewAsType(source, R.id.line_rm_banquan, "field 'lineRmBanquan'", LinearLayout.class);
    target.lineRmRenzheng = Utils.findRequiredViewAsType(source, R.id.line_rm_renzheng, "field 'lineRmRenzheng'", LinearLayout.class);
    target.lineRmSheji = Utils.findRequiredViewAsType(source, R.id.line_rm_sheji, "field 'lineRmSheji'", LinearLayout.class);
    target.lineRmZixun = Utils.findRequiredViewAsType(source, R.id.line_rm_zixun, "field 'lineRmZixun'", LinearLayout.class);
    target.lineRmZhuli = Utils.findRequiredViewAsType(source, R.id.line_rm_zhuli, "field 'lineRmZhuli'", LinearLayout.class);
    target.lineFamingZhuanli = Utils.findRequiredViewAsType(source, R.id.line_faming_zhuanli, "field 'lineFamingZhuanli'", LinearLayout.class);
    target.lineZhuanliWaiguan = Utils.findRequiredViewAsType(source, R.id.line_zhuanli_waiguan, "field 'lineZhuanliWaiguan'", LinearLayout.class);
    target.lineZhuanliShiyong = Utils.findRequiredViewAsType(source, R.id.line_zhuanli_shiyong, "field 'lineZhuanliShiyong'", LinearLayout.class);
    target.lineZhuanliDafu = Utils.findRequiredViewAsType(source, R.id.line_zhuanli_dafu, "field 'lineZhuanliDafu'", LinearLayout.class);
    // recylerview is the one field the fragment's initData uses; it must be bound before initData
    // runs.
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeKeChuangFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the null check above.
    this.target = null;

    target.lineRmZhuche = null;
    target.lineRmZhuanli = null;
    target.lineRmBanquan = null;
    target.lineRmRenzheng = null;
    target.lineRmSheji = null;
    target.lineRmZixun = null;
    target.lineRmZhuli = null;
    target.lineFamingZhuanli = null;
    target.lineZhuanliWaiguan = null;
    target.lineZhuanliShiyong = null;
    target.lineZhuanliDafu = null;
    target.recylerview = null;
  }
}
