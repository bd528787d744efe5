/*
 * Shows a company's risky trademarks in a list, or an empty panel with a fixed message when there
 * are none. Once the views are bound and initView has set the empty text, a caller passes the risk
 * list and the company id to showRiskList. Each call builds a new adapter and switches which of
 * the two views is visible. Tapping a row opens the trademark risk screen with the company id and
 * the tapped entry.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.HuiXinRiskInfoBean;
import com.braderex.chaapp.ui.activity.brand.ShangBiaoFengxianActivity;
import com.braderex.chaapp.ui.adapter.TrademarkRiskAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 商标风险列表展示
 */

public class TrademarkRiskFragment extends BaseFragment {

    @BindView(R.id.rl_recycle_view)
    RecyclerView rlRecycleView;

    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;

    @BindView(R.id.text_1)
    TextView textEmpty;

    private TrademarkRiskAdapter adapter;
    /**
     * Kept as a field so the click listener reads the id passed in by the latest showRiskList
     * call.
     */
    private String companyId = "";

    public static TrademarkRiskFragment newInstance() {
        TrademarkRiskFragment fragment = new TrademarkRiskFragment();
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        textEmpty.setText("暂无风险商标");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_trademark_risk;
    }

    public void showRiskList(final List<HuiXinRiskInfoBean.fxsbInfoBean> risks, String companyId){
        this.companyId = companyId;
        rlRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new TrademarkRiskAdapter(getContext(), risks);
        rlRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new TrademarkRiskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int position) {
                Intent intent = new Intent(getActivity(), ShangBiaoFengxianActivity.class);
                intent.putExtra("id",TrademarkRiskFragment.this.companyId);
                // The entry goes into the intent as a Serializable extra, so the bean type must
                // implement Serializable or this cast throws on the click.
                intent.putExtra("shangBiaoBean", (Serializable) risks.get(position));
                startActivity(intent);
            }
        });


        // A null or empty list hides the RecyclerView and shows the empty panel; a list of one or
        // more entries does the reverse.
        if (risks!=null&&risks.size()>0){
            rlRecycleView.setVisibility(View.VISIBLE);
            linearEmpty.setVisibility(View.GONE);
        }else {
            rlRecycleView.setVisibility(View.GONE);
            linearEmpty.setVisibility(View.VISIBLE);
        }
    }
}
