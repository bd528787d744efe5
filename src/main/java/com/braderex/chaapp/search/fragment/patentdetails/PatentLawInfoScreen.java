/*
 * Shows a patent's legal-status history. onCreate reads the patent id from the arguments and
 * creates a PatentOpenInfoPresenter that reports back to this fragment. lazyLoad requests the
 * patent info. onSuccess passes the result to showLawInfo, which fills the list and headline, or
 * shows the empty layout when there are no statuses. onError also shows the empty layout, both
 * paths hide the loading state, and onDestroyView detaches the presenter.
 */
package com.braderex.chaapp.search.fragment.patentdetails;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.braderex.chaapp.BaseFragment;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.PatentInfo;
import com.braderex.chaapp.presenter.PatentOpenInfoPresenter;
import com.braderex.chaapp.search.adapter.LegalStatusAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.List;

/**
 * 专利详情法律信息
 */

public class PatentLawInfoScreen extends BaseFragment implements IDataCallBack{

    @BindView(R.id.patent_info_law_state_txt)
    public TextView lawStateTxt;

    @BindView(R.id.recycler)
    public RecyclerView recycler;
    @BindView(R.id.rl_empty)
    public RelativeLayout rl_empty;
    @BindView(R.id.scrollView)
    public NestedScrollView scrollView;

    @BindView(R.id.rl_title)
    public RelativeLayout rl_title;
    @BindView(R.id.pat_info_open_r_line)
    public View pat_info_open_rLine;

    /**
     * Package-private, unlike the other fields, and set by the binding class in the same package.
     */
    @BindView(R.id.text_1)
    TextView text1;


    private String patentId;
    private PatentOpenInfoPresenter presenter;

    /**
     * The bundle is expected to hold the id under "patent_id"; without it no request is made.
     */
    public static PatentLawInfoScreen newInstance(Bundle bundle){
        PatentLawInfoScreen fragment = new PatentLawInfoScreen();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onSuccess(Object o) {
        showLawInfo((PatentInfo) o);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if(bundle != null){
            // A null default leaves patentId null, so lazyLoad then skips the request.
            patentId = bundle.getString("patent_id",null);
            Log.e("TAG", patentId + "IDDDD");
        }
        // Created in onCreate, so it exists before lazyLoad can use it.
        presenter = new PatentOpenInfoPresenter(this);
    }

    @Override
    public void initData() {
        text1.setText("暂无法律信息");
    }

    @Override
    public void initView() {
        // Lets the list scroll with the enclosing NestedScrollView instead of on its own.
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void lazyLoad() {
        if(patentId != null){
            showLoading();
            presenter.requestPatentInfo(patentId,getActivity());
        }
    }

    public void showLawInfo(PatentInfo info){
        List<PatentInfo.PtLegalStatus> employments;
        // employments is assigned inside the condition; a null info, a null list and an empty list
        // all go to the empty branch.
        if(info !=null && ((employments = info.legalStatuses)!= null&&(employments.size()>0))){
            // The first entry's status text becomes the headline.
            PatentInfo.PtLegalStatus legalStatus = employments.get(0);
            lawStateTxt.setText(legalStatus.legalStatus);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recycler.setLayoutManager(linearLayoutManager);
            LegalStatusAdapter adapter = new LegalStatusAdapter(getContext(),employments);

            recycler.setAdapter(adapter);
            rl_title.setVisibility(View.VISIBLE);
            pat_info_open_rLine.setVisibility(View.VISIBLE);
        }else {
            // Hides the whole scroll area rather than just the list, leaving only the empty
            // message.
            scrollView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            pat_info_open_rLine.setVisibility(View.INVISIBLE);
        }
        // Runs after both branches, so the loading state always ends once a result arrives.
        hideLoading();
    }

    @Override
    public void onError(int code, String msg) {
        scrollView.setVisibility(View.GONE);
        rl_empty.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        // Detached when the view goes away, while the presenter itself was created in onCreate.
        presenter.detach();
        super.onDestroyView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_law_info;
    }
}
