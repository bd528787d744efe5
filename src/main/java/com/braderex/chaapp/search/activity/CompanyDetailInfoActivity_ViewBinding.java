/*
 * Binds the views of one activity's layout into that activity's fields and later releases them. A
 * binder is built with the activity and a root view, either the window's decor view or one the
 * caller passes. The constructor looks up each view by resource id, checks its type and stores it
 * straight into the activity's field. The only state kept here is the target reference. unbind
 * clears that reference, then nulls the same fields the constructor set. The binder is meant for
 * one pass: construct it after the layout is inflated, use the fields, then call unbind a single
 * time.
 */
package com.braderex.chaapp.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.braderex.common.view.RoundImageView;

/**
 * Implements ButterKnife's Unbinder so the activity can hold this object and release its view
 * references with one unbind call. It writes directly into the activity's fields, so those fields
 * must be visible to this package and cannot be private.
 */
public class CompanyDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. It is set in the constructor and becomes null in unbind, which is
   * how unbind detects a second call.
   */
  private CompanyDetailInfoActivity target;

  /**
   * Binds against the whole window. The decor view is the root of the activity's view tree, so any
   * id added by setContentView can be found. Calling this before the content view is set makes the
   * first required lookup throw.
   */
  @UiThread
  public CompanyDetailInfoActivity_ViewBinding(CompanyDetailInfoActivity target) {
    // Delegates so both entry points share one lookup path.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Does the real work. source is the root searched for each id, so passing a narrower view works
   * only if every id below lives inside it. Lookups run in the order written, and the first
   * missing or mistyped view throws. That leaves the fields assigned so far set and the rest
   * untouched.
   */
  @UiThread
  public CompanyDetailInfoActivity_ViewBinding(CompanyDetailInfoActivity target, View source) {
    // Saved before any lookup; unbind later reads it to know which activity's fields to clear.
    this.target = target;

    // Each lookup finds the view under source by id, casts it to the class given last and assigns
    // it to the activity's field. The quoted text only names the field in the exception raised
    // when the id is absent or the view has another type. A layout change that drops or retypes
    // one of these ids therefore fails here, at bind time, rather than later as a null field.
    target.ll_claim_company = Utils.findRequiredViewAsType(source, R.id.ll_claim_company, "field 'll_claim_company'", LinearLayout.class);
    target.tv_claim_company = Utils.findRequiredViewAsType(source, R.id.tv_claim_company, "field 'tv_claim_company'", TextView.class);
    target.iv_zs_hx = Utils.findRequiredViewAsType(source, R.id.iv_zs_hx, "field 'iv_zs_hx'", ImageView.class);
    target.linear_update_data = Utils.findRequiredViewAsType(source, R.id.linear_update_data, "field 'linear_update_data'", LinearLayout.class);
    target.tv_more_num = Utils.findRequiredViewAsType(source, R.id.tv_more_num, "field 'tv_more_num'", TextView.class);
    target.iv_comdetail_unfold = Utils.findRequiredViewAsType(source, R.id.iv_comdetail_unfold, "field 'iv_comdetail_unfold'", ImageView.class);
    target.linear_comdetail_unfold = Utils.findRequiredViewAsType(source, R.id.linear_comdetail_unfold, "field 'linear_comdetail_unfold'", LinearLayout.class);
    target.cominfo_tv_phonenum = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_phonenum, "field 'cominfo_tv_phonenum'", TextView.class);
    target.cominfo_email = Utils.findRequiredViewAsType(source, R.id.cominfo_email, "field 'cominfo_email'", TextView.class);
    target.cominfo_tv_website = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_website, "field 'cominfo_tv_website'", TextView.class);
    target.linear_parnter_layout = Utils.findRequiredViewAsType(source, R.id.linear_parnter_layout, "field 'linear_parnter_layout'", LinearLayout.class);
    target.linear_mainMember = Utils.findRequiredViewAsType(source, R.id.linear_mainMember, "field 'linear_mainMember'", LinearLayout.class);
    // RecyclerView fields are only located here; this binding sets no adapter or layout manager,
    // so the activity has to attach them before the lists show anything.
    target.recycler_company_shareholders = Utils.findRequiredViewAsType(source, R.id.recycler_company_shareholders, "field 'recycler_company_shareholders'", RecyclerView.class);
    target.recycler_company_mainPerson = Utils.findRequiredViewAsType(source, R.id.recycler_company_mainPerson, "field 'recycler_company_mainPerson'", RecyclerView.class);
    target.recycler_basic_cominfo = Utils.findRequiredViewAsType(source, R.id.recycler_basic_cominfo, "field 'recycler_basic_cominfo'", RecyclerView.class);
    // The gridview-named fields are RecyclerView instances, not GridView, so code using them must
    // go through the RecyclerView API.
    target.ipinfo_gridview = Utils.findRequiredViewAsType(source, R.id.ipinfo_gridview, "field 'ipinfo_gridview'", RecyclerView.class);
    target.buiness_risk_gridview = Utils.findRequiredViewAsType(source, R.id.buiness_risk_gridview, "field 'buiness_risk_gridview'", RecyclerView.class);
    target.company_develop_gridview = Utils.findRequiredViewAsType(source, R.id.company_develop_gridview, "field 'company_develop_gridview'", RecyclerView.class);
    target.tv_switch_service = Utils.findRequiredViewAsType(source, R.id.tv_switch_service, "field 'tv_switch_service'", TextView.class);
    target.tv_switch_gov = Utils.findRequiredViewAsType(source, R.id.tv_switch_gov, "field 'tv_switch_gov'", TextView.class);
    target.recylerview = Utils.findRequiredViewAsType(source, R.id.recylerview, "field 'recylerview'", RecyclerView.class);
    // Typed as RoundImageView from the common view package, so the layout element with this id
    // must be that class or a subclass. A plain ImageView would fail the type check and throw.
    target.iv_cominfo_logo = Utils.findRequiredViewAsType(source, R.id.iv_cominfo_logo, "field 'iv_cominfo_logo'", RoundImageView.class);
    target.cominfo_tv_comname = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_comname, "field 'cominfo_tv_comname'", TextView.class);
    // Here the id differs from the field name: the field linearHomeServiceEmpty maps to
    // linear_homeservice_empty. Renaming either side means updating the R.id constant and the
    // quoted field name separately.
    target.linearHomeServiceEmpty = Utils.findRequiredViewAsType(source, R.id.linear_homeservice_empty, "field 'linearHomeServiceEmpty'", LinearLayout.class);

    target.linearBasicInfoBottom = Utils.findRequiredViewAsType(source, R.id.linear_basicinfo_bottom, "field 'linearBasicInfoBottom'", LinearLayout.class);

    target.tv_cominfo_zsz = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_zsz, "field 'tv_cominfo_zsz'", TextView.class);
    target.tv_cominfo_techcom = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_techcom, "field 'tv_cominfo_techcom'", TextView.class);
    target.tv_cominfo_status = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_status, "field 'tv_cominfo_status'", TextView.class);
    target.tv_cominfo_viewnum = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_viewnum, "field 'tv_cominfo_viewnum'", TextView.class);
    target.tv_cominfo_legalperson = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_legalperson, "field 'tv_cominfo_legalperson'", TextView.class);
    target.tv_cominfo_registermoney = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_registermoney, "field 'tv_cominfo_registermoney'", TextView.class);
    target.tv_cominfo_growdate = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_growdate, "field 'tv_cominfo_growdate'", TextView.class);
    target.tv_cominfo_address = Utils.findRequiredViewAsType(source, R.id.tv_cominfo_address, "field 'tv_cominfo_address'", TextView.class);
    target.iv_updateicon = Utils.findRequiredViewAsType(source, R.id.iv_updateicon, "field 'iv_updateicon'", ImageView.class);
    target.lienar_company_state = Utils.findRequiredViewAsType(source, R.id.lienar_company_state, "field 'lienar_company_state'", LinearLayout.class);
    target.tv_companystatus = Utils.findRequiredViewAsType(source, R.id.tv_companystatus, "field 'tv_companystatus'", TextView.class);
    target.tv_brandstatus = Utils.findRequiredViewAsType(source, R.id.tv_brandstatus, "field 'tv_brandstatus'", TextView.class);
    target.tv_patentstatus = Utils.findRequiredViewAsType(source, R.id.tv_patentstatus, "field 'tv_patentstatus'", TextView.class);
    target.tv_waitpay_patentstatus = Utils.findRequiredViewAsType(source, R.id.tv_waitpay_patentstatus, "field 'tv_waitpay_patentstatus'", TextView.class);
    target.cominfo_tv_intelligent_check = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_intelligent_check, "field 'cominfo_tv_intelligent_check'", TextView.class);
    target.cominfo_tv_deepcheck = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_deepcheck, "field 'cominfo_tv_deepcheck'", TextView.class);
    target.cominfo_tv_escrow = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_escrow, "field 'cominfo_tv_escrow'", TextView.class);
    target.cominfo_tv_join_jk = Utils.findRequiredViewAsType(source, R.id.cominfo_tv_join_jk, "field 'cominfo_tv_join_jk'", TextView.class);
    target.tv_delivery_card = Utils.findRequiredViewAsType(source, R.id.tv_delivery_card, "field 'tv_delivery_card'", TextView.class);
    // Several camelCase fields below map to snake_case ids, for example companyPersonnelInfo to
    // company_personnel_info. The field name never produces the id; only the R.id constant passed
    // does.
    target.companyPersonnelInfo = Utils.findRequiredViewAsType(source, R.id.company_personnel_info, "field 'companyPersonnelInfo'", LinearLayout.class);
    target.linearCompanyRelationChart = Utils.findRequiredViewAsType(source, R.id.linear_company_relation_chart, "field 'linearCompanyRelationChart'", LinearLayout.class);
    target.linearKnowSituationChart = Utils.findRequiredViewAsType(source, R.id.linear_know_situation_chart, "field 'linearKnowSituationChart'", LinearLayout.class);
    target.linearOveryearsViewChart = Utils.findRequiredViewAsType(source, R.id.linear_overyears_view_chart, "field 'linearOveryearsViewChart'", LinearLayout.class);
    target.cominfoLinearBasicinfo = Utils.findRequiredViewAsType(source, R.id.cominfo_linear_basicinfo, "field 'cominfoLinearBasicinfo'", LinearLayout.class);
    target.linearTrademarkRegister = Utils.findRequiredViewAsType(source, R.id.linear_trademark_register, "field 'linearTrademarkRegister'", LinearLayout.class);
    target.linearTrademarkStatusRatio = Utils.findRequiredViewAsType(source, R.id.linear_trademark_status_ratio, "field 'linearTrademarkStatusRatio'", LinearLayout.class);
    target.linearPatentapplyKindChart = Utils.findRequiredViewAsType(source, R.id.linear_patentapply_kind_chart, "field 'linearPatentapplyKindChart'", LinearLayout.class);
    target.linearPatentValueScore = Utils.findRequiredViewAsType(source, R.id.linear_patent_value_score, "field 'linearPatentValueScore'", LinearLayout.class);
    target.cominfoLinearProductinfo = Utils.findRequiredViewAsType(source, R.id.cominfo_linear_productinfo, "field 'cominfoLinearProductinfo'", LinearLayout.class);
    target.cominfoLinearBuinessRiskinfo = Utils.findRequiredViewAsType(source, R.id.cominfo_linear_buiness_riskinfo, "field 'cominfoLinearBuinessRiskinfo'", LinearLayout.class);
    target.cominfoLinearCompanyDevelop = Utils.findRequiredViewAsType(source, R.id.cominfo_linear_company_develop, "field 'cominfoLinearCompanyDevelop'", LinearLayout.class);
    // text1 maps to text_1, with an underscore the field name lacks.
    target.text1 = Utils.findRequiredViewAsType(source, R.id.text_1, "field 'text1'", TextView.class);
    target.linear_trustall = Utils.findRequiredViewAsType(source, R.id.linear_trustall, "field 'linear_trustall'", LinearLayout.class);
    target.bottom_home_btn = Utils.findRequiredViewAsType(source, R.id.bottom_home_btn, "field 'bottom_home_btn'", TextView.class);
    target.bottom_brand_btn = Utils.findRequiredViewAsType(source, R.id.bottom_brand_btn, "field 'bottom_brand_btn'", TextView.class);
    // Typed as the support Toolbar, so the layout must use android.support.v7.widget.Toolbar under
    // the id tool_bar. The platform android.widget.Toolbar is not a subclass of it and would fail
    // the type check.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.tool_bar, "field 'toolbar'", Toolbar.class);
    target.tv_shareholder_num = Utils.findRequiredViewAsType(source, R.id.tv_shareholder_num, "field 'tv_shareholder_num'", TextView.class);
    target.tv_main_member_num = Utils.findRequiredViewAsType(source, R.id.tv_main_member_num, "field 'tv_main_member_num'", TextView.class);
    target.linear_companystatus = Utils.findRequiredViewAsType(source, R.id.linear_companystatus, "field 'linear_companystatus'", LinearLayout.class);
    target.linear_patentstatus = Utils.findRequiredViewAsType(source, R.id.linear_patentstatus, "field 'linear_patentstatus'", LinearLayout.class);
    target.linear_brandstatus = Utils.findRequiredViewAsType(source, R.id.linear_brandstatus, "field 'linear_brandstatus'", LinearLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.ivBasicinfoPhone = Utils.findRequiredViewAsType(source, R.id.iv_basicinfo_phone, "field 'ivBasicinfoPhone'", ImageView.class);
    target.tvBrandkindImg = Utils.findRequiredViewAsType(source, R.id.tv_brandkind_img, "field 'tvBrandkindImg'", TextView.class);
    target.tvBrandstatusImg = Utils.findRequiredViewAsType(source, R.id.tv_brandstatus_img, "field 'tvBrandstatusImg'", TextView.class);
    target.tvPatenttypeImg = Utils.findRequiredViewAsType(source, R.id.tv_patenttype_img, "field 'tvPatenttypeImg'", TextView.class);
    target.tvPatentvalueImg = Utils.findRequiredViewAsType(source, R.id.tv_patentvalue_img, "field 'tvPatentvalueImg'", TextView.class);
    // linearComdetailIcon is looked up as a FrameLayout despite its linear prefix. The cast
    // follows the class argument, so the layout element must be a FrameLayout or a subclass.
    target.linearComdetailIcon = Utils.findRequiredViewAsType(source, R.id.linear_comdetail_icon, "field 'linearComdetailIcon'", FrameLayout.class);
    target.comdetailStatusLefticon = Utils.findRequiredViewAsType(source, R.id.comdetail_status_lefticon, "field 'comdetailStatusLefticon'", LinearLayout.class);
    target.tvKnowledgeSituation = Utils.findRequiredViewAsType(source, R.id.tv_knowledge_situation, "field 'tvKnowledgeSituation'", TextView.class);
    target.linearKnowSituationChart1 = Utils.findRequiredViewAsType(source, R.id.linear_know_situation_chart1, "field 'linearKnowSituationChart1'", LinearLayout.class);
    target.tvLastyearView = Utils.findRequiredViewAsType(source, R.id.tv_lastyear_view, "field 'tvLastyearView'", TextView.class);
    target.linearOveryearsViewChart2 = Utils.findRequiredViewAsType(source, R.id.linear_overyears_view_chart2, "field 'linearOveryearsViewChart2'", LinearLayout.class);
    target.llCompanyChart = Utils.findRequiredViewAsType(source, R.id.ll_company_chart, "field 'llCompanyChart'", LinearLayout.class);
    // llBenefitChart binds the id linear_benefit_chart, unlike its ll-named neighbours, whose ids
    // start with ll_.
    target.llBenefitChart = Utils.findRequiredViewAsType(source, R.id.linear_benefit_chart, "field 'llBenefitChart'", LinearLayout.class);
    target.llActualControllerChart = Utils.findRequiredViewAsType(source, R.id.ll_actual_controller_chart, "field 'llActualControllerChart'", LinearLayout.class);
    target.llBrandHome = Utils.findRequiredViewAsType(source, R.id.ll_brand_home, "field 'llBrandHome'", LinearLayout.class);
    target.llPatentRenewal = Utils.findRequiredViewAsType(source, R.id.ll_patent_renewal, "field 'llPatentRenewal'", LinearLayout.class);
    target.llQyFx = Utils.findRequiredViewAsType(source, R.id.ll_qy_fx, "field 'llQyFx'", LinearLayout.class);
    target.llSbFx = Utils.findRequiredViewAsType(source, R.id.ll_sb_fx, "field 'llSbFx'", LinearLayout.class);
    target.llZlFx = Utils.findRequiredViewAsType(source, R.id.ll_zl_fx, "field 'llZlFx'", LinearLayout.class);
    target.ivShareImage = Utils.findRequiredViewAsType(source, R.id.iv_share_image, "field 'ivShareImage'", ImageView.class);
    target.llScreenshot = Utils.findRequiredViewAsType(source, R.id.ll_screenshot, "field 'llScreenshot'", LinearLayout.class);
    target.tv_product_num = Utils.findRequiredViewAsType(source, R.id.tv_product_num, "field 'tv_product_num'", TextView.class);
    target.tv_zhuanli_num = Utils.findRequiredViewAsType(source, R.id.tv_zhuanli_num, "field 'tv_zhuanli_num'", TextView.class);


    // The final lookups come in pairs of a short view and a _text view. The last pair's text id is
    // tv_fxzl_text rather than following the tv_qyfx_text and tv_sbfx_text pattern, so search by
    // the exact id when tracing it.
    target.tv_qy_fx = Utils.findRequiredViewAsType(source, R.id.tv_qy_fx, "field 'tv_qy_fx'", TextView.class);
    target.tv_qyfx_text = Utils.findRequiredViewAsType(source, R.id.tv_qyfx_text, "field 'tv_qyfx_text'", TextView.class);
    target.tv_sb_fx = Utils.findRequiredViewAsType(source, R.id.tv_sb_fx, "field 'tv_sb_fx'", TextView.class);
    target.tv_sbfx_text = Utils.findRequiredViewAsType(source, R.id.tv_sbfx_text, "field 'tv_sbfx_text'", TextView.class);
    target.tv_zl_fx = Utils.findRequiredViewAsType(source, R.id.tv_zl_fx, "field 'tv_zl_fx'", TextView.class);
    target.tv_fxzl_text = Utils.findRequiredViewAsType(source, R.id.tv_fxzl_text, "field 'tv_fxzl_text'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the field can be cleared before the per-view writes below still need
    // the activity.
    CompanyDetailInfoActivity target = this.target;
    // A null target means unbind already ran, so a second call fails with IllegalStateException
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binder drops its hold on the activity and any later unbind call hits
    // the check above.
    this.target = null;

    // Nulls the same fields the constructor set, in the same order, so the activity no longer
    // references the views. Code reading them after unbind sees null and must allow for it. A
    // field added to the constructor needs a matching line here, or the activity keeps that view
    // reachable.
    target.ll_claim_company = null;
    target.tv_claim_company = null;
    target.iv_zs_hx = null;
    target.linear_update_data = null;
    target.tv_more_num = null;
    target.iv_comdetail_unfold = null;
    target.linear_comdetail_unfold = null;
    target.cominfo_tv_phonenum = null;
    target.cominfo_email = null;
    target.cominfo_tv_website = null;
    target.linear_parnter_layout = null;
    target.linear_mainMember = null;
    target.recycler_company_shareholders = null;
    target.recycler_company_mainPerson = null;
    target.recycler_basic_cominfo = null;
    target.ipinfo_gridview = null;
    target.buiness_risk_gridview = null;
    target.company_develop_gridview = null;
    target.tv_switch_service = null;
    target.tv_switch_gov = null;
    // Nulling only clears the activity's field; it does not detach, hide or otherwise change the
    // view itself.
    target.recylerview = null;
    target.iv_cominfo_logo = null;
    target.cominfo_tv_comname = null;
    target.linearHomeServiceEmpty = null;
    target.linearBasicInfoBottom = null;
    target.tv_cominfo_zsz = null;
    target.tv_cominfo_techcom = null;
    target.tv_cominfo_status = null;
    target.tv_cominfo_viewnum = null;
    target.tv_cominfo_legalperson = null;
    target.tv_cominfo_registermoney = null;
    target.tv_cominfo_growdate = null;
    target.tv_cominfo_address = null;
    target.iv_updateicon = null;
    target.lienar_company_state = null;
    target.tv_companystatus = null;
    target.tv_brandstatus = null;
    target.tv_patentstatus = null;
    target.tv_waitpay_patentstatus = null;
    target.cominfo_tv_intelligent_check = null;
    target.cominfo_tv_deepcheck = null;
    target.cominfo_tv_escrow = null;
    target.cominfo_tv_join_jk = null;
    target.tv_delivery_card = null;
    target.companyPersonnelInfo = null;
    target.linearCompanyRelationChart = null;
    target.linearKnowSituationChart = null;
    target.linearOveryearsViewChart = null;
    target.cominfoLinearBasicinfo = null;
    target.linearTrademarkRegister = null;
    target.linearTrademarkStatusRatio = null;
    target.linearPatentapplyKindChart = null;
    target.linearPatentValueScore = null;
    target.cominfoLinearProductinfo = null;
    target.cominfoLinearBuinessRiskinfo = null;
    target.cominfoLinearCompanyDevelop = null;
    target.text1 = null;
    target.linear_trustall = null;
    target.bottom_home_btn = null;
    target.bottom_brand_btn = null;
    target.toolbar = null;
    target.tv_shareholder_num = null;
    target.tv_main_member_num = null;
    target.linear_companystatus = null;
    target.linear_patentstatus = null;
    target.linear_brandstatus = null;
    target.tv_name = null;
    target.ivBasicinfoPhone = null;
    target.tvBrandkindImg = null;
    target.tvBrandstatusImg = null;
    target.tvPatenttypeImg = null;
    target.tvPatentvalueImg = null;
    target.linearComdetailIcon = null;
    target.comdetailStatusLefticon = null;
    target.tvKnowledgeSituation = null;
    target.linearKnowSituationChart1 = null;
    target.tvLastyearView = null;
    target.linearOveryearsViewChart2 = null;
    target.llCompanyChart = null;
    target.llBenefitChart = null;
    target.llActualControllerChart = null;
    target.llBrandHome = null;
    target.llPatentRenewal = null;
    target.llQyFx = null;
    target.llSbFx = null;
    target.llZlFx = null;
    target.ivShareImage = null;
    target.llScreenshot = null;
    target.tv_product_num = null;
    target.tv_zhuanli_num = null;
    // These six clears mirror the last block of the constructor. This binding sets no listeners,
    // so the references are all there is to remove.
    target.tv_qy_fx = null;
    target.tv_qyfx_text = null;
    target.tv_sb_fx = null;
    target.tv_sbfx_text = null;
    target.tv_zl_fx = null;
    target.tv_fxzl_text = null;
  }
}
