/*
 * Connects PatentOpenInfoScreen's view fields to the views of its layout, and later clears them.
 * The constructor looks up each id in the source view and casts the result to the field's type,
 * failing at once if a required view is missing or has another class. unbind nulls the stored
 * target and every field, so it may run only once. The assignments here must stay in step with the
 * @BindView annotations in PatentOpenInfoScreen: each annotated field needs a lookup in the
 * constructor and a null-out in unbind.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.braderex.chaapp.R;
import com.youth.banner.Banner;

/**
 * Holds the fragment between binding and unbind; a null target marks the bindings as already
 * cleared.
 */
public class PatentOpenInfoScreen_ViewBinding implements Unbinder {
  private PatentOpenInfoScreen target;

  @UiThread
  public PatentOpenInfoScreen_ViewBinding(PatentOpenInfoScreen target, View source) {
    this.target = target;

    // The first three are the arrow icons flipped by the section header clicks in the fragment's
    // initData.
    target.pullIconRecord = Utils.findRequiredViewAsType(source, R.id.patent_info_pull_record, "field 'pullIconRecord'", ImageView.class);
    target.pullIconSummary = Utils.findRequiredViewAsType(source, R.id.patent_info_pull_summary, "field 'pullIconSummary'", ImageView.class);
    target.pullIconPhoto = Utils.findRequiredViewAsType(source, R.id.patent_info_pull_photo, "field 'pullIconPhoto'", ImageView.class);
    target.baseLayout = Utils.findRequiredViewAsType(source, R.id.patent_info_record_title, "field 'baseLayout'", LinearLayout.class);
    target.ll_summary_title = Utils.findRequiredViewAsType(source, R.id.patent_info_summary_title, "field 'll_summary_title'", LinearLayout.class);
    target.ll_photo_title = Utils.findRequiredViewAsType(source, R.id.patent_info_photos_title, "field 'll_photo_title'", LinearLayout.class);
    target.verifyChangeMistake = Utils.findRequiredViewAsType(source, R.id.verify_changemistake, "field 'verifyChangeMistake'", ImageView.class);
    target.baseContentLy = Utils.findRequiredViewAsType(source, R.id.pat_info_base_ly, "field 'baseContentLy'", LinearLayout.class);
    // The four record views filled from the patent id, application date and publication data in
    // bindPatentInfo.
    target.shenQingH = Utils.findRequiredViewAsType(source, R.id.pat_info_sqh_txt, "field 'shenQingH'", TextView.class);
    target.shenqingR = Utils.findRequiredViewAsType(source, R.id.pat_info_sqr_txt, "field 'shenqingR'", TextView.class);
    target.gongkaiH = Utils.findRequiredViewAsType(source, R.id.pat_info_open_h_txt, "field 'gongkaiH'", TextView.class);
    target.gongkaiR = Utils.findRequiredViewAsType(source, R.id.pat_info_open_r_txt, "field 'gongkaiR'", TextView.class);
    target.ApplicantTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_pro_txt, "field 'ApplicantTxt'", TextView.class);
    target.invetorTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_inventor_txt, "field 'invetorTxt'", TextView.class);
    target.catoryCodeTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_sort_h_txt, "field 'catoryCodeTxt'", TextView.class);
    target.AgentTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_agent_txt, "field 'AgentTxt'", TextView.class);
    target.agenterTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_agent_per_txt, "field 'agenterTxt'", TextView.class);
    target.addressTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_address_txt, "field 'addressTxt'", TextView.class);
    target.abstractTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_summary_txt, "field 'abstractTxt'", TextView.class);
    target.tv_height = Utils.findRequiredViewAsType(source, R.id.tv_height, "field 'tv_height'", TextView.class);
    target.nest_scrollview = Utils.findRequiredViewAsType(source, R.id.nest_scrollview, "field 'nest_scrollview'", NestedScrollView.class);
    target.patInfoLawInfoTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_lawinfo_txt, "field 'patInfoLawInfoTxt'", TextView.class);
    target.patInfoLawclaim_txt = Utils.findRequiredViewAsType(source, R.id.pat_info_lawclaim_txt, "field 'patInfoLawclaim_txt'", TextView.class);
    target.patInfoIntrucTion = Utils.findRequiredViewAsType(source, R.id.pat_info_intruction, "field 'patInfoIntrucTion'", TextView.class);
    target.patInfoPdfTxt = Utils.findRequiredViewAsType(source, R.id.pat_info_pdftxt, "field 'patInfoPdfTxt'", TextView.class);
    target.patentInfoSumupTitle = Utils.findRequiredViewAsType(source, R.id.patent_info_sumup_title, "field 'patentInfoSumupTitle'", LinearLayout.class);
    target.patInfoBaseZs = Utils.findRequiredViewAsType(source, R.id.pat_info_base_zs, "field 'patInfoBaseZs'", LinearLayout.class);
    target.patentInfoPullZs = Utils.findRequiredViewAsType(source, R.id.patent_info_pull_zs, "field 'patentInfoPullZs'", ImageView.class);
    // Carousel from the banner library; only bindPatentInfo gives it images.
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", Banner.class);
    target.patInfoPatentName = Utils.findRequiredViewAsType(source, R.id.patinfo_patentname, "field 'patInfoPatentName'", TextView.class);
    target.pat_info_main_fen_lei_hao = Utils.findRequiredViewAsType(source, R.id.pat_info_main_fen_lei_hao, "field 'pat_info_main_fen_lei_hao'", TextView.class);
    target.pat_info_holder = Utils.findRequiredViewAsType(source, R.id.pat_info_holder, "field 'pat_info_holder'", TextView.class);
    target.rl_banner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rl_banner'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PatentOpenInfoScreen target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the fragment holds no view references; its click listeners and
    // bindPatentInfo would throw NullPointerException if they ran after unbind.
    target.pullIconRecord = null;
    target.pullIconSummary = null;
    target.pullIconPhoto = null;
    target.baseLayout = null;
    target.ll_summary_title = null;
    target.ll_photo_title = null;
    target.verifyChangeMistake = null;
    target.baseContentLy = null;
    target.shenQingH = null;
    target.shenqingR = null;
    target.gongkaiH = null;
    target.gongkaiR = null;
    target.ApplicantTxt = null;
    target.invetorTxt = null;
    target.catoryCodeTxt = null;
    target.AgentTxt = null;
    target.agenterTxt = null;
    target.addressTxt = null;
    target.abstractTxt = null;
    target.tv_height = null;
    target.nest_scrollview = null;
    target.patInfoLawInfoTxt = null;
    target.patInfoLawclaim_txt = null;
    target.patInfoIntrucTion = null;
    target.patInfoPdfTxt = null;
    target.patentInfoSumupTitle = null;
    target.patInfoBaseZs = null;
    target.patentInfoPullZs = null;
    target.banner = null;
    target.patInfoPatentName = null;
    target.pat_info_main_fen_lei_hao = null;
    target.pat_info_holder = null;
    target.rl_banner = null;
  }
}
