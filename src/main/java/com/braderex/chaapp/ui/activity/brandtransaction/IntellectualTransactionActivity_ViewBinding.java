/*
 * Connects IntellectualTransactionActivity's view fields to its inflated layout and later releases
 * them. Each constructor looks up every id in a source view, the window's decor view by default,
 * and stores the typed result in the matching field; unbind clears the same fields so the activity
 * no longer holds its views.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;

public class IntellectualTransactionActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks bindings that were already released.
   */
  private IntellectualTransactionActivity target;

  @UiThread
  public IntellectualTransactionActivity_ViewBinding(IntellectualTransactionActivity target) {
    // Searches the whole window, so the activity's layout must be set first or the required
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntellectualTransactionActivity_ViewBinding(IntellectualTransactionActivity target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent from source or has another type, naming
    // the quoted field in its message, so a layout lacking any of these views fails here.
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.iv_setting = Utils.findRequiredViewAsType(source, R.id.iv_setting, "field 'iv_setting'", ImageView.class);
    target.rl_brand = Utils.findRequiredViewAsType(source, R.id.rl_brand, "field 'rl_brand'", RelativeLayout.class);
    target.tv_brand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tv_brand'", TextView.class);
    // The three underline fields are plain View, so findRequiredView is used with no cast.
    target.view_brand = Utils.findRequiredView(source, R.id.view_brand, "field 'view_brand'");
    target.rl_patent = Utils.findRequiredViewAsType(source, R.id.rl_patent, "field 'rl_patent'", RelativeLayout.class);
    target.tv_patent = Utils.findRequiredViewAsType(source, R.id.tv_patent, "field 'tv_patent'", TextView.class);
    target.view_patent = Utils.findRequiredView(source, R.id.view_patent, "field 'view_patent'");
    target.rl_industrial_upgrading = Utils.findRequiredViewAsType(source, R.id.rl_industrial_upgrading, "field 'rl_industrial_upgrading'", RelativeLayout.class);
    target.tv_industrial_upgrading = Utils.findRequiredViewAsType(source, R.id.tv_industrial_upgrading, "field 'tv_industrial_upgrading'", TextView.class);
    target.view_industrial_upgrading = Utils.findRequiredView(source, R.id.view_industrial_upgrading, "field 'view_industrial_upgrading'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
    target.imgSearchTextDelete = Utils.findRequiredViewAsType(source, R.id.img_searchtext_delete, "field 'imgSearchTextDelete'", ImageView.class);
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.yun_search_view, "field 'mSearchView'", EditText.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntellectualTransactionActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The member is cleared first while the local copy still reaches the activity for the nulling
    // below.
    this.target = null;

    target.iv_back = null;
    target.iv_setting = null;
    target.rl_brand = null;
    target.tv_brand = null;
    target.view_brand = null;
    target.rl_patent = null;
    target.tv_patent = null;
    target.view_patent = null;
    target.rl_industrial_upgrading = null;
    target.tv_industrial_upgrading = null;
    target.view_industrial_upgrading = null;
    target.mViewPager = null;
    target.imgSearchTextDelete = null;
    target.mSearchView = null;
    target.tv_title = null;
    target.rl_search = null;
  }
}
