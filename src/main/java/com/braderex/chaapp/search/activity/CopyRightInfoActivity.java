package com.braderex.chaapp.search.activity;

import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.common.bean.ProductCopyrightEntity;
import com.braderex.common.bean.SoftwareCopyrightEntity;
import com.braderex.common.util.TextFormatUtils;

/**
 * 著作权详情
 */
public class CopyRightInfoActivity extends BaseActivity {
    /**
     * These display strings are filled by initData from the chosen entity and read by both bind
     * methods, so they must be assigned before either bind method runs.
     */
    private String authorName;
    private String firstDate;
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    /**
     * Arrow images, one per section in the order base, guard, description, range; each one's click
     * handler swaps it between expand_up and expand_down.
     */
    @BindView(R.id.cr_info_pull1)
    public ImageView pullIcon1;
    @BindView(R.id.cr_info_pull2)
    public ImageView pullIcon2;
    @BindView(R.id.cr_info_pull3)
    public ImageView pullIcon3;
    @BindView(R.id.cr_info_pull4)
    public ImageView pullIcon4;

    /**
     * Tappable section headers; each one toggles the matching body layout declared below.
     */
    @BindView(R.id.cr_info_base_title)
    public LinearLayout baseLayout;
    @BindView(R.id.cr_info_guard_title)
    public LinearLayout guardLayout;
    @BindView(R.id.cr_info_dec_title)
    public LinearLayout decLayout;
    @BindView(R.id.cr_info_range_title)
    public LinearLayout rangeLayout;


    /**
     * Section bodies whose visibility the headers toggle; their starting visibility comes from the
     * layout resource.
     */
    @BindView(R.id.cr_info_base_ly)
    public RelativeLayout baseListLy;
    @BindView(R.id.cr_info_guard_ly)
    public RelativeLayout guardListLy;
    @BindView(R.id.cr_info_dec_ly)
    public RelativeLayout decListLy;
    @BindView(R.id.cr_info_range_ly)
    public RelativeLayout rangeListLy;

    /**
     * Value cells written by the bind methods; which entity value lands in which cell differs
     * between the two bind methods.
     */
    @BindView(R.id.cr_info_name_txt)
    public TextView nameTxt;
    @BindView(R.id.cr_info_type_txt)
    public TextView typeTxt;
    @BindView(R.id.cr_info_finish_time_txt)
    public TextView buildTimeTxt;
    @BindView(R.id.cr_info_start_place_txt)
    public TextView placeTxt;
    @BindView(R.id.cr_info_start_time_txt)
    public TextView firstTimeTxt;
    @BindView(R.id.cr_info_author_txt)
    public TextView authorTxt;
    @BindView(R.id.cr_info_code_txt)
    public TextView regCodeTxt;
    @BindView(R.id.cr_info_company_txt)
    public TextView companyTxt;


