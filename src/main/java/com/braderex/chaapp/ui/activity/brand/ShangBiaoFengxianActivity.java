/*
 * Shows the list of risk trademarks for one company. initView reads the company id and a
 * serialized summary bean from the launching Intent, builds a highlighted headline from the bean's
 * count and type, attaches an adapter backed by dataList to the RecyclerView and starts the
 * presenter request. initData registers the callback that fills dataList or shows the empty view,
 * and that callback has to be registered before the request started in initView delivers its
 * result. The adapter holds the same dataList instance, so results are added to that list in
 * place. Tapping a row opens LogoDetailInfoActivity, and onDestroy disposes the presenter.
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
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.bean.ShangBiaoFengXianBean;
import com.braderex.chaapp.presenter.RiskPresenter;
import com.braderex.chaapp.ui.activity.LogoDetailInfoActivity;
import com.braderex.chaapp.ui.adapter.ShangBiaoAdapter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.KeywordHighlightUtils;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：风险商标列表
 */
public class ShangBiaoFengxianActivity extends BaseActivity {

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

    private ShangBiaoAdapter adapter;

    /**
     * Summary passed in by the caller; its type feeds both the headline and the request filter,
     * and its count feeds the headline.
     */
    private HuiXinRiskInfoBean.fxsbInfoBean shangBiaoBean;

    /**
     * Fixed risk category sent with every request from this screen.
     */
    private String riskType = "fxsb";
    private String companyId = "";
    private String type = "";
    /**
     * Total reported by the summary bean, which can be larger than the number of rows shown.
     */
    private int count;//总数

    private RiskPresenter presenter = new RiskPresenter();

    /**
     * Shared with the adapter, so it must be changed in place with addAll rather than reassigned,
     * or the adapter would keep showing the old list.
     */
    private List<ShangBiaoFengXianBean> dataList = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_shangbiao_fengxian;
    }

    @Override
    public void initView() {
        setStatusBarTransparent1(toolbar);
        // Message for the empty-state view.
        text_1.setText("暂无风险商标");
        //点击事件
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //接收传递过来的商标bean
        Intent intent = getIntent();
        if (intent != null) {
            companyId = intent.getStringExtra("id");
            // The following lines read fields of this bean straight away, so any caller that
            // passes an Intent must also supply the "shangBiaoBean" extra.
            shangBiaoBean = (HuiXinRiskInfoBean.fxsbInfoBean) getIntent().getSerializableExtra("shangBiaoBean");

            type = shangBiaoBean.type;
            count = shangBiaoBean.count;

            SpannableStringBuilder spannableStringBuilder = null;
            // Above 500 the headline adds a cap notice and colours "500"; otherwise the count
            // itself is coloured. For example, count 730 gives the capped text with "500" in
            // #FD485E, while count 12 gives the plain text with "12" in that colour.
            if (count > 500) {
                spannableStringBuilder = KeywordHighlightUtils.highlightRegexWithColor("企业有" + count + "个" + type + "状态的风险商标，最多展示500条", "500", "#FD485E");
            } else {
                spannableStringBuilder = KeywordHighlightUtils.highlightRegexWithColor("企业有" + count + "个" + type + "状态的风险商标", count + "", "#FD485E");
            }
            tvString.setText(spannableStringBuilder);
        }

        //recycle
        rlRecycleView.setLayoutManager(new LinearLayoutManager(this));

        adapter = new ShangBiaoAdapter(this, dataList);
        rlRecycleView.setAdapter(adapter);

        adapter.setOnItemClickListener(new ShangBiaoAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ShangBiaoFengXianBean fxsb, int position) {
                Intent intent = new Intent(ShangBiaoFengxianActivity.this, LogoDetailInfoActivity.class);
                // The row is looked up by position in dataList, which is the list the adapter
                // displays, so the id and brand name match the tapped row.
                intent.putExtra("id", dataList.get(position).getId());
                intent.putExtra("type", "2");
                intent.putExtra("brandName", dataList.get(position).getBrandName());
                startActivity(intent);
            }
        });

        // The loading indicator shown here is hidden in both the success and the error callback.
        showLoading();
        //请求数据
        presenter.getRiskBrandList(this, companyId, riskType, type);
    }

    @Override
    public void initData() {
        presenter.setRiskBrandCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                // Unchecked cast, so the presenter must deliver a List of ShangBiaoFengXianBean
                // here.
                List<ShangBiaoFengXianBean> shangBiaoList = (List<ShangBiaoFengXianBean>) o;

                showData(shangBiaoList);
            }

            @Override
            public void onError(int errorCode, String message) {
                hideLoadingDialog();

                linearEmpty.setVisibility(View.VISIBLE);
                rlRecycleView.setVisibility(View.GONE);
                ToastUtils.showHiddenIconToast(ShangBiaoFengxianActivity.this, message);
            }

            private void showData(List<ShangBiaoFengXianBean> shangBiaoList) {
                hideLoadingDialog();

                // A null list hides the loading indicator but leaves both the list and the empty
                // view as they were.
                if (shangBiaoList != null) {
                    dataList.addAll(shangBiaoList);
                    adapter.notifyDataSetChanged();

                    // An empty result shows the empty view, which displays the text set in
                    // initView.
                    if (dataList.size() > 0) {
                        linearEmpty.setVisibility(View.GONE);
                        rlRecycleView.setVisibility(View.VISIBLE);
                    } else {
                        linearEmpty.setVisibility(View.VISIBLE);
                        rlRecycleView.setVisibility(View.GONE);
                    }
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is released when the screen is destroyed.
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
