/*
 * Lists the hearing announcements of one company for one case cause, after a title line that
 * states the cause, the company's role and the total count. initView takes the company id and a
 * ktggInfoBean from the Intent, builds the highlighted title, adds a draggable error-report
 * button, sets up the list over the shared announceList, shows loading and starts the request. The
 * callback set in initData appends the returned items and switches between the list and the empty
 * view, while onDestroy disposes the presenter. Tapping an item opens a detail screen with the
 * whole list and the tapped position.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.bean.OpenSessionAnnounceBean;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.search.activity.HearAnnounceDetailActivity;
import com.braderex.chaapp.search.activity.PatentChangeErrorActivity;
import com.braderex.chaapp.search.adapter.HearAnnouncementAdapter;
import com.braderex.chaapp.ui.view.DraggableLogoButton;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.DensityUtil;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  功能描述: 开庭公告
 */

public class KaiTingGongGaoActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_string)
    public TextView tvString;
    @BindView(R.id.rl_recycle_view)
    public RecyclerView rlRecycleView;

    @BindView(R.id.linear_errorimageview)
    public RelativeLayout linear_errorimageview;

    @BindView(R.id.emptyview)
    public LinearLayout emptyview;
    @BindView(R.id.tv_emptytext)
    public TextView tvEmptytext;

    /**
     * Backed by announceList itself, so changes to that list followed by notifyDataSetChanged
     * refresh the rows.
     */
    public HearAnnouncementAdapter adapter;

    private RiskPresenter announcePresenter = new RiskPresenter();
    /**
     * Only appended to in the callback and never cleared here, so repeated deliveries add up.
     */
    private List<OpenSessionAnnounceBean.OpenAnnounceListBean> announceList = new ArrayList<>();
    /**
     * Type code sent with the request.
     */
    private String announceType = "ktgg";//开庭公告
    private String companyId = "";
    private String caseType = "";//案由
    private boolean isPlaintiff;//是否是原告 true：是原告
    private HuiXinRiskInfoBean.ktggInfoBean announceInfo;
    /**
     * Total taken from the info bean; used only for the title text.
     */
    private int announceCount;


    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_kaiting_gonggao;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        tvEmptytext.setText("暂无开庭公告");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // The company id arrives under the key "id".
            companyId = intent.getStringExtra("id");
            // Taken from the "kaiTingBean" extra; the next three lines read its fields, so this
            // extra must be present.
            announceInfo = (HuiXinRiskInfoBean.ktggInfoBean) getIntent().getSerializableExtra("kaiTingBean");
            caseType=announceInfo.type;
            isPlaintiff=announceInfo.isPlaintiff;
            announceCount=announceInfo.count;
            //拼接作为原告或者被告 title中的文字的显示 这些都是因为内容的颜色变化
            SpannableStringBuilder builder;
            // There are four title variants, by role and by whether the count exceeds 500. For
            // example, as plaintiff with 620 announcements the title ends in "620条，最多展示500条" with
            // "500" colored #FD485E; with 12 it ends in "12条" with "12" colored.
            if(isPlaintiff){
                if(announceCount>500){
                    builder=KeywordHighlightUtils.highlightRegexWithColor("作为上诉人因"+caseType+"案由收到开庭公告"+announceCount+"条，最多展示500条","500","#FD485E");
                }else{
                    builder=KeywordHighlightUtils.highlightRegexWithColor("作为上诉人因"+caseType+"案由收到开庭公告"+announceCount+"条",announceCount+"","#FD485E");
                }
            }else{
                if(announceCount>500){
                    builder=KeywordHighlightUtils.highlightRegexWithColor("因"+caseType+"案由收到开庭公告"+announceCount+"条,最多展示500条","500","#FD485E");
                }else{
                    builder=KeywordHighlightUtils.highlightRegexWithColor("因"+caseType+"案由收到开庭公告"+announceCount+"条",announceCount+"","#FD485E");
                }
            }
            tvString.setText(builder);
        }

        //报错接口
        DraggableLogoButton.setMargins(0, 0, DensityUtil.dipToPx(this, 8), DensityUtil.dipToPx(this, 118));
        DraggableLogoButton.addToLayout(this,linear_errorimageview, new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Opens the error report screen with fromType "3".
                Intent intent = new Intent(KaiTingGongGaoActivity.this, PatentChangeErrorActivity.class);
                intent.putExtra("fromType", "3");
                startActivity(intent);
            }
        });

        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new HearAnnouncementAdapter(this, announceList);
        rlRecycleView.setAdapter(adapter);
        adapter.setClickListener(new HearAnnouncementAdapter.HearAnnounceClickListener() {
            @Override
            public void OnItemClick(int pos) {
                Intent intent = new Intent(KaiTingGongGaoActivity.this, HearAnnounceDetailActivity.class);
                // The whole list is sent with the tapped index; the cast works because
                // announceList is an ArrayList.
                intent.putExtra("infoList", (Serializable) announceList);
                intent.putExtra("pos", pos);
                startActivity(intent);
            }
        });
        // The loading dialog is hidden in both callback paths.
        showLoading();
        announcePresenter.loadOpenAnnounceDetails(this, companyId, announceType, caseType, isPlaintiff);

    }

    @Override
    public void initData() {
        announcePresenter.setOpenAnnounceCallBack(new IDataCallBack<List<OpenSessionAnnounceBean.OpenAnnounceListBean>>() {
            @Override
            public void onSuccess(List<OpenSessionAnnounceBean.OpenAnnounceListBean> result) {
                showAnnounceList(result);
            }


            public void showAnnounceList(List<OpenSessionAnnounceBean.OpenAnnounceListBean> listData) {
                hideLoadingDialog();
                // A null list hides loading but leaves the list and empty view as they were.
                if (listData != null) {
                    announceList.addAll(listData);
                    adapter.notifyDataSetChanged();
                    // The empty view is chosen by the total size after appending, not by this
                    // batch alone.
                    if (announceList.size() > 0) {
                        emptyview.setVisibility(View.GONE);
                        rlRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        emptyview.setVisibility(View.VISIBLE);
                        rlRecycleView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                // Any error shows the empty view and hides the list, even if items were loaded
                // before.
                emptyview.setVisibility(View.VISIBLE);
                rlRecycleView.setVisibility(View.GONE);
                ToastUtils.showHiddenIconToast(KaiTingGongGaoActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the presenter when the screen is destroyed stops its pending request work.
        if (announcePresenter != null) {
            announcePresenter.dispose();
        }
    }
}
