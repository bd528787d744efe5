/*
 * Shows one company's risk patents as a list, or an empty panel when there are none. Tapping an
 * entry opens a detail activity for it. showPatents brings in all data after the views are bound.
 * It stores the id and company name in fields that the click handler reads at tap time, then picks
 * the list or the empty panel.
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
import com.braderex.chaapp.ui.activity.brand.ZhuanLiFengXianActivity;
import com.braderex.chaapp.ui.adapter.PatentRiskAdapter;

import java.io.Serializable;
import java.util.List;

/**
 * 专利风险的 Fragment
 */

public class PatentRiskFragment extends BaseFragment {
    @BindView(R.id.rl_recycle_view)
    RecyclerView rlRecycleView;
    @BindView(R.id.text_1)
    TextView textEmpty;
    @BindView(R.id.linear_empty)
    LinearLayout linearEmpty;
    private String id = "";
    private PatentRiskAdapter adapter;
    private String companyName = "";

    public PatentRiskFragment() {
    }

    public static PatentRiskFragment newInstance() {
        return new PatentRiskFragment();
    }

    @Override
    public void initData() {
        textEmpty.setText("暂无风险专利");
    }

    @Override
    public void initView() {

    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_patent_risk;
    }

    /**
     * The adapter and the click handler get patentList as passed. Only the visibility choice below
     * checks it for null.
     */
    public void showPatents(final List<HuiXinRiskInfoBean.fxzlInfoBean> patentList, String id, String companyName) {
        this.id = id;
        this.companyName = companyName;
        rlRecycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PatentRiskAdapter(getContext(), patentList);
        rlRecycleView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PatentRiskAdapter.OnItemClickListener() {
            @Override
            public void OnItemClick(int postion) {
                // Each tap sends the id, the company name and the tapped record, as a Serializable
                // under "zhuanLiBean", to the detail screen.
                Intent intent = new Intent(getActivity(), ZhuanLiFengXianActivity.class);
                intent.putExtra("id", PatentRiskFragment.this.id);
                intent.putExtra("companyName", PatentRiskFragment.this.companyName);
                intent.putExtra("zhuanLiBean", (Serializable) patentList.get(postion));
                startActivity(intent);
            }
        });
        // Null and empty both count as no data, e.g. three patents show three rows and hide
        // linearEmpty, while zero shows the empty panel.
        if (patentList != null && patentList.size() > 0) {
            rlRecycleView.setVisibility(View.VISIBLE);
            linearEmpty.setVisibility(View.GONE);
        } else {
            rlRecycleView.setVisibility(View.GONE);
            linearEmpty.setVisibility(View.VISIBLE);
        }
    }
}
