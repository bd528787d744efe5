/*
 * Shows the details of one patent in a fragment. onCreate reads the patent id from the arguments
 * and builds a presenter whose callback receives the result. lazyLoad asks that presenter to fetch
 * the patent while a loading indicator is shown. A successful result goes to showPatentInfo, which
 * fills the text views, formats the dates, joins the name lists and loads the drawing URLs into a
 * banner. Four header views open and close their sections, the correction icon opens
 * PatentChangeErrorActivity, and onDestroy cancels the presenter's request.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.chaapp.search.activity.PatentChangeErrorActivity;
import com.braderex.common.GlideImageLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.LogHelper;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * @packname: com.braderex.chaapp.search.fragment.patentdetails
 * @description: 新专利信息详情页
 */
public class PatentOpenInfoScreen extends BaseFragment {
    @BindView(R.id.verify_changemistake)
    public ImageView verifyChangeMistake;//纠错
    @BindView(R.id.patent_info_pull_record)
    public ImageView pullIconRecord;             //专利信息的点击箭头
    @BindView(R.id.patent_info_pull_summary)
    public ImageView pullIconSummary;           //摘要点击箭头
    @BindView(R.id.patent_info_pull_photo)
    public ImageView pullIconPhoto;             //专利配图点击箭头
    @BindView(R.id.patent_info_record_title)
    public LinearLayout baseLayout;//专利信息点击view
    @BindView(R.id.patent_info_summary_title)
    public LinearLayout ll_summary_title;//摘要
    @BindView(R.id.patent_info_photos_title)
    public LinearLayout ll_photo_title;//专利配图
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;
    @BindView(R.id.pat_info_base_ly)
    public LinearLayout baseContentLy;//专利信息内容
    @BindView(R.id.pat_info_sqh_txt)
    public TextView shenQingH;//申请号
    @BindView(R.id.pat_info_sqr_txt)
    public TextView shenqingR;//申请日
    @BindView(R.id.pat_info_open_h_txt)
    public TextView gongkaiH;//公开号
    @BindView(R.id.pat_info_open_r_txt)
    public TextView gongkaiR;         //公开日
    @BindView(R.id.pat_info_pro_txt)
    public TextView ApplicantTxt;//申请人
    @BindView(R.id.pat_info_inventor_txt)
    public TextView invetorTxt;//发明人
    @BindView(R.id.pat_info_sort_h_txt)
    public TextView catoryCodeTxt;//主分类号
    @BindView(R.id.pat_info_agent_txt)
    public TextView AgentTxt;//代理机构
    @BindView(R.id.pat_info_agent_per_txt)
    public TextView agenterTxt;//代理人
    @BindView(R.id.pat_info_address_txt)
    public TextView addressTxt;//地址
    @BindView(R.id.pat_info_summary_txt)
    public TextView abstractTxt;//摘要
    @BindView(R.id.tv_height)
    public TextView tv_height;
    @BindView(R.id.nest_scrollview)
    public NestedScrollView nest_scrollview;
    @BindView(R.id.pat_info_lawinfo_txt)
    public TextView patInfoLawInfoTxt;//法律状态
    @BindView(R.id.pat_info_lawclaim_txt)
    public TextView patInfoLawclaim_txt;//权利要求书
    @BindView(R.id.pat_info_intruction)
    public TextView patInfoIntrucTion;//说明书
    @BindView(R.id.pat_info_pdftxt)
    public TextView patInfoPdfTxt;      //pdf
    @BindView(R.id.patent_info_sumup_title)
    public LinearLayout patentInfoSumupTitle;//专利著述文件点击view
    @BindView(R.id.pat_info_base_zs)
    public LinearLayout patInfoBaseZs;//基本资料内容
    @BindView(R.id.patent_info_pull_zs)
    public ImageView patentInfoPullZs;//基本资料点击箭头
    @BindView(R.id.banner)
    Banner banner;//专利配图
    @BindView(R.id.patinfo_patentname)
    public TextView patInfoPatentName;//专利名称
    @BindView(R.id.pat_info_main_fen_lei_hao)
    TextView pat_info_main_fen_lei_hao;
    @BindView(R.id.pat_info_holder)
    TextView pat_info_holder;
    /**
     * Drawing URLs handed to the banner; showPatentInfo adds them in the same order as
     * patentInfo.drawings.
     */
    List<String> drawingUrls = new ArrayList<>();
    /**
     * Last formatted application date, empty until a result with a usable date has been shown.
     */
    private String applicationDateText = "";
    private String publicationDateText = "";
    /**
     * Stays null when there are no arguments or no "patent_id" key; lazyLoad then only logs and
     * never fetches.
     */
    private String patentId = null;
    /**
     * Created in onCreate and used by lazyLoad and onDestroy, so both depend on onCreate having
     * run first.
     */
    private  PatentOpenInfoPresenter patentPresenter;