    /**
     * Of these views, tvTitle gets the screen title and crInfoLoginCodeTxt gets regId in both
     * branches, and eight labels are retitled only in the work branch; the rest are bound but
     * never written by this class.
     */
    @BindView(R.id.cr_info_name)
    TextView crInfoName;
    @BindView(R.id.cr_info_name_line)
    View crInfoNameLine;
    @BindView(R.id.cr_info_type)
    TextView crInfoType;
    @BindView(R.id.cr_info_type_line)
    View crInfoTypeLine;
    @BindView(R.id.cr_info_finish_time)
    TextView crInfoFinishTime;
    @BindView(R.id.cr_info_finish_time_line)
    View crInfoFinishTimeLine;
    @BindView(R.id.cr_info_login_code)
    TextView crInfoLoginCode;
    @BindView(R.id.cr_info_login_code_txt)
    TextView crInfoLoginCodeTxt;
    @BindView(R.id.cr_info_login_code_line)
    View crInfoLoginCodeLine;
    @BindView(R.id.cr_info_start_place)
    TextView crInfoStartPlace;
    @BindView(R.id.cr_info_start_place_line)
    View crInfoStartPlaceLine;
    @BindView(R.id.cr_info_company)
    TextView crInfoCompany;
    @BindView(R.id.cr_info_author_line1)
    View crInfoAuthorLine;
    @BindView(R.id.cr_info_start_time)
    TextView crInfoStartTime;
    @BindView(R.id.cr_info_start_time_line)
    View crInfoStartTimeLine;
    @BindView(R.id.cr_info_author)
    TextView crInfoAuthor;
    @BindView(R.id.cr_info_image)
    ImageView crInfoImage;
    @BindView(R.id.cr_info_image_txt)
    TextView crInfoImageTxt;
    @BindView(R.id.cr_info_image_line)
    View crInfoImageLine;
    @BindView(R.id.cr_info_code)
    TextView crInfoCode;
    @BindView(R.id.cr_info_dec_txt)
    TextView crInfoDecTxt;
    @BindView(R.id.cr_info_range_txt)
    TextView crInfoRangeTxt;
    @BindView(R.id.attention_btn)
    TextView attentionBtn;
    @BindView(R.id.hosting_btn)
    TextView hostingBtn;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.cr_bottom_btn_ly)
    LinearLayout crBottomBtnLy;



    /**
     * In the work branch placeName holds the first-publication date, and regId is fixed at "--".
     */
    private String workName;
    private String typeName;
    private String finishDate;
    private String placeName;
    private String companyName;
    private String regId;



    @Override
    public int getLayoutId() {
        return R.layout.activity_copy_right_info;
    }

    /**
     * Sets up only the toolbar and the section toggles and reads no record data, so it works
     * whatever initData later finds in the extras.
     */
    @Override
    public void initView() {
        // getSupportActionBar returns null when no support action bar is set, so the title is
        // hidden only when one exists.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Passing false turns off the action bar's title so only the toolbar's own views show.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // The back arrow calls finish() to close this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // each title row toggles its section and swaps the arrow icon
        baseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only GONE counts as collapsed; a body that is VISIBLE or INVISIBLE is set to
                // GONE. For example, two taps starting from VISIBLE end at VISIBLE with expand_up
                // shown.
                if (baseListLy.getVisibility() == View.GONE) {
                    baseListLy.setVisibility(View.VISIBLE);
                    pullIcon1.setImageResource(R.mipmap.expand_up);
                } else {
                    baseListLy.setVisibility(View.GONE);
                    pullIcon1.setImageResource(R.mipmap.expand_down);
                }
            }
        });

        // Same toggle as the base header, for the guard body and the second arrow; each section
        // keeps its own state independently.
        guardLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (guardListLy.getVisibility() == View.GONE) {
                    guardListLy.setVisibility(View.VISIBLE);
                    pullIcon2.setImageResource(R.mipmap.expand_up);
                } else {
                    guardListLy.setVisibility(View.GONE);
                    pullIcon2.setImageResource(R.mipmap.expand_down);
                }
            }
        });

        decLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (decListLy.getVisibility() == View.GONE) {
                    decListLy.setVisibility(View.VISIBLE);
                    pullIcon3.setImageResource(R.mipmap.expand_up);
                } else {
                    decListLy.setVisibility(View.GONE);
                    pullIcon3.setImageResource(R.mipmap.expand_down);
                }
            }
        });

        rangeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (rangeListLy.getVisibility() == View.GONE) {
                    rangeListLy.setVisibility(View.VISIBLE);
                    pullIcon4.setImageResource(R.mipmap.expand_up);
                } else {
                    rangeListLy.setVisibility(View.GONE);
                    pullIcon4.setImageResource(R.mipmap.expand_down);
                }
            }
        });

    }

    @Override
    public void initData() {

        // This analytics event is logged each time initData runs, before the extras are checked,
        // so it counts visits even when no record is shown.
        MobclickAgent.onEvent(getApplicationContext(), "zhuzuoquanxiangqing");

        // With no extras, nothing below runs and every cell keeps its layout text.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // A missing key yields -1, which, like any value other than 1 or 2, matches no branch,
            // so the title and cells stay unset.
            int selectType = bundle.getInt("from_screen", -1);
            if (selectType == 1) {//软件著作权
                // The cast assumes a SoftweareCoryright was stored; any other Serializable under
                // this key throws ClassCastException.
                SoftwareCopyrightEntity.SoftweareCoryright crInfo = (SoftwareCopyrightEntity.SoftweareCoryright) bundle.getSerializable("copyRight_info");
                // A null entity skips the title and the binding too.
                if(crInfo!=null){
                    tvTitle.setText("软件著作权详情");
                    workName = TextFormatUtils.trimOrDash(crInfo.getSoftName());
                    authorName = TextFormatUtils.trimOrDash(crInfo.getSoftAuthor());
                    typeName = TextFormatUtils.trimOrDash(crInfo.getTypeNum());
                    finishDate = TextFormatUtils.trimOrDash(crInfo.getSuccessDate());
                    placeName = TextFormatUtils.trimOrDash(crInfo.getCountry());
                    companyName = TextFormatUtils.trimOrDash(crInfo.getCompanyName());
                    // firstDate is used for both the first-publication time row and the
                    // last row (regCodeTxt) in bindSoftwareData; both are labelled 首次发表日期.
                    firstDate = TextFormatUtils.trimOrDash(crInfo.getFirstDate());
                    regId = TextFormatUtils.trimOrDash(crInfo.getRegId());
                    bindSoftwareData();
                }

            } else if (selectType == 2) {//作品著作权
                // The sender's from_screen value must agree with the type stored under the shared
                // key for this cast to succeed.
                ProductCopyrightEntity.ProductCopyright crInfo = (ProductCopyrightEntity.ProductCopyright) bundle.getSerializable("copyRight_info");
                if(crInfo!=null){
                    tvTitle.setText("作品著作权详情");
                    // Retitles the rows of the shared layout for a work record; these labels go
                    // with the swapped assignments in bindProductData.
                    crInfoName.setText("著作版权名称");
                    crInfoType.setText("作品类别");
                    crInfoLoginCode.setText("首次发表地");
                    crInfoStartPlace.setText("首次发表时间");
                    crInfoCompany.setText("作者");
                    crInfoStartTime.setText("登记号");
                    crInfoCode.setText("登记号");
                    crInfoAuthor.setText("著作权人");

                    workName = TextFormatUtils.trimOrDash(crInfo.getProductName());
                    authorName = TextFormatUtils.trimOrDash(crInfo.getProductAuthor());
                    typeName = TextFormatUtils.trimOrDash(crInfo.getType());
                    finishDate = TextFormatUtils.trimOrDash(crInfo.getCompletionDate());
                    // The cell fed by placeName shows the first-publication date here, and
                    // firstDate carries the registration id.
                    placeName = TextFormatUtils.trimOrDash(crInfo.getFirstPublicationDate());
                    companyName = TextFormatUtils.trimOrDash(crInfo.getCompanyName());
                    firstDate = TextFormatUtils.trimOrDash(crInfo.getRegId());
                    // A literal dash, because this branch reads no value for the
                    // crInfoLoginCodeTxt cell.
                    regId = "--";
                    bindProductData();
                }
            }
        }
    }

    /**
     * Writes the software record into the cells; companyName is dereferenced here, so initData
     * must assign it first. An empty companyName shows as "--", while any other value is shown as
     * given.
     */
    private void bindSoftwareData() {
        nameTxt.setText(workName);
        companyTxt.setText(companyName.isEmpty()?"--":companyName);
        typeTxt.setText(typeName);
        buildTimeTxt.setText(finishDate);
        firstTimeTxt.setText(firstDate);
        authorTxt.setText(authorName);
        regCodeTxt.setText(firstDate);
        placeTxt.setText(placeName);
        crInfoLoginCodeTxt.setText(regId);
    }

    /**
     * Fills the same cells for a work record, but authorTxt gets companyName (with the
     * empty-to-dash check) and companyTxt gets authorName.
     */
    private void bindProductData() {
        nameTxt.setText(workName);
        authorTxt.setText(companyName.isEmpty()?"--":companyName);
        typeTxt.setText(typeName);
        buildTimeTxt.setText(finishDate);
        firstTimeTxt.setText(firstDate);
        companyTxt.setText(authorName);
        // Both firstTimeTxt and regCodeTxt show firstDate, which in this branch is the
        // registration id.
        regCodeTxt.setText(firstDate);
        placeTxt.setText(placeName);
        crInfoLoginCodeTxt.setText(regId);
    }

}
