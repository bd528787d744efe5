/*
 * Shows one court hearing notice chosen from a list handed over by the launching Intent. All the
 * work happens in initView; initData is empty. initView sets up the toolbar, reads the serialized
 * list under "infoList" and the index under "pos", and fills each TextView from that entry through
 * TextFormatUtils.trimOrDash. It then attaches a draggable feedback button that opens
 * PatentChangeErrorActivity. initView reads the @BindView fields directly, so they must already be
 * bound when it is called.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.OpenSessionAnnounceBean;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 * @Description: 开庭公告详情的activity
 */

public class HearAnnounceDetailActivity extends BaseActivity {
    @BindView(R.id.tv_announce_cause)
    public TextView tvAnnounceCause;  //案由
    @BindView(R.id.tv_announce_case_num)
    public TextView tvAnnounceCaseNum;  //案号
    @BindView(R.id.tv_announce_date)
    public TextView tvAnnounceDate;  //开庭日期
    @BindView(R.id.tv_announce_plaintiff)
    public TextView tvAnnouncePlaintiff;  //上诉人
    @BindView(R.id.tv_announce_defendant)
    public TextView tvAnnounceDefendant;  //被上诉人
    @BindView(R.id.tv_announce_court)
    public TextView tvAnnounceCourt;  //法院
    @BindView(R.id.tv_announce_courtroom)
    public TextView tvAnnounceCourtroom;  //法庭
    @BindView(R.id.tv_announce_judge)
    public TextView tvAnnounceJudge;  //审判长
    @BindView(R.id.tv_announce_detail)
    public TextView tvAnnounceDetail;  //内容
    /**
     * Container that DraggableLogoButton.addToLayout puts the feedback button into at the end of
     * initView.
     */
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;   //错误反馈
    /**
     * Passed to setStatusBarTransparent1, and its navigation icon closes the screen.
     */
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    /**
     * Index into announceList of the notice to show; -1 when the "pos" extra is absent.
     */
    private int position;
    /**
     * Read from the "infoList" extra; only the entry at position is ever used.
     */
    private List<OpenSessionAnnounceBean.OpenAnnounceListBean> announceList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_hear_announce_detail;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // getSupportActionBar returns null when no support action bar is set, hence the check
        // before hiding the title.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        Intent intent = getIntent();
        if (null != intent) {
            // The cast to a generic List is unchecked, so a list of another element type fails
            // only when an entry is read as OpenAnnounceListBean.
            announceList = (List<OpenSessionAnnounceBean.OpenAnnounceListBean>) intent.getSerializableExtra("infoList");
            // The default of -1 is what marks the extra as absent in the test below.
            position = intent.getIntExtra("pos", -1);
            // Without "pos", no field is filled and the views keep whatever text the layout gives
            // them.
            if (position != -1) {
                OpenSessionAnnounceBean.OpenAnnounceListBean announce = announceList.get(position);
                tvAnnounceCause.setText(TextFormatUtils.trimOrDash(announce.cause));
                tvAnnounceCaseNum.setText(TextFormatUtils.trimOrDash(announce.caseNum));
                tvAnnounceDate.setText(TextFormatUtils.trimOrDash(announce.openSessionDate));
                tvAnnouncePlaintiff.setText(TextFormatUtils.trimOrDash(announce.plaintiff));
                // defendant is converted with toString, and a null defendant stays null so
                // trimOrDash receives null rather than the text "null".
                tvAnnounceDefendant.setText(TextFormatUtils.trimOrDash(announce.defendant == null ? null : announce.defendant.toString()));
                tvAnnounceCourt.setText(TextFormatUtils.trimOrDash(announce.court));
                tvAnnounceCourtroom.setText(TextFormatUtils.trimOrDash(announce.courtroom));
                tvAnnounceJudge.setText(TextFormatUtils.trimOrDash(announce.presidingJudge));
                tvAnnounceDetail.setText(TextFormatUtils.trimOrDash(announce.detail));
            }
        }

        //错误反馈
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dipToPx(this, 8.0F),
                DensityUtil.dipToPx(this, 118.0F));
        // The margins, converted from dp to pixels with DensityUtil, are set on
        // DraggableLogoButton just before this call.
        DraggableLogoButton.addToLayout(this, linear_errorimageview,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HearAnnounceDetailActivity.this, PatentChangeErrorActivity.class);
                        // Only "fromType" is sent; nothing about the notice on screen goes to the
                        // feedback page.
                        intent.putExtra("fromType", "3");
                        startActivity(intent);
                    }
                });
    }

    @Override
    public void initData() {

    }

}
