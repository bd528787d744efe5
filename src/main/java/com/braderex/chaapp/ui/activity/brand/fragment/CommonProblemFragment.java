/*
 * Shows a product's answer list as a vertical list once a caller hands in the product details.
 * getLayoutId names the layout for the base class, and the two init hooks do nothing.
 */
package com.braderex.chaapp.ui.activity.brand.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.ProductDetailsBean;
import com.braderex.chaapp.ui.adapter.GoodsAnswerAdapter;

import java.util.List;

public class CommonProblemFragment extends BaseFragment {


    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;

    private GoodsAnswerAdapter adapter;

    public CommonProblemFragment() {

    }

    public static CommonProblemFragment newInstance() {

        CommonProblemFragment fragment = new CommonProblemFragment();

        Bundle args = new Bundle();
        // An empty bundle is attached, so later getArguments calls return it rather than nothing.
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_common_problem;
    }

    /**
     * Needs mRecyclerView already bound. Each call builds a new layout manager and adapter, which
     * replaces any list shown before.
     */
    public void showAnswers(ProductDetailsBean bean) {
        List<ProductDetailsBean.GoodsAnswerBean> list = bean.getGoodsAnswerList();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new GoodsAnswerAdapter(getActivity(), list);
        mRecyclerView.setAdapter(adapter);
    }

}
