/*
 * Fetches a patent's information and lists its legal statuses. onCreate reads the patent id and
 * creates PatentOpenInfoPresenter with this fragment as its callback. lazyLoad requests the data,
 * and the presenter answers through onSuccess or onError. showLawInfo fills the header and list
 * from the statuses, or switches to the empty view when there are none. Every result path hides
 * the loading indicator, and onDestroyView releases the presenter.
 */
package com.braderex.chaapp.ui.fragment.patentdetails;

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
import com.braderex.chaapp.ui.adapter.PatentLegalStatusAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.List;

public class PatentLawInfoScreen extends BaseFragment implements IDataCallBack {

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
    @BindView(R.id.text_1)
    TextView text1;
    private PatentOpenInfoPresenter presenter;
    private String patentId;

    public static PatentLawInfoScreen newInstance(Bundle args) {
        PatentLawInfoScreen fragment = new PatentLawInfoScreen();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Stays null if the arguments or the key are absent, in which case lazyLoad issues no
            // request.
            patentId = args.getString("patent_id", null);
            Log.e("TAG", patentId + "IDDDD");
        }
        // Created before any view exists, so a result can arrive only after lazyLoad, which runs
        // once views are bound.
        presenter = new PatentOpenInfoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_patent_law_info;
    }

    @Override
    public void initData() {
        text1.setText("暂无法律信息");
    }

    @Override
    public void initView() {
        // Disabling nested scrolling lets the list scroll along with the enclosing
        // NestedScrollView instead of scrolling by itself.
        recycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void lazyLoad() {
        if (patentId == null) return;
        showLoading();
        presenter.fetchPatentInfo(patentId, getActivity());
    }

    @Override
    public void onSuccess(Object obj) {
        // The presenter must deliver a PatentInfo, or this cast throws ClassCastException.
        PatentInfo patentInfo = (PatentInfo) obj;
        showLawInfo(patentInfo);
    }

    public void showLawInfo(PatentInfo info) {
        if (info != null) {
            List<PatentInfo.PtLegalStatus> list = info.legalStatuses;
            if (list != null && list.size() > 0) {
                // The first entry supplies the header text while the adapter shows the whole list.
                // With three statuses, the header shows the first entry's legalStatus and the list
                // shows all three rows.
                PatentInfo.PtLegalStatus status = list.get(0);
                lawStateTxt.setText(status.legalStatus);
                LinearLayoutManager manager = new LinearLayoutManager(getContext());
                recycler.setLayoutManager(manager);
                PatentLegalStatusAdapter recyclerAdapter = new PatentLegalStatusAdapter(getContext(), list);
                recycler.setAdapter(recyclerAdapter);
                rl_title.setVisibility(View.VISIBLE);
                pat_info_open_rLine.setVisibility(View.VISIBLE);
            } else {
                // An empty list and a null info produce the same empty state, with the separator
                // kept INVISIBLE so it still takes up its space.
                scrollView.setVisibility(View.GONE);
                rl_empty.setVisibility(View.VISIBLE);
                pat_info_open_rLine.setVisibility(View.INVISIBLE);
            }
        } else {
            scrollView.setVisibility(View.GONE);
            rl_empty.setVisibility(View.VISIBLE);
            pat_info_open_rLine.setVisibility(View.INVISIBLE);
        }

        // Runs after either branch, so the loading indicator is hidden whatever the data
        // contained.
        hideLoading();
    }

    @Override
    public void onError(int code, String exception) {
        // Shows the same empty state as missing data, but leaves the separator's visibility
        // unchanged.
        scrollView.setVisibility(View.GONE);
        rl_empty.setVisibility(View.VISIBLE);
        hideLoading();
    }

    @Override
    public void onDestroyView() {
        presenter.release();
        super.onDestroyView();
    }
}
