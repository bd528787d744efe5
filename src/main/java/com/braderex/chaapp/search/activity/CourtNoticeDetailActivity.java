/*
 * Shows one court notice picked from a list that the caller passes in. initView reads the
 * serialized notice list and an index from the launching intent, then copies six text fields of
 * that entry into views that ButterKnife binds. The toolbar's back arrow closes the screen. A
 * draggable button added over the layout opens PatentChangeErrorActivity to report an error,
 * tagged with fromType "1". initData is empty, so all work happens in initView.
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
import com.braderex.chaapp.bean.CourtNoticeBean;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.DensityUtil;

import java.util.List;

/**
 * @Description: 法院公告详情的activity
 */

public class CourtNoticeDetailActivity extends BaseActivity {
    /**
     * These views are public so that the generated binding class in this package can assign them
     * and clear them directly.
     */
    @BindView(R.id.tv_courtnotice_kind)
    public TextView tv_courtnotice_kind;  //公告类型
    @BindView(R.id.tv_courtnotice_date)
    public TextView tv_courtnotice_date;  //公告日期
    @BindView(R.id.tv_courtnotice_applypeople)
    public TextView tv_courtnotice_applypeople;  //申请/上诉人
    @BindView(R.id.tv_courtnotice_isapplyedpeople)
    public TextView tv_courtnotice_isapplyedpeople;  //被申请/被上诉人
    @BindView(R.id.tv_courtnotice_content)
    public TextView tv_courtnotice_content;  //内容
    @BindView(R.id.tv_courtnotice_people)
    public TextView tv_courtnotice_people;  //法院
    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;   //错误反馈
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    /**
     * Index of the shown notice inside noticeList, or -1 when the intent has no "pos" extra.
     */
    private int position;  //位置
    /**
     * The list arrives whole with the intent; only the entry at position is ever read.
     */
    private List<CourtNoticeBean.CourtNoticeListBean> noticeList;  //数据来源
    private Intent intent;   //意图对象

    @Override
    public int getLayoutId() {
        return R.layout.activity_courtnotice_detail;
    }

    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        MobclickAgent.onEvent(this, "fayuangonggao_xiangqing_activity");
        // getSupportActionBar can return null when no action bar is installed, so the title is
        // hidden only when one exists.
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

        //获取意图对象及其值
        intent = getIntent();
        if (null != intent) {
            // The cast is unchecked: the extra must be a List, but its element type is only tested
            // when an element is read as CourtNoticeListBean.
            noticeList = (List<CourtNoticeBean.CourtNoticeListBean>) intent.getSerializableExtra("infoList");
            position = intent.getIntExtra("pos", -1);
            // Only a real index fills the views; with -1 they keep their layout text. When "pos"
            // is given, noticeList must be present and hold that index, or the reads below throw.
            if (position!=-1) {
                tv_courtnotice_kind.setText(TextFormatUtils.trimOrDash(noticeList.get(position).announcementType));
                tv_courtnotice_date.setText(TextFormatUtils.trimOrDash(noticeList.get(position).announcementTime));
                tv_courtnotice_applypeople.setText(TextFormatUtils.trimOrDash(noticeList.get(position).plaintiff));
                tv_courtnotice_isapplyedpeople.setText(TextFormatUtils.trimOrDash(noticeList.get(position).defendant));
                tv_courtnotice_content.setText(TextFormatUtils.trimOrDash(noticeList.get(position).content));
                tv_courtnotice_people.setText(TextFormatUtils.trimOrDash(noticeList.get(position).court));
            }
        }

        //错误反馈
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dipToPx(this, 8.0F),
                DensityUtil.dipToPx(this, 118.0F));
        // The 8 dp and 118 dp margins are converted to pixels for this device's density and set on
        // DraggableLogoButton before the button is attached to linear_errorimageview.
        DraggableLogoButton.addToLayout(this, linear_errorimageview,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The error screen gets fromType as the string "1", not as an int.
                        Intent intent = new Intent(CourtNoticeDetailActivity.this, PatentChangeErrorActivity.class);
                        intent.putExtra("fromType", "1");
                        startActivity(intent);
                    }
                });
    }

    /**
     * Nothing to load, since the data comes with the intent and initView has already shown it.
     */
    @Override
    public void initData() {

    }

}
