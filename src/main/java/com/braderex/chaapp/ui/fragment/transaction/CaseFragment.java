/*
 * Shows a paged list of MyCaseBean items loaded through OrderPresenter3, on top of
 * RefreshFragment, which supplies mRecyclerView, adapter, loadingMore, pageNum and
 * refreshComplete. loadData and loadMoreData set the mode and page before each request, and the
 * callback registered in initData replaces or appends dataList and then advances pageNum. Tapping
 * an item opens the order detail after a login check. The submit button picks a material-upload
 * screen from the product name. Hosts that implement OnFragmentInteractionListener receive URIs
 * through dispatchFragmentInteraction.
 */
package com.braderex.chaapp.ui.fragment.transaction;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.github.jdsjlzx.interfaces.OnItemClickListener;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.braderex.chaapp.R;
import com.braderex.chaapp.bean.MyCaseBean;
import com.braderex.chaapp.presenter.OrderPresenter3;
import com.braderex.chaapp.ui.activity.SubmitMaterialActivity;
import com.braderex.chaapp.ui.activity.SubmitMaterialPatantActivity;
import com.braderex.chaapp.ui.activity.brandtransaction.OverBooKingDetailActivity;
import com.braderex.chaapp.ui.activity.refresh.RefreshFragment;
import com.braderex.chaapp.ui.adapter.CaseAdapter;
import com.braderex.common.network.callback.IDataCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * A simple {@link Fragment} subclass.
 * Activities that contain this fragment must implement the
 * {@link CaseFragment.OnFragmentInteractionListener} interface
 * to handle interaction events.
 * Use the {@link CaseFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CaseFragment extends RefreshFragment {
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private String param1;
    private String param2;

    public CaseFragment() {
        // Required empty public constructor
    }

    /**
     * Stores both strings in the arguments bundle, and onCreate reads them back into param1 and
     * param2.
     */
    public static CaseFragment newInstance(String param1, String param2) {
        CaseFragment fragment = new CaseFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            param1 = getArguments().getString(ARG_PARAM1);
            param2 = getArguments().getString(ARG_PARAM2);
        }
    }


    @Override
    protected void lazyLoad() {
        // The first load goes through the recycler's refresh instead of calling loadData directly.
        mRecyclerView.refresh();
    }

    @Override
    protected void loadData() {
        loadingMore = false;
        // Page 1 with a page size of "10"; loadingMore false makes the reply replace dataList.
        pageNum = 1;
        presenter.loadCaseList(getActivity(), pageNum.toString() ,  "10");
    }

    @Override
    protected void loadMoreData() {
        loadingMore = true;
        // Reuses pageNum as already advanced by the previous reply.
        presenter.loadCaseList(getActivity(), pageNum.toString() ,  "10");
    }

    private OrderPresenter3 presenter;
    private CaseAdapter caseAdapter;
    @BindView(R.id.empty_view)
    protected View mEmptyView;
    
    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void initData() {
        presenter = new OrderPresenter3();
        presenter.setCaseListCallback(new IDataCallBack() {
            @Override
            public void onSuccess(Object data) {
                List<MyCaseBean> list = (List<MyCaseBean>) data;
                handleResult(list);

            }

            public void handleResult(List<MyCaseBean> data){
                // Runs before the null check, so the spinner stops even when no list came back.
                refreshComplete();
                // A null list leaves dataList and pageNum unchanged.
                if (data == null) {

                    return;
                }

                if(loadingMore){ //上拉
                    // An empty page while loading more switches the footer to no-more, though
                    // pageNum still advances below.
                    if (data.size() == 0) {
                        mRecyclerView.setNoMore(true);
                    } else {
                        dataList.addAll(data);
                    }
                }else{ //下拉
                    if (data.size() == 0) {
                        // An empty first page shows the empty view and clears any earlier rows.
                        mRecyclerView.setEmptyView(mEmptyView);
                        dataList.clear();

                    } else {
                        dataList.clear();
                        dataList.addAll(data);

                    }
                }

                adapter.getInnerAdapter().notifyDataSetChanged();
                // Advances after every non-null reply, including empty ones, so a refresh that
                // returns 10 rows leaves pageNum at 2.
                pageNum++;
            }

            @Override
            public void onError(int code,String errorMsg) {
                refreshComplete();
                // On error, dataList keeps its rows and pageNum is unchanged.
                mRecyclerView.setEmptyView(mEmptyView);
            }
        });

        caseAdapter = new CaseAdapter(getContext(),dataList);
        adapter = new LRecyclerViewAdapter(caseAdapter);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // The detail screen opens only when checkLogin(false) returns true, and position
                // indexes dataList directly.
                if(checkLogin(false)) {
                    MyCaseBean bean = dataList.get(position);


                    Intent intent = new Intent(getActivity(), OverBooKingDetailActivity.class);
                    intent.putExtra("conno", bean.conno);
                    intent.putExtra("billId", bean.billId);
                    intent.putExtra("orderNo",bean.orderNo);
                    startActivity(intent);


                }

            }
        });

        caseAdapter.setSubmitClickListener(new CaseAdapter.SubmitClickListener() {
            @Override
            public void SubmitClick(final int pos) {
                MyCaseBean bean = dataList.get(pos);
                if (!TextUtils.isEmpty(bean.productName)) {
                    // Registration products open SubmitMaterialActivity only while orderItemSync
                    // is 0 or less, passing detailNum under the key "orderNo". Any other non-empty
                    // product name opens the patent screen. An empty name does nothing.
                    if ("商标注册".equals(bean.productName) || bean.productName.contains("商标加急注册")) {
                        if (bean.orderItemSync <= 0) {
                            Intent intent = new Intent(getContext(), SubmitMaterialActivity.class);
                            intent.putExtra("orderNo", bean.detailNum);
                            startActivity(intent);
                        }
                    } else {
                        Intent intent = new Intent(getContext(), SubmitMaterialPatantActivity.class);
                        intent.putExtra("order_num", bean.orderNo);
                        intent.putExtra("order_detail", bean.detailNum);
                        startActivity(intent);
                    }
                }
            }
        });
    }

    private List<MyCaseBean> dataList = new ArrayList<>();

    public void dispatchFragmentInteraction(Uri uri) {
        // Does nothing unless a host implementing the interface is attached.
        if (listener != null) {
            listener.onFragmentInteraction(uri);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The listener is set only when the host context implements the interface.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared on detach so no host reference outlives the attachment.
        listener = null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_brand_list;
    }

    private OnFragmentInteractionListener listener;
    public interface OnFragmentInteractionListener {
        void onFragmentInteraction(Uri uri);
    }
}
