/*
 * Binds nineteen views of the material submission screen into the activity's fields and sets every
 * one back to null on unbind. They include three recycler lists, seven FixedCursorEditText inputs
 * and the toolbar. Construction must follow setting the content view, since every lookup is
 * required and throws an exception naming the field when the id is absent or the view is of
 * another class. After unbind these fields are null, so later code must not use them.
 */
package com.braderex.chaapp.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.FixedCursorEditText;

public class SubmitMaterialActivity_ViewBinding implements Unbinder {
  private SubmitMaterialActivity target;

  @UiThread
  public SubmitMaterialActivity_ViewBinding(SubmitMaterialActivity target) {
    // Takes the decor view as root, so views anywhere in the window, toolbar included, can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SubmitMaterialActivity_ViewBinding(SubmitMaterialActivity target, View source) {
    this.target = target;

    // The quoted text only labels the field in the exception message; the id alone decides which
    // view is found.
    target.recycler_submit_material = Utils.findRequiredViewAsType(source, R.id.recycler_submit_material, "field 'recycler_submit_material'", RecyclerView.class);
    target.rel_choose_serviceitem = Utils.findRequiredViewAsType(source, R.id.rel_choose_serviceitem, "field 'rel_choose_serviceitem'", RelativeLayout.class);
    target.linear_materialinfo_upload = Utils.findRequiredViewAsType(source, R.id.linear_materialinfo_upload, "field 'linear_materialinfo_upload'", LinearLayout.class);
    target.recycler_picselect = Utils.findRequiredViewAsType(source, R.id.recycler_picselect, "field 'recycler_picselect'", RecyclerView.class);
    target.tv_material_submit = Utils.findRequiredViewAsType(source, R.id.tv_material_submit, "field 'tv_material_submit'", TextView.class);
    // The layout id is tool_bar while the field is toolbar; the id must match the layout, not the
    // field name.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.edit_brandname = Utils.findRequiredViewAsType(source, R.id.edit_brandname, "field 'edit_brandname'", FixedCursorEditText.class);
    target.edit_desc_trademark = Utils.findRequiredViewAsType(source, R.id.edit_desc_trademark, "field 'edit_desc_trademark'", FixedCursorEditText.class);
    // Although its name starts with tv_, this field is bound as FixedCursorEditText, so the layout
    // view under this id must be of that class or the lookup throws.
    target.tv_applypeople_name = Utils.findRequiredViewAsType(source, R.id.tv_applypeople_name, "field 'tv_applypeople_name'", FixedCursorEditText.class);
    target.edit_social_credit_code = Utils.findRequiredViewAsType(source, R.id.edit_social_credit_code, "field 'edit_social_credit_code'", FixedCursorEditText.class);
    target.edit_business_license_address = Utils.findRequiredViewAsType(source, R.id.edit_business_license_address, "field 'edit_business_license_address'", FixedCursorEditText.class);
    target.edit_applypeople_email = Utils.findRequiredViewAsType(source, R.id.edit_applypeople_email, "field 'edit_applypeople_email'", FixedCursorEditText.class);
    target.edit_common_applyperson_name = Utils.findRequiredViewAsType(source, R.id.edit_common_applyperson_name, "field 'edit_common_applyperson_name'", FixedCursorEditText.class);
    target.tv_serviceitem_txt = Utils.findRequiredViewAsType(source, R.id.tv_serviceitem_txt, "field 'tv_serviceitem_txt'", TextView.class);
    // Field and id share the spelling lienar, and the activity refers to the field by this exact
    // name, so a rename must be made in both places.
    target.lienar_submitmaterial_btn = Utils.findRequiredViewAsType(source, R.id.lienar_submitmaterial_btn, "field 'lienar_submitmaterial_btn'", LinearLayout.class);
    target.linear_materialinfo_layout = Utils.findRequiredViewAsType(source, R.id.linear_materialinfo_layout, "field 'linear_materialinfo_layout'", LinearLayout.class);
    target.linear_entrust_layout = Utils.findRequiredViewAsType(source, R.id.linear_entrust_layout, "field 'linear_entrust_layout'", LinearLayout.class);
    target.iv_service_item = Utils.findRequiredViewAsType(source, R.id.iv_service_item, "field 'iv_service_item'", ImageView.class);
    target.recycler_brand_picselect = Utils.findRequiredViewAsType(source, R.id.recycler_brand_picselect, "field 'recycler_brand_picselect'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitMaterialActivity target = this.target;
    // A second call throws here, since the first call has already cleared the reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's hold on the views, so they need not outlive the
    // screen's layout.
    target.recycler_submit_material = null;
    target.rel_choose_serviceitem = null;
    target.linear_materialinfo_upload = null;
    target.recycler_picselect = null;
    target.tv_material_submit = null;
    target.toolbar = null;
    target.edit_brandname = null;
    target.edit_desc_trademark = null;
    target.tv_applypeople_name = null;
    target.edit_social_credit_code = null;
    target.edit_business_license_address = null;
    target.edit_applypeople_email = null;
    target.edit_common_applyperson_name = null;
    target.tv_serviceitem_txt = null;
    target.lienar_submitmaterial_btn = null;
    target.linear_materialinfo_layout = null;
    target.linear_entrust_layout = null;
    target.iv_service_item = null;
    target.recycler_brand_picselect = null;
  }
}
