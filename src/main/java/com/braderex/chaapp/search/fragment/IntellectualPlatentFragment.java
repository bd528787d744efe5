/*
 * Lists patent search results for the keyword in the fragment's arguments, 10 per page, with the
 * same paging scheme as the trademark page. refreshData resets pageNumber to 1 with refreshing set
 * to false, and the callback then replaces the list and shows the total in tv_num. loadMoreData
 * sets refreshing to true, and the callback then appends the page it receives. Each success raises
 * pageNumber, and each error also sets the empty view again.
 */
package com.braderex.chaapp.search.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.search.adapter.fragment.PatentAdapter;
import com.braderex.chaapp.search.bean.IntellBrandEntityPatent;
import com.braderex.chaapp.search.presenter.CompanyPatentPresenter;
import com.braderex.common.network.callback.IDataCallBack;
import com.braderex.common.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 知识产权搜索列表--fragment--专利
 */
public class IntellectualPlatentFragment extends BaseSerachFragment {
    /**
     * Hidden in initView and shown only once a first-page response has a count above zero.
     */
    @BindView(R.id.top_data_nub_ly)
    LinearLayout topDataNubLy;
    @BindView(R.id.top_data_nub_lr)
    LinearLayout topDataNubLr;
    /**
     * Bound to the same data_nub_txt id; receives the total result count as text.
     */
    @BindView(R.id.data_nub_txt)
    TextView tv_num;
    private CompanyPatentPresenter presenter;
    private List<IntellBrandEntityPatent.Brand> brands = new ArrayList<>();

    protected static IntellectualPlatentFragment newInstance(Bundle bundle) {
        IntellectualPlatentFragment fragment = new IntellectualPlatentFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // getArguments must not be null here, so this page has to be created through newInstance
        // with a bundle.
        searchKey = getArguments().getString("keyword");
        presenter = new CompanyPatentPresenter();
    }

    @Override
    public void initView() {
        super.initView();
        topDataNubLy.setVisibility(View.GONE);
        topDataNubLr.setVisibility(View.GONE);
        btn_filter.setVisibility(View.INVISIBLE);
    }

    @Override
    public void initData() {
        presenter.setBrandCallBack(new IDataCallBack() {
            @Override
            public void onSuccess(Object o) {
                handleSuccess((IntellBrandEntityPatent) o);
            }

            public void handleSuccess(IntellBrandEntityPatent responseBean) {
                // Runs on every response, including a null one, before anything else happens.
                scrollToTop();
                if (responseBean == null) {
                    return;
                } else {
                    if (refreshing) {
                        // An empty next page ends further loading, but pageNumber still goes up by
                        // one below.
                        if (responseBean.list.size() == 0) {
                            mRecyclerView.setNoMore(true);
                        } else {
                            //追加一页
                            brands.addAll(responseBean.list);
                        }
                    } else {
                        // A first-page response replaces the whole list, so results from an
                        // earlier keyword or refresh are dropped.
                        brands.clear();
                        //替换list
                        brands.addAll(responseBean.list);
                        if (responseBean.count > 0) {
                            tv_num.setText(responseBean.count+"");
                            topDataNubLy.setVisibility(View.VISIBLE);
                        }
                    }
                    needReload = false;
                    adapter.getInnerAdapter().notifyDataSetChanged();
                    // Moves to the next page after every non-null response. For example, a refresh
                    // that loads page 1 leaves pageNumber at 2 for the next loadMoreData.
                    pageNumber++;
                }
            }

            @Override
            public void onError(int errNo, String strMsg) {
                scrollToTop();
                // Only error codes 1007 and 1002 show a toast; every error still reaches the
                // empty-view line below.
                if (errNo == 1007 || errNo == 1002) {
                    ToastUtils.showHiddenIconToast(getContext(), strMsg);
                }
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });
        // The adapter wraps the brands list, so changes made in the callback show after
        // notifyDataSetChanged.
        PatentAdapter patentAdapter = new PatentAdapter(getContext(), searchKey, brands);
        adapter = new LRecyclerViewAdapter(patentAdapter);
        mRecyclerView.setEmptyView(mEmptyView);
        mRecyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                if (checkLogin(false)) {
                    IntellBrandEntityPatent.Brand brand = brands.get(position);
                    String patentId = brand.getPatentNoNew();
                    String type = brand.getPatentOpen() + "";
                    String patentName = brand.getPatentType();
                    String currStatus = brand.getPatentNoNew();

                }
            }
        });
    }

    @Override
    protected void refreshData() {
        refreshing = false;
        pageNumber = 1;
        // Requests page 1 with a page size of "10"; both values are passed as strings.
        presenter.loadBrandRecommend(searchKey, pageNumber.toString(), "10", getActivity());
    }

    @Override
    protected void loadMoreData() {
        refreshing = true;
        presenter.loadBrandRecommend(searchKey, pageNumber.toString(), "10", getActivity());
    }

    @Override
    public void onDestroy() {
        // The presenter is released before the base class destroys the fragment.
        presenter.destroy();
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_list_view_new;
    }
}
