/*
 * Shows a patent's public record in a fragment. onCreate reads the patent id from the arguments
 * and builds a presenter whose callback passes the fetched PatentInfo to bindPatentInfo. lazyLoad
 * starts that fetch and shows the loading view, which every callback branch hides again.
 * bindPatentInfo fills the text views, the drawing banner and the 有/无 availability labels, using
 * "--" or 无 where data is missing. initData wires the section headers so each tap toggles its
 * content between VISIBLE and GONE and flips the arrow icon, and onDestroy releases the presenter.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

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
import com.braderex.chaapp.ui.activity.PatentChangeErrorActivity;
import com.braderex.common.GlideImageLoader;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;
import com.braderex.common.util.LogHelper;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * 公开信息
 */
public class PatentOpenInfoScreen extends BaseFragment {


    /**
     * Arrow icons for the collapsible sections; the header click handlers in initData swap each
     * one between expand_up while open and expand_down while closed.
     */
    @BindView(R.id.patent_info_pull_record)
    public ImageView pullIconRecord;
    @BindView(R.id.patent_info_pull_summary)
    public ImageView pullIconSummary;
    @BindView(R.id.patent_info_pull_photo)
    public ImageView pullIconPhoto;
    /**
     * Header row of the record section; its click in initData toggles baseContentLy rather than
     * this row.
     */
    @BindView(R.id.patent_info_record_title)
    public LinearLayout baseLayout;
    @BindView(R.id.patent_info_summary_title)
    public LinearLayout ll_summary_title;
    @BindView(R.id.patent_info_photos_title)
    public LinearLayout ll_photo_title;
    /**
     * Tapping this icon opens PatentChangeErrorActivity with fromType "2" as its only extra.
     */
    @BindView(R.id.verify_changemistake)
    public ImageView verifyChangeMistake;
    @BindView(R.id.pat_info_base_ly)
    public LinearLayout baseContentLy;

    /**
     * shenQingH shows the patent id, shenqingR the formatted application date, gongkaiH the
     * publication code and gongkaiR the formatted publication date; the date and publication views
     * show "--" when bindPatentInfo finds nothing.
     */
    @BindView(R.id.pat_info_sqh_txt)
    public TextView shenQingH;
    @BindView(R.id.pat_info_sqr_txt)
    public TextView shenqingR;
    @BindView(R.id.pat_info_open_h_txt)
    public TextView gongkaiH;
    @BindView(R.id.pat_info_open_r_txt)
    public TextView gongkaiR;

    @BindView(R.id.pat_info_pro_txt)
    public TextView ApplicantTxt;//申请人
    @BindView(R.id.pat_info_inventor_txt)
    public TextView invetorTxt;//发明人


    @BindView(R.id.pat_info_sort_h_txt)
    public TextView catoryCodeTxt;//分类号
    @BindView(R.id.pat_info_agent_txt)
    public TextView AgentTxt;//代理机构
    @BindView(R.id.pat_info_agent_per_txt)
    public TextView agenterTxt;//代理人
    @BindView(R.id.pat_info_address_txt)
    public TextView addressTxt;//地址
    @BindView(R.id.pat_info_summary_txt)
    public TextView abstractTxt;//摘要

    /**
     * Visible only while the banner is collapsed; the photo header click always switches the two
     * in opposite directions.
     */
    @BindView(R.id.tv_height)
    public TextView tv_height;
    @BindView(R.id.nest_scrollview)
    public NestedScrollView nest_scrollview;

    @BindView(R.id.pat_info_lawinfo_txt)
    public TextView patInfoLawInfoTxt;
    @BindView(R.id.pat_info_lawclaim_txt)
    public TextView patInfoLawclaim_txt;
    @BindView(R.id.pat_info_intruction)
    public TextView patInfoIntrucTion;
    @BindView(R.id.pat_info_pdftxt)
    public TextView patInfoPdfTxt;
    @BindView(R.id.patent_info_sumup_title)
    public LinearLayout patentInfoSumupTitle;
    @BindView(R.id.pat_info_base_zs)
    public LinearLayout patInfoBaseZs;
    @BindView(R.id.patent_info_pull_zs)
    public ImageView patentInfoPullZs;

    /**
     * Drawing carousel, filled in bindPatentInfo with autoplay off and a numeric page indicator.
     */
    @BindView(R.id.banner)
    Banner banner;

