/*
 * Shows one company's administrative penalties of a single case type as a scrolling list. initView
 * reads the company id and a serialized summary (type and count) from the launching intent, writes
 * a highlighted headline, attaches PunishmentListAdapter and asks RiskPresenter for the details.
 * The result reaches this screen only through the callback registered in initData. That callback
 * appends the rows to the punishments list the adapter reads and switches between the list and the
 * empty view. The presenter is disposed in onDestroy.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseActivity;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.AdminStrativeBean;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.TextFormatUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 *  功能描述: 行政处罚
 */

public class XingZhengChuFaActivity extends BaseActivity {

    /**
     * XingZhengChuFaActivity_ViewBinding assigns these five views directly by id, so they must not
     * be private.
     */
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

    /**
     * One presenter carries the request from initView, the callback from initData and the dispose
     * call from onDestroy.
     */
    private RiskPresenter presenter = new RiskPresenter();
    private PunishmentListAdapter adapter;
    /**
     * The adapter indexes and sizes from this list; onSuccess only appends to it, so rows from an
     * earlier result stay in front.
     */
    private List<AdminStrativeBean.StrativeBean> punishments = new ArrayList<>();
    /**
     * Fixed category code sent unchanged with the details request.
     */
    private String category = "xzcf";//行政处罚
    /**
     * Starts as "", but getStringExtra returns null when the "id" extra is absent, and that null
     * is what gets sent.
     */
    private String companyId = "";
    /**
     * Taken from the summary bean; it fills the headline and is the last argument of
     * loadStrativeDetails.
     */
    private String caseType = "";
    /**
     * Used only for the headline and its 500 cap; the list shows whatever the presenter returns.
     */
    private int totalCount;
    private HuiXinRiskInfoBean.xzcfInfoBean xingZhengInfo;

    /**
     * Returns false to turn off BaseActivity's immersion switch for this screen.
     */
    @Override
    protected boolean isImmersionEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_xingzheng_chufa;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // Empty-state wording, visible whenever the request fails or yields no rows.
        text_1.setText("暂无行政处罚");
        // The toolbar's navigation icon closes this screen.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults, the headline stays unset and the
        // request still goes out.
        if (intent != null) {
            companyId = intent.getStringExtra("id");
            // OwnRiskFragment always puts "xingZhengBean" next to "id".
            xingZhengInfo = (HuiXinRiskInfoBean.xzcfInfoBean) intent.getSerializableExtra("xingZhengBean");
            caseType = xingZhengInfo.type;
            totalCount = xingZhengInfo.count;
            SpannableStringBuilder builder;
            // Above 500 the headline adds the cap and highlights "500", e.g. 650 gives
            // "…650条，最多展示500条". Otherwise the count itself is highlighted, e.g. 12 gives
            // "…受到行政处罚12条" with "12" in #FD485E.
            if (totalCount > 500) {
                builder = KeywordHighlightUtils.highlightRegexWithColor("该企业因" + caseType + "受到行政处罚" + totalCount + "条，最多展示500条", "500", "#FD485E");
            } else {
                builder = KeywordHighlightUtils.highlightRegexWithColor("该企业因" + caseType + "受到行政处罚" + totalCount + "条", totalCount + "", "#FD485E");
            }
            tvString.setText(builder);
        }
        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new PunishmentListAdapter();
        rlRecycleView.setAdapter(adapter);
        // The loading indicator goes up before the request, and both callbacks take it down.
        showLoading();
        presenter.loadStrativeDetails(this, companyId, category, caseType);
    }

    @Override
    public void initData() {
        // Registers how results reach the views; until this runs the presenter has no callback for
        // this screen.
        presenter.setStrativeCallBack(new IDataCallBack<List<AdminStrativeBean.StrativeBean>>() {
            @Override
            public void onSuccess(List<AdminStrativeBean.StrativeBean> result) {
                hideLoadingDialog();
                // A null result only dismisses loading and leaves both views as they were.
                if (result != null) {
                    punishments.addAll(result);
                    // Must follow addAll so the RecyclerView re-reads getItemCount from the grown
                    // list.
                    adapter.notifyDataSetChanged();
                    // Decided on the accumulated list, so an empty result after earlier rows keeps
                    // the list visible.
                    if (punishments.size() > 0) {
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
                linearEmpty.setVisibility(View.VISIBLE);
                rlRecycleView.setVisibility(View.GONE);
                ToastUtils.showHiddenIconToast(XingZhengChuFaActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed after the base teardown, so callbacks should stop reaching
        // views that are going away.
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

    /**
     * 行政处罚列表：每条显示决定书文号、类型、决定机关、日期和内容
     */
    private class PunishmentListAdapter extends RecyclerView.Adapter<PunishmentHolder> {

        @Override
        public PunishmentHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Passing parent with attachToRoot false gives the row RecyclerView layout params
            // while leaving attachment to the RecyclerView.
            View view = LayoutInflater.from(XingZhengChuFaActivity.this).inflate(R.layout.item_xingzheng_chufa, parent, false);
            return new PunishmentHolder(view);
        }

        @Override
        public void onBindViewHolder(PunishmentHolder holder, int position) {
            // The position indexes the shared punishments list, and all five fields go through the
            // same trimOrDash call.
            AdminStrativeBean.StrativeBean bean = punishments.get(position);
            holder.docNum.setText(TextFormatUtils.trimOrDash(bean.punishmentDocumentNum));
            holder.type.setText(TextFormatUtils.trimOrDash(bean.type));
            holder.organization.setText(TextFormatUtils.trimOrDash(bean.decisiveOrganization));
            holder.date.setText(TextFormatUtils.trimOrDash(bean.punishmentDate));
            holder.content.setText(TextFormatUtils.trimOrDash(bean.content));
        }

        @Override
        public int getItemCount() {
            // Tracks the shared list, so notifyDataSetChanged after addAll is enough to show new
            // rows.
            return punishments.size();
        }
    }

    /**
     * Looks up the five text views once per inflated row, so rebinding only sets text.
     */
    private static class PunishmentHolder extends RecyclerView.ViewHolder {
        TextView docNum;
        TextView type;
        TextView organization;
        TextView date;
        TextView content;

        PunishmentHolder(View itemView) {
            super(itemView);
            docNum = itemView.findViewById(R.id.tv_punish_doc_num);
            type = itemView.findViewById(R.id.tv_punish_type);
            organization = itemView.findViewById(R.id.tv_punish_organization);
            date = itemView.findViewById(R.id.tv_punish_date);
            content = itemView.findViewById(R.id.tv_punish_content);
        }
    }
}