    /**
     * 构建Fragement实例
     */
    public static PatentOpenInfoScreen newInstance(Bundle bundle) {
        PatentOpenInfoScreen patentOpenInfoScreen = new PatentOpenInfoScreen();
        // The bundle becomes the fragment's arguments, which onCreate reads for "patent_id".
        patentOpenInfoScreen.setArguments(bundle);
        return patentOpenInfoScreen;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            patentId = bundle.getString("patent_id", null);
        }

        // Success hands the result to onPatentLoaded; an error only hides the loading indicator,
        // so no message appears and the views keep whatever they showed before.
        patentPresenter = new PatentOpenInfoPresenter(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                // The result is cast straight to PatentInfo: a null passes through to the toast
                // branch, but any other type would throw ClassCastException.
                onPatentLoaded((PatentInfo)data);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                hideLoading();
            }

            // 数据返回后显示
            public void onPatentLoaded(PatentInfo patentInfo) {
                if(patentInfo != null){
                    showPatentInfo(patentInfo);

                } else {
                    ToastUtils.showHiddenIconToast(getContext(),"没有数据");
                }
                // Runs on both branches, so the indicator is cleared whether or not data came
                // back.
                hideLoading();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_open_info_new;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        // Opens the correction screen with the extra fromType set to "2".
        verifyChangeMistake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到纠错页面
                Intent intent = new Intent(getContext(), PatentChangeErrorActivity.class);
                intent.putExtra("fromType","2");
                startActivity(intent);
            }
        });

        //专利信息点击view
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap flips the content between GONE and VISIBLE and swaps the arrow to
                // match: expand_up when open, expand_down when closed.
                if (baseContentLy.getVisibility() == View.GONE){    //查看内容
                    baseContentLy.setVisibility(View.VISIBLE);
                    pullIconRecord.setImageResource(R.mipmap.expand_up);
                }else {                                             //收纳内容
                    baseContentLy.setVisibility(View.GONE);
                    pullIconRecord.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        //点击著述文件打开view
        patentInfoSumupTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same toggle as above, except the test is on VISIBLE, so any state other than
                // VISIBLE (including INVISIBLE) opens the section.
                if (patInfoBaseZs.getVisibility() == View.VISIBLE) {
                    patInfoBaseZs.setVisibility(View.GONE);
                    patentInfoPullZs.setImageResource(R.mipmap.expand_down);
                } else {
                    patInfoBaseZs.setVisibility(View.VISIBLE);
                    patentInfoPullZs.setImageResource(R.mipmap.expand_up);
                }
            }
        });
        //摘要点击view
        ll_summary_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (abstractTxt.getVisibility() == View.GONE){    //查看内容
                    abstractTxt.setVisibility(View.VISIBLE);
                    pullIconSummary.setImageResource(R.mipmap.expand_up);
                }else {                                             //收纳内容
                    abstractTxt.setVisibility(View.GONE);
                    pullIconSummary.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        //专利配图点击view
        ll_photo_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The banner and the tv_height view are shown alternately, so exactly one of them
                // is visible after each tap.
                if (banner.getVisibility() == View.GONE){    //查看内容
                    banner.setVisibility(View.VISIBLE);
                    tv_height.setVisibility(View.GONE);
                    pullIconPhoto.setImageResource(R.mipmap.expand_up);
                    // The scroll to the bottom runs 200 ms after the banner is made visible,
                    // giving the layout time to include the taller content so the opened pictures
                    // come into view.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nest_scrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);
                }else {                                             //收纳内容
                    banner.setVisibility(View.GONE);
                    tv_height.setVisibility(View.VISIBLE);
                    pullIconPhoto.setImageResource(R.mipmap.expand_down);
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    protected void lazyLoad() {
        // Fetches only when an id was supplied; the result arrives later through the callback
        // built in onCreate.
        if(patentId != null){
            showLoading();
            patentPresenter.fetchPatentInfo(patentId,getActivity());

        }else {
            LogHelper.logInfo("--ggg--","---专利id----:"+patentId);
        }
    }

    //加载数据显示
    private void showPatentInfo(PatentInfo patentInfo) {

        // Guard for direct calls; onPatentLoaded already filters out null.
        if (patentInfo == null) {
            return;
        }
        // 01:法律信息状态
        if(patentInfo.legalStatuses == null || patentInfo.legalStatuses.size() == 0){
            patInfoLawInfoTxt.setText("法律信息状态正在更新中");
        } else {
            List<PatentInfo.PtLegalStatus> legalStatuses = patentInfo.legalStatuses;
            patInfoLawInfoTxt.setText(TextFormatUtils.trimOrDash(legalStatuses.get(0).legalStatus));
        }
        //专利名称
        if (patentInfo.inventionTitle != null) {
            patInfoPatentName.setText(TextFormatUtils.trimOrDash(patentInfo.inventionTitle));
        }

        // 05:pdfURL
        if (patentInfo.pdfUrl == null || patentInfo.pdfUrl.equals("")) {
            patInfoPdfTxt.setText("无");
        } else {
            patInfoPdfTxt.setText("有");
        }
        // 06:说明书
        if (patentInfo.description == null || patentInfo.description.content == null || patentInfo.description.content.equals("")) {
            patInfoIntrucTion.setText("无");
        } else {
            patInfoIntrucTion.setText("有");
        }
        // 06:权利要求书
        if (patentInfo.claims == null) {
            patInfoLawclaim_txt.setText("无");
        } else {
            patInfoLawclaim_txt.setText("有");
        }


        // 08:专利信息内容******************
        if (patentInfo.application == null) {
            return;
        }

        // If either value is null, both are overwritten with "--", including the one that was not
        // null; the change is written back into the response object.
        if (patentInfo.application.applicationType == null || patentInfo.application.applicationCode == null) {
            patentInfo.application.applicationType = "--";
            patentInfo.application.applicationCode = "--";
        }
        String patName = patentInfo.inventionTitle;
        //申请号
        shenQingH.setText("" + patentId);

        if (patentInfo.application != null) {
            //申请日
            String appDate = patentInfo.application.applicationDate;
            if (TextFormatUtils.isEmptyOrEmptyJson(appDate)) {
                shenqingR.setText("--");
            } else {
                StringBuffer stringTwo = new StringBuffer();
                // An 8-character date is split as year-month-day, e.g. "20150312" becomes
                // "2015-03-12"; any other length is shown unchanged.
                if (appDate.length() == 8) {
                    stringTwo.append(appDate.substring(0, 4));
                    stringTwo.append("-");
                    stringTwo.append(appDate.substring(4, 6));
                    stringTwo.append("-");
                    stringTwo.append(appDate.substring(6, appDate.length()));
                    applicationDateText = stringTwo.toString();
                } else {
                    applicationDateText = appDate;
                }
                shenqingR.setText(applicationDateText);
            }
            //公开日
            String appPublicDate = patentInfo.publication == null ? null : patentInfo.publication.publicationDate;
            if (appPublicDate == null || TextFormatUtils.isEmptyOrEmptyJson(appPublicDate)) {
                gongkaiR.setText("--");
            } else {
                StringBuffer temBuf = new StringBuffer();
                if (appPublicDate.length() == 8) {
                    temBuf.append(appPublicDate.substring(0, 4));
                    temBuf.append("-");
                    temBuf.append(appPublicDate.substring(4, 6));
                    temBuf.append("-");
                    temBuf.append(appPublicDate.substring(6, appPublicDate.length()));
                    publicationDateText = temBuf.toString();
                } else {
                    publicationDateText = appPublicDate;
                }
                gongkaiR.setText(publicationDateText);
            }
            // The publication code shows "--" when there is no publication block, otherwise it is
            // passed through trimOrDash.
            String PublicCode = patentInfo.publication == null ? "--" : TextFormatUtils.trimOrDash(patentInfo.publication.publicationCode);    //专利公开号
            gongkaiH.setText(PublicCode);
        }
        String address = "";
        //申请人及地址
        if (patentInfo.applicants != null && patentInfo.applicants.size() > 0) {
            // The address comes from the first applicant only.
            address = patentInfo.applicants.get(0).address;
        }
        if (patentInfo.applicants != null && patentInfo.applicants.size() > 0) {
            StringBuilder stringp = new StringBuilder();
            // Each name is followed by the separator and the last character is then cut off, e.g.
            // ["A","B"] gives "A、B、" and then "A、B". With no applicants, the name and address
            // views are left untouched.
            for (int i = 0; i < patentInfo.applicants.size(); i++) {
                stringp.append(patentInfo.applicants.get(i).name+"、");
            }
            ApplicantTxt.setText(stringp.substring(0, stringp.length() - 1));
            addressTxt.setText(address);
        }

        //发明人
        if (patentInfo.inventors != null && patentInfo.inventors.size() > 0) {
            StringBuilder inventorr = new StringBuilder();
            // The separator goes between names only, so ["A","B","C"] gives "A、B、C" with nothing
            // to strip.
            for (int i=0; i<patentInfo.inventors.size(); i++){
                if(i + 1 != patentInfo.inventors.size()){
                    inventorr.append(patentInfo.inventors.get(i).name);
                    inventorr.append("、");
                } else {
                    inventorr.append(patentInfo.inventors.get(i).name);
                }
            }
            invetorTxt.setText(inventorr.toString());
        }

        //分类号
        if (patentInfo.classifications != null && patentInfo.classifications.size() > 0) {
            StringBuilder stringBuffer = new StringBuilder();
            // Codes are joined with "|" and the trailing one is deleted, e.g. ["X","Y"] gives
            // "X|Y|" and then "X|Y".
            for (int i = 0; i < patentInfo.classifications.size(); i++) {
                stringBuffer.append(patentInfo.classifications.get(i));
                stringBuffer.append("|");
            }
            StringBuilder applicantBuf = stringBuffer.deleteCharAt(stringBuffer.length() - 1);
            catoryCodeTxt.setText(applicantBuf.toString());
        } else {
            catoryCodeTxt.setText("--");
        }
        //代理机构及代理人
        if (patentInfo.agents != null && patentInfo.agents.size() > 0) {
            // The agency name comes from the first agent only, while the agent names of all agents
            // are joined and the trailing separator is removed.
            AgentTxt.setText(patentInfo.agents.get(0).agencyName);
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < patentInfo.agents.size(); i++) {
                stringBuffer.append(patentInfo.agents.get(i).agentName+"、");
            }
            agenterTxt.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            AgentTxt.setText("--");
            agenterTxt.setText("--");
        }
        //摘要
        String abstract_ = patentInfo.abstract_;
        abstractTxt.setText(TextFormatUtils.trimOrDash(abstract_));

        //专利配图
        if(patentInfo.drawings != null && patentInfo.drawings.size() > 0 ){
            ll_photo_title.setVisibility(View.VISIBLE);
            rl_banner.setVisibility(View.VISIBLE);
            //初始化banner
            banner.setBannerStyle(BannerConfig.NUM_INDICATOR);
            for (int i = 0; i < patentInfo.drawings.size(); i++) {
                drawingUrls.add(i,patentInfo.drawings.get(i).url);
            }
            // Auto-play is off, so pictures change only when swiped. Each URL is loaded through
            // GlideImageLoader, and start() displays the list with a numeric indicator.
            banner.isAutoPlay(false);
            banner.setImages(drawingUrls)
                    .setImageLoader(new GlideImageLoader())
                    .start();
        }else {
            // With no drawings only the header is hidden; rl_banner keeps the visibility it had.
            ll_photo_title.setVisibility(View.GONE);
        }

        //主分类号
        pat_info_main_fen_lei_hao.setText(TextFormatUtils.trimOrDash(patentInfo.designClassifications));
        //专利权人
        pat_info_holder.setText(TextFormatUtils.trimOrDash(patentInfo.patentHolder));

    }

    @Override
    public void onDestroy() {
        // The presenter's request is cancelled before the fragment's own teardown runs.
        patentPresenter.cancelRequest();
        super.onDestroy();
    }
}
