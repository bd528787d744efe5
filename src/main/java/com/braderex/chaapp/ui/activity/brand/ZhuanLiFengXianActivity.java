/*
 * Lists the risk patents of one company in one status. initView reads the company id, company name
 * and a serialized summary from the launching intent, writes a highlighted headline, builds
 * ZhuanLiFengXianAdapter over dataList and requests details from RiskPresenter. initData registers
 * the callback that appends results to dataList. Tapping a row opens PatentInfoActivity with that
 * row's patent id, and onDestroy disposes the presenter.
 */
package com.braderex.chaapp.ui.activity.brand;

import android.content.Intent;
import android.os.Bundle;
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
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.bean.ZhuanLiFengXianBean;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.search.activity.PatentInfoActivity;
import com.braderex.chaapp.ui.adapter.ZhuanLiFengXianAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：风险专利列表
 */
public class ZhuanLiFengXianActivity extends BaseActivity {

    /**
     * The five bound views are assigned by id from outside this class, so they are not private.
     */
    @BindView(R.id.tool_bar)
    public Toolbar toolbar;

    @BindView(R.id.tv_string)
    public TextView tvString;

    @BindView(R.id.linear_empty)
    public LinearLayout linearEmpty;//无数据 view

    @BindView(R.id.rl_recycle_view)
    public RecyclerView rlRecycleView;

    @BindView(R.id.text_1)
    public TextView text_1;

    private ZhuanLiFengXianAdapter adapter;

    private HuiXinRiskInfoBean.fxzlInfoBean zhuanLiBean;

    /**
     * Fixed risk code sent as the third argument of every details request.
     */
    private String riskType = "fxzl";
    private String companyId = "";
    /**
     * Handed to the adapter at construction, so a later change to this field would not reach it.
     */
    private String companyName = "";
    /**
     * Status text from the summary; it fills the headline and is the last request argument.
     */
    private String type = "";
    /**
     * Drives only the headline and its 500 cap.
     */
    private int count;//总数

    private RiskPresenter presenter = new RiskPresenter();

    /**
     * Given to the adapter and indexed by the row click listener; onSuccess appends to it.
     */
    private List<ZhuanLiFengXianBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_zhuanli_fengxian;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // Empty-state wording, shown on failure or when no patents come back.
        text_1.setText("暂无风险专利");
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //接收传递过来的专利bean
        Intent intent = getIntent();
        // Without an intent the fields keep their defaults, and the request goes out with an empty
        // id and type.
        if (intent != null) {
            companyId = intent.getStringExtra("id");
            companyName = intent.getStringExtra("companyName");
            // PatentRiskFragment always puts "zhuanLiBean".
            zhuanLiBean = (HuiXinRiskInfoBean.fxzlInfoBean) intent.getSerializableExtra("zhuanLiBean");
            type = zhuanLiBean.type;
            count = zhuanLiBean.count;

            SpannableStringBuilder spannableStringBuilder;
            // Above 500 the cap is added and "500" highlighted. Otherwise the count is
            // highlighted, e.g. 30 patents in status X gives "企业有30个X状态的风险专利" with "30" in
            // #FD485E.
            if (count > 500) {
                spannableStringBuilder = KeywordHighlightUtils.highlightRegexWithColor("企业有" + count + "个" + type + "状态的风险专利，最多展示500条", "500", "#FD485E");
            } else {
                spannableStringBuilder = KeywordHighlightUtils.highlightRegexWithColor("企业有" + count + "个" + type + "状态的风险专利", count + "", "#FD485E");
            }
            tvString.setText(spannableStringBuilder);
        }

        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));
        // Every row shows the company passed in as the applicant.
        adapter = new ZhuanLiFengXianAdapter(this, dataList, companyName);
        rlRecycleView.setAdapter(adapter);
        // The clicked position is used as an index into dataList, so it is valid only while the
        // adapter shows that list in the same order.
        adapter.setOnItemClickListener(new ZhuanLiFengXianAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(ZhuanLiFengXianActivity.this, PatentInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("patent_id", dataList.get(position).getId());
                // "type" and "bottomType" are passed as fixed strings with every patent id.
                bundle.putString("type", "2");
                bundle.putString("bottomType", "0");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Shown before the request; both callbacks dismiss it.
        showLoading();
        //请求数据
        presenter.loadZhuanLiRiskDetails(this, companyId, riskType, type);
    }

    @Override
    public void initData() {
        presenter.setZhuanLiRiskCallBack(new IDataCallBack<List<ZhuanLiFengXianBean>>() {
            @Override
            public void onSuccess(List<ZhuanLiFengXianBean> zhuanLiList) {
                hideLoadingDialog();
                // A null list only dismisses loading; the views keep their current visibility.
                if (zhuanLiList != null) {
                    dataList.addAll(zhuanLiList);
                    adapter.notifyDataSetChanged();
                    // Visibility depends on the accumulated dataList, not on this result alone.
                    if (dataList.size() > 0) {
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
                ToastUtils.showHiddenIconToast(ZhuanLiFengXianActivity.this, message);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // The presenter is disposed after the base teardown.
        super.onDestroy();
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