    @BindView(R.id.patinfo_patentname)
    public TextView patInfoPatentName;

    @BindView(R.id.pat_info_main_fen_lei_hao)
    TextView pat_info_main_fen_lei_hao;
    @BindView(R.id.pat_info_holder)
    TextView pat_info_holder;
    /**
     * Container of the banner, made visible only when the patent has drawings.
     */
    @BindView(R.id.rl_banner)
    RelativeLayout rl_banner;

    /**
     * Created in onCreate, so it exists before lazyLoad fetches and before onDestroy disposes it.
     */
    private PatentOpenInfoPresenter presenter;

    /**
     * Drawing URLs handed to the banner; bindPatentInfo inserts into this list, which lives as
     * long as the fragment.
     */
    List<String> imageUrls = new ArrayList<>();


    /**
     * Callers pass the patent id under "patent_id" in the bundle; without it lazyLoad fetches
     * nothing.
     */
    public static PatentOpenInfoScreen newInstance(Bundle args) {
        PatentOpenInfoScreen screen = new PatentOpenInfoScreen();
        screen.setArguments(args);
        return screen;
    }

    /**
     * Hold the most recently formatted dates; they stay empty until bindPatentInfo sees a
     * non-empty date.
     */
    private String applicationDateText = "";
    private String publicationDateText = "";

