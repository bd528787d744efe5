/*
 * Looks up thirteen views by resource id under a root view and stores each in a field of a
 * BrandConfirPayActivity2, after the parent binding has done its own lookups. unbind later sets
 * those same fields to null and then calls the parent's unbind. The saved target reference is what
 * lets unbind detect a repeated call.
 */
package com.braderex.chaapp.ui.activity.brandtransaction;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.braderex.chaapp.BaseConfireActivity_ViewBinding;
import com.braderex.chaapp.R;

public class BrandConfirPayActivity2_ViewBinding extends BaseConfireActivity_ViewBinding {
  private BrandConfirPayActivity2 target;

  @UiThread
  public BrandConfirPayActivity2_ViewBinding(BrandConfirPayActivity2 target) {
    // Uses the window's decor view as the search root, so each id is looked up across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BrandConfirPayActivity2_ViewBinding(BrandConfirPayActivity2 target, View source) {
    // The parent binding runs first, so its lookups happen before these.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent or the view is not of the given class; the quoted
    // field name only appears in that error message.
    target.tv_taxes_tips = Utils.findRequiredViewAsType(source, R.id.tv_taxes_tips, "field 'tv_taxes_tips'", TextView.class);
    target.tv_taxes = Utils.findRequiredViewAsType(source, R.id.tv_taxes, "field 'tv_taxes'", TextView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_count = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tv_count'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type_sub = Utils.findRequiredViewAsType(source, R.id.tv_type_sub, "field 'tv_type_sub'", TextView.class);
    target.img_logo = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'img_logo'", ImageView.class);
    target.img_close = Utils.findRequiredViewAsType(source, R.id.img_close, "field 'img_close'", ImageView.class);
    // The field is toolBar while the id is tool_bar; the message string uses the field name.
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolBar'", Toolbar.class);
    target.tv_count_bottom = Utils.findRequiredViewAsType(source, R.id.tv_count_bottom, "field 'tv_count_bottom'", TextView.class);
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.tv_fapiao_tips = Utils.findRequiredViewAsType(source, R.id.tv_fapiao_tips, "field 'tv_fapiao_tips'", TextView.class);
  }

  @Override
  public void unbind() {
    BrandConfirPayActivity2 target = this.target;
    // A second unbind finds target already null and throws, so unbind may run only once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_taxes_tips = null;
    target.tv_taxes = null;
    target.recylerview = null;
    target.tv_money = null;
    target.tv_count = null;
    target.tv_title = null;
    target.tv_type_sub = null;
    target.img_logo = null;
    target.img_close = null;
    target.toolBar = null;
    target.tv_count_bottom = null;
    target.ll_tips = null;
    target.tv_fapiao_tips = null;

    // Parent teardown runs after these fields are released, the reverse of the constructor's
    // order.
    super.unbind();
  }
}
