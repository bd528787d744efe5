/*
 * Binds the views of an EvaluatingActivity layout into that activity's fields by resource id, and
 * clears them again on unbind. The one-argument constructor passes the window's decor view as the
 * search root to the two-argument constructor, which does every lookup. unbind nulls the same
 * fields and may be called only once per binding. Each lookup is required, so a layout that lacks
 * any of these ids, or has a different view type at one of them, fails while the binding is built
 * instead of leaving a field null.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.chaapp.ui.view.ArrowProgressBar;

public class EvaluatingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; the constructor sets it and unbind sets it back to null, which is how a
   * second unbind call is detected.
   */
  private EvaluatingActivity target;

  /**
   * Searches the whole window content, so the activity's content view must already be set before
   * this runs.
   */
  @UiThread
  public EvaluatingActivity_ViewBinding(EvaluatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * source is the root searched for each id. Fields are assigned in the order below, so if one
   * lookup throws, the fields above it stay set and the ones below stay unassigned.
   */
  @UiThread
  public EvaluatingActivity_ViewBinding(EvaluatingActivity target, View source) {
    this.target = target;

    target.cominfoScrollview = Utils.findRequiredViewAsType(source, R.id.cominfo_scrollview, "field 'cominfoScrollview'", NestedScrollView.class);
    target.toolBar2 = Utils.findRequiredViewAsType(source, R.id.tool_bar2, "field 'toolBar2'", Toolbar.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.cominfoTitleLayout = Utils.findRequiredViewAsType(source, R.id.cominfo_title_layout, "field 'cominfoTitleLayout'", RelativeLayout.class);
    target.cominfoTitleLayout2 = Utils.findRequiredViewAsType(source, R.id.cominfo_title_layout2, "field 'cominfoTitleLayout2'", RelativeLayout.class);
    target.imview1 = Utils.findRequiredViewAsType(source, R.id.imview1, "field 'imview1'", ImageView.class);
    target.imview2 = Utils.findRequiredViewAsType(source, R.id.imview2, "field 'imview2'", ImageView.class);
    target.imview3 = Utils.findRequiredViewAsType(source, R.id.imview3, "field 'imview3'", ImageView.class);
    target.imview4 = Utils.findRequiredViewAsType(source, R.id.imview4, "field 'imview4'", ImageView.class);
    target.imview5 = Utils.findRequiredViewAsType(source, R.id.imview5, "field 'imview5'", ImageView.class);
    // These four are bound as plain View with no type check, unlike the typed lookups around them.
    target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
    target.view2 = Utils.findRequiredView(source, R.id.view2, "field 'view2'");
    target.view3 = Utils.findRequiredView(source, R.id.view3, "field 'view3'");
    target.view4 = Utils.findRequiredView(source, R.id.view4, "field 'view4'");
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text1, "field 'text1'", TextView.class);
    target.text2 = Utils.findRequiredViewAsType(source, R.id.text2, "field 'text2'", TextView.class);
    target.text3 = Utils.findRequiredViewAsType(source, R.id.text3, "field 'text3'", TextView.class);
    target.text4 = Utils.findRequiredViewAsType(source, R.id.text4, "field 'text4'", TextView.class);
    target.text5 = Utils.findRequiredViewAsType(source, R.id.text5, "field 'text5'", TextView.class);
    // The layout must declare the app's own ArrowProgressBar at this id, not a stock progress bar,
    // or the typed lookup fails.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ArrowProgressBar.class);
    target.cominfoTvTijian = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_tijian, "field 'cominfoTvTijian'", TextView.class);
    target.cominfoTvFangan = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_fangan, "field 'cominfoTvFangan'", TextView.class);
    target.tvKeji = Utils.findRequiredViewAsType(source, R.id.tv_keji, "field 'tvKeji'", TextView.class);
    target.tvGuanli = Utils.findRequiredViewAsType(source, R.id.tv_guanli, "field 'tvGuanli'", TextView.class);
    target.tvDengji = Utils.findRequiredViewAsType(source, R.id.tv_dengji, "field 'tvDengji'", TextView.class);
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", RecyclerView.class);
    target.tvZsz = Utils.findRequiredViewAsType(source, R.id.tv_zsz, "field 'tvZsz'", TextView.class);
    target.tvZsz1 = Utils.findRequiredViewAsType(source, R.id.tv_zsz1, "field 'tvZsz1'", TextView.class);
    target.cominfoTvComname = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_comname, "field 'cominfoTvComname'", TextView.class);
    target.linearBanner = Utils.findRequiredViewAsType(source, R.id.linear_banner, "field 'linearBanner'", FrameLayout.class);
    target.tvCompanyname = Utils.findRequiredViewAsType(source, R.id.tv_companyname, "field 'tvCompanyname'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatingActivity target = this.target;
    // A second unbind on the same binding throws instead of doing nothing; the field is cleared
    // right after the check, so every later call hits the throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views; code that reads these
    // fields after unbind will see null.
    target.cominfoScrollview = null;
    target.toolBar2 = null;
    target.toolBar = null;
    target.cominfoTitleLayout = null;
    target.cominfoTitleLayout2 = null;
    target.imview1 = null;
    target.imview2 = null;
    target.imview3 = null;
    target.imview4 = null;
    target.imview5 = null;
    target.view1 = null;
    target.view2 = null;
    target.view3 = null;
    target.view4 = null;
    target.text1 = null;
    target.text2 = null;
    target.text3 = null;
    target.text4 = null;
    target.text5 = null;
    target.progressBar = null;
    target.cominfoTvTijian = null;
    target.cominfoTvFangan = null;
    target.tvKeji = null;
    target.tvGuanli = null;
    target.tvDengji = null;
    target.listView = null;
    target.tvZsz = null;
    target.tvZsz1 = null;
    target.cominfoTvComname = null;
    target.linearBanner = null;
    target.tvCompanyname = null;
  }
}