    /**
     * Stays null when the arguments lack "patent_id", and lazyLoad then skips the fetch.
     */
    private String patentId = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            patentId = bundle.getString("patent_id", null);
        }
        // The callback is the only route by which fetched data reaches bindPatentInfo; success and
        // error both end with hideLoading, which balances the showLoading in lazyLoad.
        presenter = new PatentOpenInfoPresenter(new IDataCallBack<PatentInfo>() {
            @Override
            public void onSuccess(PatentInfo entity) {
                handlePatentInfo(entity);
            }

            public void handlePatentInfo(PatentInfo patentInfo) {
                if (patentInfo != null) {
                    bindPatentInfo(patentInfo);
                } else {
                    // A null entity counts as an empty result: a toast appears and the views keep
                    // their layout defaults.
                    ToastUtils.showHiddenIconToast(getContext(), "没有数据");
                }
                hideLoading();

            }

            @Override
            public void onError(int i, String string) {
                // The error code and message are not shown; only the loading view is hidden.
                hideLoading();
            }

        });
    }

    @Override
    public void initData() {
        verifyChangeMistake.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(getContext(), PatentChangeErrorActivity.class);
                intent.putExtra("fromType","2");
                startActivity(intent);

            }
        });
        // Each section header toggles its content between GONE and VISIBLE and keeps its arrow in
        // step. The record and summary sections test for GONE and the sumup section tests for
        // VISIBLE, so any other state flips the other way.
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (baseContentLy.getVisibility() == View.GONE) {
                    baseContentLy.setVisibility(View.VISIBLE);
                    pullIconRecord.setImageResource(R.mipmap.expand_up);
                } else {
                    baseContentLy.setVisibility(View.GONE);
                    pullIconRecord.setImageResource(R.mipmap.expand_down);
                }

            }
        });
        patentInfoSumupTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (patInfoBaseZs.getVisibility() == View.VISIBLE) {
                    patInfoBaseZs.setVisibility(View.GONE);
                    patentInfoPullZs.setImageResource(R.mipmap.expand_down);
                } else {
                    patInfoBaseZs.setVisibility(View.VISIBLE);
                    patentInfoPullZs.setImageResource(R.mipmap.expand_up);
                }
            }
        });
        ll_summary_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (abstractTxt.getVisibility() == View.GONE) {
                    abstractTxt.setVisibility(View.VISIBLE);
                    pullIconSummary.setImageResource(R.mipmap.expand_up);

                } else {
                    abstractTxt.setVisibility(View.GONE);
                    pullIconSummary.setImageResource(R.mipmap.expand_down);
                }
            }
        });
        ll_photo_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opening the photos hides tv_height. A Handler created here posts to the thread
                // running onClick, and after 200 ms it scrolls the NestedScrollView to its bottom
                // so the banner comes into view.
                if (banner.getVisibility() == View.GONE) {
                    banner.setVisibility(View.VISIBLE);
                    tv_height.setVisibility(View.GONE);
                    pullIconPhoto.setImageResource(R.mipmap.expand_up);
                    // scroll down once the banner has been laid out
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            nest_scrollview.fullScroll(View.FOCUS_DOWN);
                        }
                    }, 200);

                } else {
                    banner.setVisibility(View.GONE);
                    tv_height.setVisibility(View.VISIBLE);
                    pullIconPhoto.setImageResource(R.mipmap.expand_down);
                }
            }
        });

    }


    @Override
    public void initView() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_open_info_new;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

    }

    @Override
    protected void lazyLoad() {
        // Fetches only when an id exists. With no id, only a log line is written, so the loading
        // view never appears.
        if (patentId != null) {
            showLoading();
            presenter.fetchPatentInfo(patentId, getActivity());
        } else {
            LogHelper.logInfo("--ggg--","---专利id----:"+patentId);

        }
    }

    /**
     * Copies a PatentInfo into the views. Order matters: legal status, title, PDF, description and
     * claims are set first, because the method returns when application is null. In that case
     * every view set after that point stays unset, including applicants, inventors,
     * classifications, agents, abstract, drawings and holder.
     */
    private void bindPatentInfo(PatentInfo patentInfo) {
        if (patentInfo == null) {
            return;
        }

        // Only the first legal status is shown; a null or empty list shows the updating notice
        // instead.
        if (patentInfo.legalStatuses == null || patentInfo.legalStatuses.size() == 0) {
            patInfoLawInfoTxt.setText("法律信息状态正在更新中");
        } else {
            List<PatentInfo.PtLegalStatus> legalStatuses = patentInfo.legalStatuses;
            patInfoLawInfoTxt.setText(TextFormatUtils.trimOrDash(legalStatuses.get(0).legalStatus));
        }
        if (patentInfo.inventionTitle != null) {
            patInfoPatentName.setText(TextFormatUtils.trimOrDash(patentInfo.inventionTitle));
        }
        // PDF, description and claims get only a 有/无 label, not their content; claims count as
        // present whenever the object is non-null, whatever it holds.
        if (patentInfo.pdfUrl == null || patentInfo.pdfUrl.equals("")) {
            patInfoPdfTxt.setText("无");
        } else {
            patInfoPdfTxt.setText("有");
        }
        if (patentInfo.description != null) {
            if (patentInfo.description.content == null || patentInfo.description.content.equals("")) {
                patInfoIntrucTion.setText("无");
            } else {
                patInfoIntrucTion.setText("有");

            }
        } else {
            patInfoIntrucTion.setText("无");

        }

        if (patentInfo.claims == null) {
            patInfoLawclaim_txt.setText("无");
        } else {
            patInfoLawclaim_txt.setText("有");
        }

        if (patentInfo.application == null) {
            return;
        }
        // If either field is null, both are overwritten with "--" on the entity itself, so later
        // readers of this PatentInfo see the placeholders.
        if (patentInfo.application.applicationType == null || patentInfo.application.applicationCode == null) {
            //如为空，则数据处理为"--"
            patentInfo.application.applicationType = "--";
            patentInfo.application.applicationCode = "--";

        }
        String patentType = patentInfo.inventionTitle;
        // The application number view shows the id passed in the arguments, not applicationCode.
        shenQingH.setText("" + patentId);

        if (patentInfo.application != null) {
            String appDate = patentInfo.application.applicationDate;
            if (TextFormatUtils.isEmptyOrEmptyJson(appDate)) {
                shenqingR.setText("--");
            } else {
                // An eight-character value is split 4/2/2, so "abcdefgh" becomes "abcd-ef-gh"; a
                // value of any other length is shown unchanged.
                if (appDate.length() == 8) {
                    applicationDateText = appDate.substring(0, 4) + "-" + appDate.substring(4, 6)
                            + "-" + appDate.substring(6, appDate.length());
                } else {
                    applicationDateText = appDate;
                }
                shenqingR.setText(applicationDateText);
            }

            // Without a publication, both publication views show "--"; otherwise a missing code
            // becomes "--" through trimOrDash.
            if (patentInfo.publication == null) {
                gongkaiR.setText("--");
                gongkaiH.setText("--");
            } else {
            String pubDate = patentInfo.publication.publicationDate;

            if (TextFormatUtils.isEmptyOrEmptyJson(pubDate)) {
                gongkaiR.setText("--");
            } else {
                // Same 4/2/2 split as the application date.
                if (pubDate.length() == 8) {
                    publicationDateText = pubDate.substring(0, 4) + "-" + pubDate.substring(4, 6)
                            + "-" + pubDate.substring(6, pubDate.length());
                } else {
                    publicationDateText = pubDate;
                }
                gongkaiR.setText(publicationDateText);
            }

            String pubCode = TextFormatUtils.trimOrDash(patentInfo.publication.publicationCode);
            gongkaiH.setText(pubCode);
            }
        }

        String address = "";
        // Applicant names are joined with "、" and the trailing one is cut off, so A and B give
        // "A、B、" and then "A、B". The address comes from the first applicant only. With no
        // applicants, both views keep their layout text.
        if (patentInfo.applicants != null && patentInfo.applicants.size() > 0) {
            address = patentInfo.applicants.get(0).address;
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < patentInfo.applicants.size(); i++) {
                stringBuilder.append(patentInfo.applicants.get(i).name + "、");
            }

            ApplicantTxt.setText(stringBuilder.substring(0, stringBuilder.length() - 1));
            addressTxt.setText(address);

        }

        if (patentInfo.inventors != null && patentInfo.inventors.size() > 0) {
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < patentInfo.inventors.size(); i++) {
                // Inventors get "、" only between names, so no trimming is needed afterwards.
                if (i + 1 != patentInfo.inventors.size()) {
                    stringBuilder.append(patentInfo.inventors.get(i).name);
                    stringBuilder.append("、");
                }else {
                    stringBuilder.append(patentInfo.inventors.get(i).name);
                }
            }
            invetorTxt.setText(stringBuilder.toString());
        }

        //专利分类号
        if (patentInfo.classifications != null && patentInfo.classifications.size() > 0) {
            // Classifications are joined with "|" and the last bar is deleted, so X and Y give
            // "X|Y|" and then "X|Y".
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < patentInfo.classifications.size(); i++) {
                stringBuilder.append(patentInfo.classifications.get(i));
                stringBuilder.append("|");
            }
            StringBuilder orginText = stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            catoryCodeTxt.setText(orginText.toString());

        } else {
            catoryCodeTxt.setText("--");
        }
        //代理机构 代理人
        if (patentInfo.agents != null && patentInfo.agents.size() > 0) {
            // The agency name comes from the first agent only; agent names are joined and trimmed
            // like the applicants.
            AgentTxt.setText(patentInfo.agents.get(0).agencyName);

            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < patentInfo.agents.size(); i++) {
                stringBuffer.append(patentInfo.agents.get(i).agentName + "、");
            }
            agenterTxt.setText(stringBuffer.substring(0, stringBuffer.length() - 1));
        } else {
            AgentTxt.setText("--");
            agenterTxt.setText("--");
        }
        String abstractContentStr = patentInfo.abstract_;
        abstractTxt.setText(TextFormatUtils.trimOrDash(abstractContentStr));

        // Drawings reveal the photo header and the banner container, while the banner's own
        // visibility is left to the photo header toggle. Without drawings only the header is
        // hidden.
        if (patentInfo.drawings != null && patentInfo.drawings.size() > 0) {
            ll_photo_title.setVisibility(View.VISIBLE);
            rl_banner.setVisibility(View.VISIBLE);
            banner.setBannerStyle(BannerConfig.NUM_INDICATOR);

            for (int i = 0; i < patentInfo.drawings.size(); i++) {
                // add(i, …) places each URL at its drawing's index, keeping drawing order in the
                // list.
                imageUrls.add(i, patentInfo.drawings.get(i).url);
            }
            // Autoplay is turned off before start, so the banner changes pages only by user
            // action.
            banner.isAutoPlay(false);
            banner.setImages(imageUrls).setImageLoader(new GlideImageLoader()).start();

        } else {
            ll_photo_title.setVisibility(View.GONE);
        }

        //专利分类号
        pat_info_main_fen_lei_hao.setText(TextFormatUtils.trimOrDash(patentInfo.designClassifications));
        //专利权人
        pat_info_holder.setText(TextFormatUtils.trimOrDash(patentInfo.patentHolder));
    }


    @Override
    public void onDestroy() {
        // Releases the presenter created in onCreate before the fragment itself is destroyed.
        presenter.dispose();
        super.onDestroy();
    }
}
