/*
 * Shows one job posting picked from a list passed in by the launching screen. initView reads the
 * serialized list and the tapped position from the intent and fills nine text views from that
 * entry, each through TextFormatUtils.trimOrDash. It then adds the draggable logo button. Nothing
 * is fetched from the network, so initData is empty.
 */
package com.braderex.chaapp.search.activity;

import android.content.Intent;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.umeng.analytics.MobclickAgent;
import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.RecruitMentInfoBean;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.TextFormatUtils;

import java.util.List;

/**
 *
 * 近期招聘信息详情页
 *
 * 接收整个招聘列表和当前位置
 *
 */

public class RecruitDetailActivity extends BaseActivity {
    /**
     * The whole list from the "infoList" extra; only the entry at position is shown.
     */
    private List<RecruitMentInfoBean.RecruitListBean> recruitList;
    /**
     * Index of the shown entry, or -1 when the "pos" extra was absent.
     */
    private int position;

    @BindView(R.id.tv_recruit_name)
    public TextView tv_recruit_name;

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    @BindView(R.id.tv_recruit_money)
    public TextView tv_recruit_money;
    @BindView(R.id.tv_recruit_company)
    public TextView tv_recruit_company;
    @BindView(R.id.tv_recruit_address)
    public TextView tv_recruit_address;
    @BindView(R.id.tv_recruit_work_years)
    public TextView tv_recruit_work_years;
    @BindView(R.id.tv_recruit_edu)
    public TextView tv_recruit_edu;
    @BindView(R.id.tv_recruit_source)
    public TextView tv_recruit_source;
    @BindView(R.id.tv_recruit_people_num)
    public TextView tv_recruit_people_num;
    @BindView(R.id.tv_recruit_desc)
    public TextView tv_recruit_desc;

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @Override
    public void initView() {
        MobclickAgent.onEvent(this, "zhaopin_xiangqing_activity");
        // 使状态栏透明
        setStatusBarTransparent1(toolbar);

        // The toolbar hides its title, and its navigation icon closes the screen.
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // The cast is unchecked: the extra must hold a list of RecruitListBean, as
            // RecruitActivity puts it.
            recruitList = (List<RecruitMentInfoBean.RecruitListBean>) intent.getSerializableExtra("infoList");
            position = intent.getIntExtra("pos", -1);
            // With the default -1 no fields are filled and the views keep their layout text; any
            // other position must be a valid index into recruitList.
            if (position != -1) {
                tv_recruit_name.setText(TextFormatUtils.trimOrDash(recruitList.get(position).title));
                tv_recruit_money.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentSalary));
                tv_recruit_company.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentOrgName));
                tv_recruit_address.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentCity));
                tv_recruit_work_years.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentExperience));
                tv_recruit_edu.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentEducation));
                tv_recruit_source.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentSource));
                tv_recruit_people_num.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentNumber));
                tv_recruit_desc.setText(TextFormatUtils.trimOrDash(recruitList.get(position).recruitmentRemark));

            }
        }


        // The logo button is added even when the intent gave no data; its last two margins are 8dp
        // and 118dp in pixels, and a tap opens PatentChangeErrorActivity with fromType "3".
        DraggableLogoButton.setMargins(0,0, DensityUtil.dp2px(this,8.0F),DensityUtil.dp2px(this,118.0F));
        DraggableLogoButton.addToLayout(this, linear_errorimageview, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RecruitDetailActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });
    }

    /**
     * Left empty because every value comes from the intent in initView.
     */
    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail_recruit;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }
}
