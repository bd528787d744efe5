/*
 * Lists the court notices of one company for one case type. The serializable fyggInfoBean passed
 * as "faYuanBean" supplies the case type, the plaintiff flag and the total count. initView builds
 * a highlighted summary line from these, sets up the list and asks RiskPresenter for the notices
 * under category "fygg". The callback set in initData adds the returned notices to noticeList and
 * toggles between the list and the empty view. Tapping a row opens a detail screen with the whole
 * list and the tapped position.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.CourtNoticeBean;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.search.activity.CourtNoticeDetailActivity;
import com.braderex.chaapp.search.adapter.CourtNoticeAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.ToastUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 *  功能描述: 法院公告
 */

public class FaYuanGongGaoActivity extends BaseActivity {

    @BindView(R.id.tool_bar)
    public Toolbar toolbar;
    @BindView(R.id.tv_string)
    public TextView tvString;
    @BindView(R.id.rl_recycle_view)
    public RecyclerView rlRecycleView;
    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;
    @BindView(R.id.text_1)
    public TextView text_1;

    private CourtNoticeAdapter adapter;
    private RiskPresenter presenter = new RiskPresenter();
    private List<CourtNoticeBean.CourtNoticeListBean> noticeList = new ArrayList<>();
    /**
     * Category key sent with the request from this screen; it is never changed here.
     */
    private String category = "fygg";//法院公告
    private String companyId = "";
    private String caseType = "";//案由
    /**
     * Taken from the bean's isPlaintiff; it changes both the header wording and the request.
     */
    private boolean isPlaintiff;//是否是原告 true：是原告
    /**
     * Total taken from the bean; it may exceed what the list holds and only drives the header
     * text.
     */
    private int totalCount;
    private HuiXinRiskInfoBean.fyggInfoBean faYuanInfo;

    @Override
    protected boolean isImmersionEnabled() {
        // Returning false opts this screen out of the base class's immersion handling.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fayuan_gonggao;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        text_1.setText("暂无法院公告");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        if (intent != null) {
            // The company id is sent to the request as companyId.
            companyId = intent.getStringExtra("id");
            // OwnRiskFragment always puts "faYuanBean" next to "id".
            faYuanInfo = (HuiXinRiskInfoBean.fyggInfoBean) intent.getSerializableExtra("faYuanBean");
            caseType = faYuanInfo.type;
            isPlaintiff = faYuanInfo.isPlaintiff;
            totalCount = faYuanInfo.count;
            // Same header as the other risk pages: above 500 the cap is highlighted, else the count.
            SpannableStringBuilder builder;
            // Example: isPlaintiff true, caseType "X", count 620 gives
            // "作为上诉人因X案由收到法院公告620条，最多展示500条" with "500" highlighted. isPlaintiff false with count
            // 37 gives "因X案由收到法院公告37条" with "37" highlighted.
            if (isPlaintiff) {
                if (totalCount > 500) {
                    builder = KeywordHighlightUtils.highlightRegexWithColor("作为上诉人因" + caseType + "案由收到法院公告" + totalCount + "条，最多展示500条", "500", "#FD485E");
                } else {
                    builder = KeywordHighlightUtils.highlightRegexWithColor("作为上诉人因" + caseType + "案由收到法院公告" + totalCount + "条", totalCount + "", "#FD485E");
                }
            } else {
                if (totalCount > 500) {
                    builder = KeywordHighlightUtils.highlightRegexWithColor("因" + caseType + "案由收到法院公告" + totalCount + "条，最多展示500条", "500", "#FD485E");
                } else {
                    builder = KeywordHighlightUtils.highlightRegexWithColor("因" + caseType + "案由收到法院公告" + totalCount + "条", totalCount + "", "#FD485E");
                }
            }
            tvString.setText(builder);
        }

        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CourtNoticeAdapter(this, noticeList);
        rlRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new CourtNoticeAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent(FaYuanGongGaoActivity.this, CourtNoticeDetailActivity.class);
                // The cast holds because noticeList is an ArrayList, which is Serializable; the
                // detail screen gets every notice plus the index of the one tapped.
                intent.putExtra("infoList", (Serializable) noticeList);
                intent.putExtra("pos", position);
                startActivity(intent);
            }
        });
        showLoading();
        // All notices are loaded in one request; this screen does not page.
        presenter.loadCourtNoticeDetails(this, companyId, category, caseType, isPlaintiff);
    }

    @Override
    public void initData() {
        presenter.setCourtNoticeCallBack(new IDataCallBack<List<CourtNoticeBean.CourtNoticeListBean>>() {
            @Override
            public void onSuccess(List<CourtNoticeBean.CourtNoticeListBean> result) {
                hideLoadingDialog();
                // A null result only closes the loading dialog and leaves the views unchanged.
                if (result != null) {
                    // Appends and never clears, so each successful call adds to the rows already
                    // shown.
                    noticeList.addAll(result);
                    adapter.notifyDataSetChanged();
                    if (noticeList.size() > 0) {
                        linearEmpty.setVisibility(View.GONE);
                        rlRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        linearEmpty.setVisibility(View.VISIBLE);
                        rlRecycleView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(int code, String message) {
                hideLoadingDialog();
                // Any failure shows the empty view, even over rows already loaded, and toasts the
                // server message.
                linearEmpty.setVisibility(View.VISIBLE);
                rlRecycleView.setVisibility(View.GONE);
                ToastUtils.showHiddenIconToast(FaYuanGongGaoActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }
}
