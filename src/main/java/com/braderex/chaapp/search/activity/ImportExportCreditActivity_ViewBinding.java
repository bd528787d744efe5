/*
 * Connects the views of an ImportExportCreditActivity layout to the activity's @BindView fields
 * and clears them again. The constructor resolves each id under a root view and stores the result
 * in the matching public field. unbind releases the activity and nulls those fields, and it may
 * run only once per binding.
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

public class ImportExportCreditActivity_ViewBinding implements Unbinder {
  /**
   * Held between construction and unbind; a null value afterwards shows the binding was released.
   */
  private ImportExportCreditActivity target;

  @UiThread
  public ImportExportCreditActivity_ViewBinding(ImportExportCreditActivity target) {
    // The window's decor view serves as the root when none is given.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImportExportCreditActivity_ViewBinding(ImportExportCreditActivity target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another class, and the message names
    // the field. A layout change that drops an id therefore shows up as soon as the binding is
    // built.
    target.import_tv_regnum = Utils.findRequiredViewAsType(source, R.id.import_tv_regnum, "field 'import_tv_regnum'", TextView.class);
    target.tv_register_customs = Utils.findRequiredViewAsType(source, R.id.tv_register_customs, "field 'tv_register_customs'", TextView.class);
    target.linear_errorimageview = Utils.findRequiredViewAsType(source, R.id.linear_errorimageview, "field 'linear_errorimageview'", RelativeLayout.class);
    target.tv_notice_people = Utils.findRequiredViewAsType(source, R.id.tv_notice_people, "field 'tv_notice_people'", TextView.class);
    target.tv_elbusiness_type = Utils.findRequiredViewAsType(source, R.id.tv_elbusiness_type, "field 'tv_elbusiness_type'", TextView.class);
    target.tv_industry_types = Utils.findRequiredViewAsType(source, R.id.tv_industry_types, "field 'tv_industry_types'", TextView.class);
    target.tv_period_validity = Utils.findRequiredViewAsType(source, R.id.tv_period_validity, "field 'tv_period_validity'", TextView.class);
    target.tv_register_date = Utils.findRequiredViewAsType(source, R.id.tv_register_date, "field 'tv_register_date'", TextView.class);
    target.tv_annual_report = Utils.findRequiredViewAsType(source, R.id.tv_annual_report, "field 'tv_annual_report'", TextView.class);
    target.tv_customs_cancellation_mark = Utils.findRequiredViewAsType(source, R.id.tv_customs_cancellation_mark, "field 'tv_customs_cancellation_mark'", TextView.class);
    target.tv_special_trade_area = Utils.findRequiredViewAsType(source, R.id.tv_special_trade_area, "field 'tv_special_trade_area'", TextView.class);
    target.tv_business_category = Utils.findRequiredViewAsType(source, R.id.tv_business_category, "field 'tv_business_category'", TextView.class);
    target.tv_division_economic_zones = Utils.findRequiredViewAsType(source, R.id.tv_division_economic_zones, "field 'tv_division_economic_zones'", TextView.class);
    target.tv_administrative_division = Utils.findRequiredViewAsType(source, R.id.tv_administrative_division, "field 'tv_administrative_division'", TextView.class);
    // The field is named toolbar while its id is tool_bar; the third argument names the field for
    // error messages.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImportExportCreditActivity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are nulled in the same order they were bound; each @BindView field needs a line in
    // the constructor and a line here.
    target.import_tv_regnum = null;
    target.tv_register_customs = null;
    target.linear_errorimageview = null;
    target.tv_notice_people = null;
    target.tv_elbusiness_type = null;
    target.tv_industry_types = null;
    target.tv_period_validity = null;
    target.tv_register_date = null;
    target.tv_annual_report = null;
    target.tv_customs_cancellation_mark = null;
    target.tv_special_trade_area = null;
    target.tv_business_category = null;
    target.tv_division_economic_zones = null;
    target.tv_administrative_division = null;
    target.toolbar = null;
  }
}
