/*
 * Connects the views of AnnualReportDetailActivity to its @BindView fields and later clears them.
 * A constructor looks up each id inside a source view, checks its type and assigns the matching
 * activity field; the one-argument form searches the window's decor view. unbind sets every field
 * back to null and can succeed only once per binding, since it clears its own activity reference
 * first and throws when that reference is already gone.
 */
package com.braderex.chaapp.search.activity;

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

public class AnnualReportDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  private AnnualReportDetailActivity activity;

  @UiThread
  public AnnualReportDetailActivity_ViewBinding(AnnualReportDetailActivity activity) {
    // The decor view is the root of the whole window, so every view inflated from the layout can
    // be found under it.
    this(activity, activity.getWindow().getDecorView());
  }

  @UiThread
  public AnnualReportDetailActivity_ViewBinding(AnnualReportDetailActivity activity, View source) {
    // The activity is stored first so that unbind can later clear the same fields.
    this.activity = activity;

    // Utils.findRequiredViewAsType throws when the id is missing from source or the view has a
    // different class; the quoted field name goes into that error message. Each id here matches
    // the @BindView annotation on the same field.
    activity.annualInfoTvTitle = Utils.findRequiredViewAsType(source, R.id.annualinfo_tv_title, "field 'annualInfoTvTitle'", TextView.class);
    activity.reportPartnerRecycler = Utils.findRequiredViewAsType(source, R.id.report_partner_recycler, "field 'reportPartnerRecycler'", RecyclerView.class);
    activity.reportDetailCreditcode = Utils.findRequiredViewAsType(source, R.id.reportdetail_creditcode, "field 'reportDetailCreditcode'", TextView.class);
    activity.reportDetailCompanyname = Utils.findRequiredViewAsType(source, R.id.reportdetail_companyname, "field 'reportDetailCompanyname'", TextView.class);
    activity.reportDetailCompanyphone = Utils.findRequiredViewAsType(source, R.id.reportdetail_companyphone, "field 'reportDetailCompanyphone'", TextView.class);
    activity.reportDetailPostalcode = Utils.findRequiredViewAsType(source, R.id.reportdetail_postalcode, "field 'reportDetailPostalcode'", TextView.class);
    activity.reportDetailCompanystatus = Utils.findRequiredViewAsType(source, R.id.reportdetail_companystatus, "field 'reportDetailCompanystatus'", TextView.class);
    activity.reportDetailCompanywork_peoplenum = Utils.findRequiredViewAsType(source, R.id.reportdetail_companywork_peoplenum, "field 'reportDetailCompanywork_peoplenum'", TextView.class);
    activity.reportDetailCompanyemail = Utils.findRequiredViewAsType(source, R.id.reportdetail_companyemail, "field 'reportDetailCompanyemail'", TextView.class);
    activity.reportDetailIswebsite = Utils.findRequiredViewAsType(source, R.id.reportdetail_iswebsite, "field 'reportDetailIswebsite'", TextView.class);
    activity.reportDetailCompanyAddress = Utils.findRequiredViewAsType(source, R.id.reportdetail_company_address, "field 'reportDetailCompanyAddress'", TextView.class);
    activity.reportdetailIsotherEquity = Utils.findRequiredViewAsType(source, R.id.reportdetail_isother_equity, "field 'reportdetailIsotherEquity'", TextView.class);
    activity.linearEmptyAnnual = Utils.findRequiredViewAsType(source, R.id.linear_empty_annual, "field 'linearEmptyAnnual'", LinearLayout.class);
    activity.linearAnnualData = Utils.findRequiredViewAsType(source, R.id.linear_annual_data, "field 'linearAnnualData'", LinearLayout.class);
    activity.comstatusAllmoney = Utils.findRequiredViewAsType(source, R.id.comstatus_allmoney, "field 'comstatusAllmoney'", TextView.class);
    activity.comstatusReportinterests = Utils.findRequiredViewAsType(source, R.id.comstatus_reportinterests, "field 'comstatusReportinterests'", TextView.class);
    // comstatusMotalsales is bound to comstatus_totalsales; the field name and id differ, but the
    // pairing matches the activity's annotation.
    activity.comstatusMotalsales = Utils.findRequiredViewAsType(source, R.id.comstatus_totalsales, "field 'comstatusMotalsales'", TextView.class);
    activity.comstatusTotalprofit = Utils.findRequiredViewAsType(source, R.id.comstatus_totalprofit, "field 'comstatusTotalprofit'", TextView.class);
    activity.comstatusMain_income = Utils.findRequiredViewAsType(source, R.id.comstatus_main_income, "field 'comstatusMain_income'", TextView.class);
    activity.comstatusAllprofit = Utils.findRequiredViewAsType(source, R.id.comstatus_allprofit, "field 'comstatusAllprofit'", TextView.class);
    activity.comstatusTotaltax = Utils.findRequiredViewAsType(source, R.id.comstatus_totaltax, "field 'comstatusTotaltax'", TextView.class);
    activity.comstatusLiabilities = Utils.findRequiredViewAsType(source, R.id.comstatus_liabilities, "field 'comstatusLiabilities'", TextView.class);
    activity.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnnualReportDetailActivity activity = this.activity;
    // A second call finds the reference already null and throws instead of clearing the fields
    // twice.
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared before the view fields, so any later unbind call hits the check above.
    this.activity = null;

    // Dropping the view references lets them be collected; after this every bound field is null,
    // so the activity must not use them.
    activity.annualInfoTvTitle = null;
    activity.reportPartnerRecycler = null;
    activity.reportDetailCreditcode = null;
    activity.reportDetailCompanyname = null;
    activity.reportDetailCompanyphone = null;
    activity.reportDetailPostalcode = null;
    activity.reportDetailCompanystatus = null;
    activity.reportDetailCompanywork_peoplenum = null;
    activity.reportDetailCompanyemail = null;
    activity.reportDetailIswebsite = null;
    activity.reportDetailCompanyAddress = null;
    activity.reportdetailIsotherEquity = null;
    activity.linearEmptyAnnual = null;
    activity.linearAnnualData = null;
    activity.comstatusAllmoney = null;
    activity.comstatusReportinterests = null;
    activity.comstatusMotalsales = null;
    activity.comstatusTotalprofit = null;
    activity.comstatusMain_income = null;
    activity.comstatusAllprofit = null;
    activity.comstatusTotaltax = null;
    activity.comstatusLiabilities = null;
    activity.toolbar = null;
  }
}
