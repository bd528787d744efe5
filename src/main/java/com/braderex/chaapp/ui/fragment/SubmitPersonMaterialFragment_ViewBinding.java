/*
 * Connects a SubmitPersonMaterialFragment to the views of its inflated layout and later
 * disconnects it, following Butter Knife's Unbinder contract. The constructor looks up each
 * required view by resource id in the supplied source view, checks its class and stores it
 * straight into the matching field of the fragment. unbind() then clears those same fields and
 * forgets the fragment. The calls must come in that order, and unbind may run only once per
 * binding. Both ends touch views, so they are meant for the UI thread.
 */
package com.braderex.chaapp.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.FixedCursorEditText;

public class SubmitPersonMaterialFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound also serves as the "still bound" flag: unbind sets it to null and
   * refuses to run again once it is null.
   */
  private SubmitPersonMaterialFragment target;

  /**
   * Every lookup is required. If an id is absent from source, or the view found there is not of
   * the requested class, Butter Knife throws an IllegalStateException whose message names the
   * field through the quoted description string. A layout edit that drops or retypes one of these
   * views therefore fails here at bind time rather than later as a null or cast error.
   */
  @UiThread
  public SubmitPersonMaterialFragment_ViewBinding(SubmitPersonMaterialFragment target,
      View source) {
    this.target = target;

    target.recycler_submit_material = Utils.findRequiredViewAsType(source, R.id.recycler_submit_material, "field 'recycler_submit_material'", RecyclerView.class);
    target.rel_choose_serviceitem = Utils.findRequiredViewAsType(source, R.id.rel_choose_serviceitem, "field 'rel_choose_serviceitem'", RelativeLayout.class);
    target.rel_brand_sample_upload = Utils.findRequiredViewAsType(source, R.id.rel_brand_sample_upload, "field 'rel_brand_sample_upload'", RelativeLayout.class);
    target.rel_brand_sample_upload_back = Utils.findRequiredViewAsType(source, R.id.rel_brand_sample_upload_back, "field 'rel_brand_sample_upload_back'", RelativeLayout.class);
    target.rel_brand_sample_upload_license = Utils.findRequiredViewAsType(source, R.id.rel_brand_sample_upload_license, "field 'rel_brand_sample_upload_license'", RelativeLayout.class);
    target.linear_materialinfo_upload = Utils.findRequiredViewAsType(source, R.id.linear_materialinfo_upload, "field 'linear_materialinfo_upload'", LinearLayout.class);
    target.recycler_picselect = Utils.findRequiredViewAsType(source, R.id.recycler_picselect, "field 'recycler_picselect'", RecyclerView.class);
    target.tv_material_submit = Utils.findRequiredViewAsType(source, R.id.tv_material_submit, "field 'tv_material_submit'", TextView.class);
    // The field name and the id differ here: the field toolbar is filled from R.id.tool_bar, so
    // renaming either side needs this line updated too.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.material_iv_add = Utils.findRequiredViewAsType(source, R.id.material_iv_add, "field 'material_iv_add'", ImageView.class);
    target.material_iv_add_back = Utils.findRequiredViewAsType(source, R.id.material_iv_add_back, "field 'material_iv_add_back'", ImageView.class);
    target.progress_bar_back = Utils.findRequiredViewAsType(source, R.id.progress_bar_back, "field 'progress_bar_back'", ProgressBar.class);
    target.material_iv_add_license = Utils.findRequiredViewAsType(source, R.id.material_iv_add_license, "field 'material_iv_add_license'", ImageView.class);
    target.progress_bar_license = Utils.findRequiredViewAsType(source, R.id.progress_bar_license, "field 'progress_bar_license'", ProgressBar.class);
    // The edit fields from here on are fetched as FixedCursorEditText. The layout must declare
    // that view class for each of these ids, including tv_applypeople_name and tv_guoji despite
    // their prefix.
    target.edit_brandname = Utils.findRequiredViewAsType(source, R.id.edit_brandname, "field 'edit_brandname'", FixedCursorEditText.class);
    target.edit_desc_trademark = Utils.findRequiredViewAsType(source, R.id.edit_desc_trademark, "field 'edit_desc_trademark'", FixedCursorEditText.class);
    target.tv_applypeople_name = Utils.findRequiredViewAsType(source, R.id.tv_applypeople_name, "field 'tv_applypeople_name'", FixedCursorEditText.class);
    target.edit_social_credit_code = Utils.findRequiredViewAsType(source, R.id.edit_social_credit_code, "field 'edit_social_credit_code'", FixedCursorEditText.class);
    target.edit_business_license_address = Utils.findRequiredViewAsType(source, R.id.edit_business_license_address, "field 'edit_business_license_address'", FixedCursorEditText.class);
    target.edit_applypeople_email = Utils.findRequiredViewAsType(source, R.id.edit_applypeople_email, "field 'edit_applypeople_email'", FixedCursorEditText.class);
    target.edit_common_applyperson_name = Utils.findRequiredViewAsType(source, R.id.edit_common_applyperson_name, "field 'edit_common_applyperson_name'", FixedCursorEditText.class);
    target.tv_serviceitem_txt = Utils.findRequiredViewAsType(source, R.id.tv_serviceitem_txt, "field 'tv_serviceitem_txt'", TextView.class);
    // The id and the field both keep the spelling lienar, and each must match the layout and the
    // fragment exactly.
    target.lienar_submitmaterial_btn = Utils.findRequiredViewAsType(source, R.id.lienar_submitmaterial_btn, "field 'lienar_submitmaterial_btn'", LinearLayout.class);
    target.linear_materialinfo_layout = Utils.findRequiredViewAsType(source, R.id.linear_materialinfo_layout, "field 'linear_materialinfo_layout'", LinearLayout.class);
    target.linear_entrust_layout = Utils.findRequiredViewAsType(source, R.id.linear_entrust_layout, "field 'linear_entrust_layout'", LinearLayout.class);
    target.iv_service_item = Utils.findRequiredViewAsType(source, R.id.iv_service_item, "field 'iv_service_item'", ImageView.class);
    target.recycler_brand_picselect = Utils.findRequiredViewAsType(source, R.id.recycler_brand_picselect, "field 'recycler_brand_picselect'", RecyclerView.class);
    target.tv_guoji = Utils.findRequiredViewAsType(source, R.id.tv_guoji, "field 'tv_guoji'", FixedCursorEditText.class);
    target.linear_top_img = Utils.findRequiredViewAsType(source, R.id.linear_top_img, "field 'linear_top_img'", LinearLayout.class);
    target.linear_top_kind = Utils.findRequiredViewAsType(source, R.id.linear_top_kind, "field 'linear_top_kind'", LinearLayout.class);
    target.linear_companykind = Utils.findRequiredViewAsType(source, R.id.linear_companykind, "field 'linear_companykind'", LinearLayout.class);
    target.linear_personkind = Utils.findRequiredViewAsType(source, R.id.linear_personkind, "field 'linear_personkind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubmitPersonMaterialFragment target = this.target;
    // A second call fails with IllegalStateException rather than silently doing nothing, which
    // surfaces double-unbind mistakes in the fragment's lifecycle code.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing this first means the binding stops holding the fragment, and any further unbind
    // hits the check above.
    this.target = null;

    // Nulling every bound field lets the old view hierarchy be collected while the fragment object
    // itself lives on. This list mirrors the constructor one for one, so a field added there must
    // be cleared here as well.
    target.recycler_submit_material = null;
    target.rel_choose_serviceitem = null;
    target.rel_brand_sample_upload = null;
    target.rel_brand_sample_upload_back = null;
    target.rel_brand_sample_upload_license = null;
    target.linear_materialinfo_upload = null;
    target.recycler_picselect = null;
    target.tv_material_submit = null;
    target.toolbar = null;
    target.progress_bar = null;
    target.material_iv_add = null;
    target.material_iv_add_back = null;
    target.progress_bar_back = null;
    target.material_iv_add_license = null;
    target.progress_bar_license = null;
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
    target.tv_guoji = null;
    target.linear_top_img = null;
    target.linear_top_kind = null;
    target.linear_companykind = null;
    target.linear_personkind = null;
  }
}
