/*
 * Shows a list of brand question details for one commodity id in a RecyclerView. newInstance puts
 * the id into the fragment arguments, onCreate reads it back, and initData creates a presenter,
 * registers a callback and asks it to load the details. On success the callback appends the
 * results to items and attaches a new adapter over that list; errors are ignored. onDestroy
 * disposes the presenter.
 */
package com.braderex.chaapp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.BrandDetails2Bean;
import com.braderex.chaapp.presenter.EquitiesCompanyPresenter;
import com.braderex.chaapp.ui.adapter.BrandQuestionAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

public class BrandQuestionDetails2Fragment extends BaseFragment {

    @BindView(R.id.recyclerView)
    RecyclerView mRecyclerView;
    EquitiesCompanyPresenter presenter;

    private List<BrandDetails2Bean> items = new ArrayList<>();

    private Context context;
    private String commodityId;

    /**
     * Stores the id under "commodityId", the same key onCreate reads back.
     */
    public static BrandQuestionDetails2Fragment newInstance(String commodityId) {
        BrandQuestionDetails2Fragment fragment = new BrandQuestionDetails2Fragment();
        Bundle args = new Bundle();
        args.putString("commodityId", commodityId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(final Context context) {
        // Saved before the super call, so the field is set by the time the base class's attach
        // handling runs.
        this.context = context;
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments commodityId stays null, and that null is passed on to
        // loadBrandDetails.
        if (getArguments() != null) {
            commodityId = getArguments().getString("commodityId");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_dynamic;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        presenter = new EquitiesCompanyPresenter();
        // The result comes back as Object and is cast to List<BrandDetails2Bean>; because of
        // erasure a list of another element type is only caught later, when an element is read.
        presenter.setBrandDetailsCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                showList((List<BrandDetails2Bean>) o);
            }

            public void showList(List<BrandDetails2Bean> list) {
                // Appends rather than replaces, so a second successful load adds to the earlier
                // rows.
                items.addAll(list);
                mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                BrandQuestionAdapter adapter = new BrandQuestionAdapter(getActivity(), items);
                mRecyclerView.setAdapter(adapter);

            }


            @Override
            public void onError(int errorCode, String errorMessage) {

            }
        });
        // Runs after the callback is registered, so the response has a handler to reach.
        presenter.loadBrandDetails(getContext(), commodityId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when initData never ran, so the guard keeps onDestroy from failing.
        if (presenter != null) {
            presenter.dispose();
        }
    }

}
